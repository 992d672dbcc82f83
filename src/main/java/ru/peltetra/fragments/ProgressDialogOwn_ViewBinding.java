/*
 * Binds ProgressDialogOwn's spinner and error image from the inflated layout, throwing if either
 * id is missing, and clears both fields again on unbind.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class ProgressDialogOwn_ViewBinding implements Unbinder {
  private ProgressDialogOwn target;

  @UiThread
  public ProgressDialogOwn_ViewBinding(ProgressDialogOwn target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialogOwn target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.errorImage = null;
  }
}
