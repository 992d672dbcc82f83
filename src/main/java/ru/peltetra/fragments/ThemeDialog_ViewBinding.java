/*
 * Ties the light and dark option TextViews of a ThemeDialog to its fields and clears them on
 * unbind. The constructor fills them, and unbind may run only once.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class ThemeDialog_ViewBinding implements Unbinder {
  private ThemeDialog target;

  @UiThread
  public ThemeDialog_ViewBinding(ThemeDialog target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is missing or the view is not a TextView.
    target.lightContainer = Utils.findRequiredViewAsType(source, R.id.container_light, "field 'lightContainer'", TextView.class);
    target.darkContainer = Utils.findRequiredViewAsType(source, R.id.container_dark, "field 'darkContainer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDialog target = this.target;
    // Repeated unbind calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightContainer = null;
    target.darkContainer = null;
  }
}
