/*
 * Binds the views of a radio station list fragment's layout to fields on that fragment and routes
 * clicks on seven of those views to its handler methods. The constructor looks up each view by
 * resource id inside the source view, casts it to the field's type and, for clickable views, keeps
 * the view here so its listener can be removed later. unbind reverses both steps: it clears the
 * fragment's fields, detaches every listener this class attached and drops its own references.
 * Each instance can be unbound only once, since a second call throws.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ru.peltetra.R;

public class RadioStationsListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null and uses that null to detect
   * a repeated call.
   */
  private RadioStationsListFragment target;

  /**
   * Each of these seven fields holds a view that received a click listener, so unbind can detach
   * the listener without reading the fragment's fields, which it has already cleared by then.
   * listView has no matching fragment field, so this is the only reference to it.
   */
  private View likeView;
  private View minimizePlayView;
  private View playView;
  private View minimizeLikeView;
  private View recordView;
  private View radioTitleView;
  private View listView;

  /**
   * Must run on the main thread because it reads and changes views. Every lookup is required: a
   * missing id, or a view of the wrong class, fails with an exception whose message uses the
   * quoted description to name the field or method involved.
   */
  @UiThread
  public RadioStationsListFragment_ViewBinding(final RadioStationsListFragment target,
      View source) {
    this.target = target;

    // Temporary reused for each view that is both stored in a field and given a click listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanel, "field 'panelLayout'", SlidingUpPanelLayout.class);
    // Lookup and cast are split here because the same view is needed both as a typed field and as
    // a click target. The description names both uses, so an error points to either one.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'like' and method 'onClickLike'");
    target.like = Utils.castView(view, R.id.iv_like, "field 'like'", ImageView.class);
    likeView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession before it
    // calls the fragment, so fast double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLike();
      }
    });
    target.hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'hide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.minimize_play, "field 'minimizePlay' and method 'onClickPlayMini'");
    target.minimizePlay = Utils.castView(view, R.id.minimize_play, "field 'minimizePlay'", ImageView.class);
    minimizePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPlay();
      }
    });
    target.grayBlock = Utils.findRequiredViewAsType(source, R.id.gray_block, "field 'grayBlock'", ConstraintLayout.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.minimize_like, "field 'minimizeLike' and method 'onClickMinimizeLike'");
    target.minimizeLike = Utils.castView(view, R.id.minimize_like, "field 'minimizeLike'", ImageView.class);
    minimizeLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMinimizeLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'recordPicture' and method 'onClickRecord'");
    target.recordPicture = Utils.castView(view, R.id.iv_record, "field 'recordPicture'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRecord();
      }
    });
    target.recordCounter = Utils.findRequiredViewAsType(source, R.id.recorderCounter, "field 'recordCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_super_hits, "field 'tv_radio_title' and method 'onTrackTitleClick'");
    target.tv_radio_title = Utils.castView(view, R.id.tv_super_hits, "field 'tv_radio_title'", TextView.class);
    radioTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTrackTitleClick();
      }
    });
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    target.minimizeLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.minimizeProgressBar, "field 'minimizeLoadingProgressBar'", ProgressBar.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.list_container_cons, "field 'constraintLayout'", ConstraintLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.closeBanner = Utils.findRequiredViewAsType(source, R.id.closeBanner, "field 'closeBanner'", ImageView.class);
    target.cvLogo = Utils.findRequiredViewAsType(source, R.id.cv_logo, "field 'cvLogo'", CardView.class);
    // gridAdLayout is declared as a plain View, so it is found without a typed cast.
    target.gridAdLayout = Utils.findRequiredView(source, R.id.include2, "field 'gridAdLayout'");
    // The ad views are searched for from the whole source view, not inside gridAdLayout.
    target.nativeGridAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'nativeGridAdView'", UnifiedNativeAdView.class);
    target.adIcon = Utils.findRequiredViewAsType(source, R.id.ad_icon, "field 'adIcon'", ImageView.class);
    target.adHeadLineView = Utils.findRequiredViewAsType(source, R.id.ad_headline, "field 'adHeadLineView'", TextView.class);
    target.adAttribution = Utils.findRequiredViewAsType(source, R.id.ad_attribution, "field 'adAttribution'", TextView.class);
    target.adCallToAction = Utils.findRequiredViewAsType(source, R.id.ad_call_to_action, "field 'adCallToAction'", Button.class);
    target.adBody = Utils.findRequiredViewAsType(source, R.id.ad_body, "field 'adBody'", TextView.class);
    target.adLogo = Utils.findRequiredViewAsType(source, R.id.cav_logo, "field 'adLogo'", CardView.class);
    // iv_list is bound only for its click handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_list, "method 'onClickList'");
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioStationsListFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so the binding counts as released even if
    // a later step fails.
    this.target = null;

    // Clearing these fields means the fragment no longer keeps references to the views after its
    // layout is released, and code that reads them afterwards sees null.
    target.mRecyclerView = null;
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
    target.grayBlock = null;
    target.mTVName = null;
    target.parent = null;
    target.minimizeLike = null;
    target.recordPicture = null;
    target.recordCounter = null;
    target.tv_radio_title = null;
    target.loadingProgressBar = null;
    target.minimizeLoadingProgressBar = null;
    target.constraintLayout = null;
    target.bannerContainer = null;
    target.closeBanner = null;
    target.cvLogo = null;
    target.gridAdLayout = null;
    target.nativeGridAdView = null;
    target.adIcon = null;
    target.adHeadLineView = null;
    target.adAttribution = null;
    target.adCallToAction = null;
    target.adBody = null;
    target.adLogo = null;

    // Each anonymous listener holds the fragment. Removing it breaks the link from the view back
    // to the fragment, and stops a later click from calling a handler on an unbound fragment. The
    // stored view references are then dropped as well.
    likeView.setOnClickListener(null);
    likeView = null;
    minimizePlayView.setOnClickListener(null);
    minimizePlayView = null;
    playView.setOnClickListener(null);
    playView = null;
    minimizeLikeView.setOnClickListener(null);
    minimizeLikeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    radioTitleView.setOnClickListener(null);
    radioTitleView = null;
    listView.setOnClickListener(null);
    listView = null;
  }
}
