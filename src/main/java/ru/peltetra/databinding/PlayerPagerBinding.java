/*
 * Declares the typed view handles and the two bindable variables, position and viewModel, for the
 * player_pager layout, and supplies static factories that inflate or bind it. Each overload
 * without a component fills in DataBindingUtil's default component and forwards to the overload
 * that takes one. That overload then calls ViewDataBinding's inflateInternal or bind with
 * R.layout.player_pager. A concrete subclass fills the view fields from its mapped array through
 * the constructor and implements the two setters. The getters here return the protected fields
 * those setters assign.
 */
package ru.peltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import ru.peltetra.R;
import ru.peltetra.model.MainViewModel;

/**
 * The id'ed views of player_pager are exposed as public final fields, set once in the constructor,
 * so callers reach them without view lookups.
 */
public abstract class PlayerPagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ImageView favoritePlayer;

  @NonNull
  public final ImageView favoritePlayerExpanded;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final MaterialCardView playPauseExtended;

  @NonNull
  public final ConstraintLayout playerExpanded;

  @NonNull
  public final ConstraintLayout playerMini;

  @NonNull
  public final ViewPager2 playerPager;

  @NonNull
  public final ConstraintLayout playerView;

  @NonNull
  public final MaterialCardView playlistExtended;

  @NonNull
  public final ProgressBar progressPlayer;

  @NonNull
  public final ProgressBar progressPlayerExtended;

  @NonNull
  public final MaterialCardView recordExtended;

  @NonNull
  public final RelativeLayout toolbarPlayer;

  @NonNull
  public final TextView trackName;

  /**
   * Holds the last value passed to setPosition; the setter itself is left to the subclass.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The view model the subclass binds from. getViewModel returns it as last set, or null before
   * any set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. The view
   * arguments must arrive in exactly this order, which the subclass follows when it unpacks its
   * mapped array.
   */
  protected PlayerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonsLayout, ImageView favoritePlayer, ImageView favoritePlayerExpanded,
      CardView iconCard, ImageView playPause, MaterialCardView playPauseExtended,
      ConstraintLayout playerExpanded, ConstraintLayout playerMini, ViewPager2 playerPager,
      ConstraintLayout playerView, MaterialCardView playlistExtended, ProgressBar progressPlayer,
      ProgressBar progressPlayerExtended, MaterialCardView recordExtended,
      RelativeLayout toolbarPlayer, TextView trackName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.favoritePlayer = favoritePlayer;
    this.favoritePlayerExpanded = favoritePlayerExpanded;
    this.iconCard = iconCard;
    this.playPause = playPause;
    this.playPauseExtended = playPauseExtended;
    this.playerExpanded = playerExpanded;
    this.playerMini = playerMini;
    this.playerPager = playerPager;
    this.playerView = playerView;
    this.playlistExtended = playlistExtended;
    this.progressPlayer = progressPlayer;
    this.progressPlayerExtended = progressPlayerExtended;
    this.recordExtended = recordExtended;
    this.toolbarPlayer = toolbarPlayer;
    this.trackName = trackName;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated layout is also
   * added to root.
   */
  @NonNull
  public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.player_pager through DataBindingUtil and returns the
    // binding created for it.
    return ViewDataBinding.<PlayerPagerBinding>inflateInternal(inflater, R.layout.player_pager, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so no parent layout params are applied to the
   * inflated root.
   */
  @NonNull
  public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerPagerBinding>inflateInternal(inflater, R.layout.player_pager, null, false, component);
  }

  /**
   * Binds a view already inflated from player_pager instead of inflating a new one.
   */
  public static PlayerPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding that bind creates for this view is a
    // PlayerPagerBinding.
    return (PlayerPagerBinding)bind(component, view, R.layout.player_pager);
  }
}
