/*
 * Base type for the station_item_list row binding. It exposes the favorite ImageView, the icon
 * CardView and the name TextView, holds the bound Station, and provides static inflate and bind
 * factories for R.layout.station_item_list. The implementing subclass supplies setStation and
 * fills the views, while getStation only returns the stored field. The plain factory overloads
 * forward to the deprecated ones with the default DataBindingComponent.
 */
package ru.peltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltetra.R;
import ru.peltetra.model.Station;

public abstract class StationItemListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favorite;

  /**
   * Only the card is exposed here; the implementation keeps the ImageView inside it private and
   * fills it from the station icon.
   */
  @NonNull
  public final CardView iconCard;

  @NonNull
  public final TextView stationName;

  /**
   * Assigned by setStation in the implementation and read during executeBindings; a null station
   * clears the row.
   */
  @Bindable
  protected Station mStation;

  protected StationItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView favorite, CardView iconCard, TextView stationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorite = favorite;
    this.iconCard = iconCard;
    this.stationName = stationName;
  }

  public abstract void setStation(@Nullable Station station);

  @Nullable
  public Station getStation() {
    return mStation;
  }

  @NonNull
  public static StationItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StationItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StationItemListBinding>inflateInternal(inflater, R.layout.station_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static StationItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StationItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that the caller must place.
    return ViewDataBinding.<StationItemListBinding>inflateInternal(inflater, R.layout.station_item_list, null, false, component);
  }

  public static StationItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StationItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from station_item_list.
    return (StationItemListBinding)bind(component, view, R.layout.station_item_list);
  }
}
