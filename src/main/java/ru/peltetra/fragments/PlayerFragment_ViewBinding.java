/*
 * Wires PlayerFragment to its inflated layout. The constructor looks up each required view,
 * assigns the annotated fields and attaches click listeners that call the fragment's handler
 * methods. unbind undoes all of this exactly once, nulling the fields and detaching the listeners.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class PlayerFragment_ViewBinding implements Unbinder {
  private PlayerFragment target;

  /**
   * Each clickable view is kept in its own field, so unbind can detach its listener after the
   * fragment's fields are cleared.
   */
  private View view7f0a00e2;

  private View view7f0a00e5;

  private View view7f0a00e6;

  private View view7f0a00e1;

  private View view7f0a00e3;

  @UiThread
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    View view;
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIVLike' and method 'onClickLike'");
    target.mIVLike = Utils.castView(view, R.id.iv_like, "field 'mIVLike'", ImageView.class);
    view7f0a00e2 = view;
    // DebouncingOnClickListener suppresses a second click delivered in quick succession, so one
    // tap cannot toggle the like twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    target.mIVLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIVLogo'", ImageView.class);
    target.mLLBitrate = Utils.findRequiredViewAsType(source, R.id.ll_bitrate, "field 'mLLBitrate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIVPlay' and method 'onClickPlay'");
    target.mIVPlay = Utils.castView(view, R.id.iv_play, "field 'mIVPlay'", ImageView.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide, "method 'onClickHideFragment'");
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClickRecord'");
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list, "method 'onClickList'");
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is detected even though the fields
    // are reset one by one afterwards.
    this.target = null;

    target.mTVName = null;
    target.mIVLike = null;
    target.mIVLogo = null;
    target.mLLBitrate = null;
    target.mIVPlay = null;

    // Detaching the listeners drops their references to the fragment held through target.
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
  }
}
