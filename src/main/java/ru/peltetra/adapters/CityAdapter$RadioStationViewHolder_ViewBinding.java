/*
 * Connects a CityAdapter.RadioStationViewHolder to its row layout. The constructor finds the logo
 * text, name, main row, logo card and count views by id and stores them in the holder's fields. It
 * also makes taps on the main row call the holder's onClickItem. unbind reverses all of this and
 * may run only once per binding object.
 */
package ru.peltetra.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class CityAdapter$RadioStationViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.RadioStationViewHolder target;

  private View rlMainView;

  @UiThread
  public CityAdapter$RadioStationViewHolder_ViewBinding(
      final CityAdapter.RadioStationViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the inflated layout. A row layout missing any of these five views therefore fails when the
    // holder is created, not later during binding.
    target.mTVLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'mTVLogo'", TextView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_main, "field 'mRLMain' and method 'onClickItem'");
    target.mRLMain = Utils.castView(view, R.id.rl_main, "field 'mRLMain'", RelativeLayout.class);
    rlMainView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClickItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem();
      }
    });
    target.mCVLogo = Utils.findRequiredViewAsType(source, R.id.cv_logo, "field 'mCVLogo'", CardView.class);
    target.mTVCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTVCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.RadioStationViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding object can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVLogo = null;
    target.mTVName = null;
    target.mRLMain = null;
    target.mCVLogo = null;
    target.mTVCount = null;

    // Detaching the listener drops the row view's reference to the anonymous listener, which in
    // turn holds the holder.
    rlMainView.setOnClickListener(null);
    rlMainView = null;
  }
}
