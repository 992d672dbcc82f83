/*
 * Connects the four TextViews of a SuccessDialogFragment layout to its fields by id and nulls them
 * on unbind. The fragment creates this binding in onCreateView and calls unbind in onDestroyView.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class SuccessDialogFragment_ViewBinding implements Unbinder {
  private SuccessDialogFragment target;

  @UiThread
  public SuccessDialogFragment_ViewBinding(SuccessDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView.
    target.recordMessage = Utils.findRequiredViewAsType(source, R.id.recordMessage, "field 'recordMessage'", TextView.class);
    target.successOk = Utils.findRequiredViewAsType(source, R.id.recordCompleteOk, "field 'successOk'", TextView.class);
    target.recordCompleteTitle = Utils.findRequiredViewAsType(source, R.id.recordCompletetitle, "field 'recordCompleteTitle'", TextView.class);
    target.openUri = Utils.findRequiredViewAsType(source, R.id.recordOpenUri, "field 'openUri'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessDialogFragment target = this.target;
    // Only one unbind is allowed per binding; a repeat throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordMessage = null;
    target.successOk = null;
    target.recordCompleteTitle = null;
    target.openUri = null;
  }
}
