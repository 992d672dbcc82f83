/*
 * Binds the grid and list option TextViews of a TypeOfDisplayDialog to its fields and nulls them
 * on unbind. The dialog creates this binding in onCreateView and unbinds in onDestroyView.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class TypeOfDisplayDialog_ViewBinding implements Unbinder {
  private TypeOfDisplayDialog target;

  @UiThread
  public TypeOfDisplayDialog_ViewBinding(TypeOfDisplayDialog target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the view is missing or not a TextView.
    target.containerGrid = Utils.findRequiredViewAsType(source, R.id.container_grid, "field 'containerGrid'", TextView.class);
    target.containerList = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'containerList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeOfDisplayDialog target = this.target;
    // Unbinding twice throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerGrid = null;
    target.containerList = null;
  }
}
