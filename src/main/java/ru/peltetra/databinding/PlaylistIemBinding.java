/*
 * Base type for the playlist_iem row binding. It exposes the title, subtitle and info TextViews
 * plus the bound PlaylistItem, and offers static factories that inflate R.layout.playlist_iem or
 * attach a binding to a view already inflated from it. The implementing subclass supplies
 * setPlaylistItem, which turns the item into view text; getPlaylistItem only returns the stored
 * field. The non-deprecated inflate and bind overloads forward to their deprecated twins with the
 * default DataBindingComponent.
 */
package ru.peltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltetra.R;
import ru.peltetra.model.PlaylistItem;

public abstract class PlaylistIemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * Written by setPlaylistItem in the implementation and read when bindings execute; it may be
   * null.
   */
  @Bindable
  protected PlaylistItem mPlaylistItem;

  protected PlaylistIemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemInfo, TextView itemSubtitle, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInfo = itemInfo;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }

  public abstract void setPlaylistItem(@Nullable PlaylistItem playlistItem);

  @Nullable
  public PlaylistItem getPlaylistItem() {
    return mPlaylistItem;
  }

  @NonNull
  public static PlaylistIemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistIemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaylistIemBinding>inflateInternal(inflater, R.layout.playlist_iem, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistIemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistIemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view, so no parent supplies
    // its layout params.
    return ViewDataBinding.<PlaylistIemBinding>inflateInternal(inflater, R.layout.playlist_iem, null, false, component);
  }

  public static PlaylistIemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistIemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from playlist_iem, the layout id passed to the
    // lookup.
    return (PlaylistIemBinding)bind(component, view, R.layout.playlist_iem);
  }
}
