/*
 * Binds the views of GenresFragment's layout to its fields and sends two clicks to the fragment:
 * the minimized play button calls onClickPlayMini and the full play button calls onClickPlay. The
 * constructor finds each view by id in the source view. unbind nulls every field, removes both
 * click listeners and drops its own references. The two clicked views are kept in fields so that
 * unbind can detach their listeners. The target is cleared first, so a second unbind throws.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ru.peltetra.R;

public class GenresFragment_ViewBinding implements Unbinder {
  private GenresFragment target;

  private View minimizePlayClickView;

  private View playClickView;

  @UiThread
  public GenresFragment_ViewBinding(final GenresFragment target, View source) {
    // target is final because the anonymous click listeners below capture it.
    this.target = target;

    // Used for the two views that also get click listeners. findRequiredView fetches the view
    // untyped, castView checks its type and assigns the field, and the raw view receives the
    // listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRLSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRLSearch'", RelativeLayout.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mETSearch'", EditText.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanel, "field 'panelLayout'", SlidingUpPanelLayout.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'like'", ImageView.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'hide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.minimize_play, "field 'minimizePlay' and method 'onClickPlayMini'");
    target.minimizePlay = Utils.castView(view, R.id.minimize_play, "field 'minimizePlay'", ImageView.class);
    minimizePlayClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has run its next posted task, so a quick double tap reaches onClickPlayMini
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayMini();
      }
    });
    target.miniIcon = Utils.findRequiredViewAsType(source, R.id.minimize_logo, "field 'miniIcon'", RoundedImageView.class);
    target.hiddenContainer = Utils.findRequiredViewAsType(source, R.id.transparencyBlock, "field 'hiddenContainer'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.hiddenTvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.hiddenTvDescription, "field 'tvDescription'", TextView.class);
    target.mIVLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIVLogo'", ImageView.class);
    target.mLLBitrate = Utils.findRequiredViewAsType(source, R.id.ll_bitrate, "field 'mLLBitrate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIVPlay' and method 'onClickPlay'");
    target.mIVPlay = Utils.castView(view, R.id.iv_play, "field 'mIVPlay'", ImageView.class);
    playClickView = view;
    // The full-size play button uses the same pattern and routes to onClickPlay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    target.grayBlock = Utils.findRequiredViewAsType(source, R.id.gray_block, "field 'grayBlock'", ConstraintLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.minimizeLike = Utils.findRequiredViewAsType(source, R.id.minimize_like, "field 'minimizeLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenresFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRLSearch = null;
    target.mETSearch = null;
    target.panelLayout = null;
    target.like = null;
    target.hide = null;
    target.minimizePlay = null;
    target.miniIcon = null;
    target.hiddenContainer = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.mIVLogo = null;
    target.mLLBitrate = null;
    target.mIVPlay = null;
    target.mTVName = null;
    target.grayBlock = null;
    target.parent = null;
    target.minimizeLike = null;

    // Removing the listeners releases the anonymous classes that hold the fragment. The fragment's
    // view fields have already been set to null above.
    minimizePlayClickView.setOnClickListener(null);
    minimizePlayClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}
