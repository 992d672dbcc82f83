/*
 * Binds one station row to its holder. The constructor looks up four required views from the row
 * and stores them in the holder's fields. It attaches debounced click listeners to the like icon
 * and the row container, which forward to the holder's onClickLike and onClickItem. unbind undoes
 * all of this and can succeed only once per binding.
 */
package ru.peltetra.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class RadioStationsListAdapter$RadioStationViewHolder_ViewBinding implements Unbinder {
  private RadioStationsListAdapter.RadioStationViewHolder target;

  /**
   * The clicked views are kept here as well, so unbind can still remove their listeners after the
   * holder's fields are cleared.
   */
  private View likeView;

  private View mainView;

  @UiThread
  public RadioStationsListAdapter$RadioStationViewHolder_ViewBinding(
      final RadioStationsListAdapter.RadioStationViewHolder target, View source) {
    this.target = target;

    target.mIVLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIVLogo'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    View view;
    // The description string is used only in the error message thrown when the id is missing from
    // the row.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIVLike' and method 'onClickLike'");
    target.mIVLike = Utils.castView(view, R.id.iv_like, "field 'mIVLike'", ImageView.class);
    likeView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap reaches onClickLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main, "field 'mRLMain' and method 'onClickItem'");
    target.mRLMain = Utils.castView(view, R.id.rl_main, "field 'mRLMain'", RelativeLayout.class);
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioStationsListAdapter.RadioStationViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVLogo = null;
    target.mTVName = null;
    target.mIVLike = null;
    target.mRLMain = null;

    // The saved view references are used here because the holder fields were nulled just above.
    likeView.setOnClickListener(null);
    likeView = null;
    mainView.setOnClickListener(null);
    mainView = null;
  }
}
