/*
 * Declares the view fields and two bindable variables (a Station and a BitratesListAdapter) for
 * the player_pager_item layout. It also offers static inflate and bind helpers that build the
 * concrete binding through ViewDataBinding. The setters are abstract, so the subclass decides how
 * a new station or adapter reaches the views; the getters return the last value stored.
 */
package ru.peltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.banner.BannerAdView;

import ru.peltetra.R;
import ru.peltetra.model.Station;
import ru.peltetra.ui.adapters.BitratesListAdapter;

public abstract class PlayerPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView adsBannerContainer;

  @NonNull
  public final ImageView adsClose;

  @NonNull
  public final BannerAdView adsView;

  @NonNull
  public final CardView iconCardExpanded;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout playerView;

  @NonNull
  public final RecyclerView recyclerBitrates;

  @NonNull
  public final RelativeLayout stationName;

  @NonNull
  public final TextView trackNameExpanded;

  /**
   * Written by the subclass setters, which also notify property listeners and request a rebind.
   */
  @Bindable
  protected Station mStation;

  @Bindable
  protected BitratesListAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. Every view argument is
   * stored exactly as passed, with no null check, so the subclass must supply views from its own
   * bindings array.
   */
  protected PlayerPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adsBannerContainer, ImageView adsClose, BannerAdView adsView,
      CardView iconCardExpanded, ConstraintLayout imageLayout, ImageView imageView3,
      ImageView imageView4, ConstraintLayout playerView, RecyclerView recyclerBitrates,
      RelativeLayout stationName, TextView trackNameExpanded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsBannerContainer = adsBannerContainer;
    this.adsClose = adsClose;
    this.adsView = adsView;
    this.iconCardExpanded = iconCardExpanded;
    this.imageLayout = imageLayout;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.playerView = playerView;
    this.recyclerBitrates = recyclerBitrates;
    this.stationName = stationName;
    this.trackNameExpanded = trackNameExpanded;
  }

  public abstract void setStation(@Nullable Station station);

  @Nullable
  public Station getStation() {
    return mStation;
  }

  public abstract void setAdapter(@Nullable BitratesListAdapter adapter);

  @Nullable
  public BitratesListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * The short overloads pass DataBindingUtil's default component to the deprecated overloads that
   * take it explicitly.
   */
  @NonNull
  public static PlayerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates player_pager_item and builds its binding in one step; root and attachToRoot act as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<PlayerPagerItemBinding>inflateInternal(inflater, R.layout.player_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the new root gets no layout params from a
    // parent.
    return ViewDataBinding.<PlayerPagerItemBinding>inflateInternal(inflater, R.layout.player_pager_item, null, false, component);
  }

  @NonNull
  public static PlayerPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast assumes the binding the library
    // returns is of this type.
    return (PlayerPagerItemBinding)bind(component, view, R.layout.player_pager_item);
  }
}
