/*
 * Connects a RadioStationsGridAdapter.RadioStationViewHolder to its grid item. The constructor
 * stores the iv_logo view in mIVLogo and makes taps on the cv_logo view call the holder's
 * onClickItem. unbind clears that field and listener and throws on a second call. The clickable
 * card is not a holder field; this binding keeps it only so unbind can detach the listener.
 */
package ru.peltetra.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.peltetra.R;
import ru.peltetra.views.MyImageView;

public class RadioStationsGridAdapter$RadioStationViewHolder_ViewBinding implements Unbinder {
  private RadioStationsGridAdapter.RadioStationViewHolder target;

  private View cvLogoView;

  @UiThread
  public RadioStationsGridAdapter$RadioStationViewHolder_ViewBinding(
      final RadioStationsGridAdapter.RadioStationViewHolder target, View source) {
    this.target = target;

    target.mIVLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIVLogo'", MyImageView.class);
    View view = Utils.findRequiredView(source, R.id.cv_logo, "method 'onClickItem'");
    cvLogoView = view;
    // The debouncing listener drops extra taps until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioStationsGridAdapter.RadioStationViewHolder target = this.target;
    // After the first unbind, target is null and any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVLogo = null;

    cvLogoView.setOnClickListener(null);
    cvLogoView = null;
  }
}
