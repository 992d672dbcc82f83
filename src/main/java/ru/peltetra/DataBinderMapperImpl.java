/*
 * Maps layout resource ids and view tag strings to binding objects. getDataBinder turns a resource
 * id into a small private number through INTERNAL_LAYOUT_ID_LOOKUP, then reads the root view's tag
 * to pick the default or landscape binding class for that layout. getLayoutId goes the other way,
 * from a tag string to a resource id, and convertBrIdToString turns a numeric binding id into its
 * property name. All three tables are static, filled once in static initializers and only read
 * afterwards. Layouts unknown here give null or 0, and collectDependencies supplies one further
 * mapper.
 */
package ru.peltetra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.peltetra.databinding.ActivityMainBindingImpl;
import ru.peltetra.databinding.ActivityMainBindingLandImpl;
import ru.peltetra.databinding.ActivityPlaylistsBindingImpl;
import ru.peltetra.databinding.ActivityPlaylistsBindingLandImpl;
import ru.peltetra.databinding.AdsListItemBindingImpl;
import ru.peltetra.databinding.AdsListItemBindingLandImpl;
import ru.peltetra.databinding.BitrateItemBindingImpl;
import ru.peltetra.databinding.CitiesItemListBindingImpl;
import ru.peltetra.databinding.CitiesItemListBindingLandImpl;
import ru.peltetra.databinding.DialogStationsBindingImpl;
import ru.peltetra.databinding.DialogViewTypeBindingImpl;
import ru.peltetra.databinding.FragmentAlarmBindingImpl;
import ru.peltetra.databinding.FragmentCitiesBindingImpl;
import ru.peltetra.databinding.FragmentCityStationsBindingImpl;
import ru.peltetra.databinding.FragmentFavoritesBindingImpl;
import ru.peltetra.databinding.FragmentGenresBindingImpl;
import ru.peltetra.databinding.FragmentGenresStationsBindingImpl;
import ru.peltetra.databinding.FragmentHomeBindingImpl;
import ru.peltetra.databinding.FragmentPlaylistsBindingImpl;
import ru.peltetra.databinding.FragmentPlaylistsBindingLandImpl;
import ru.peltetra.databinding.FragmentRecordsBindingImpl;
import ru.peltetra.databinding.FragmentSettingsBindingImpl;
import ru.peltetra.databinding.FragmentViewedBindingImpl;
import ru.peltetra.databinding.GenresItemListBindingImpl;
import ru.peltetra.databinding.GenresItemListBindingLandImpl;
import ru.peltetra.databinding.PlayerPagerBindingImpl;
import ru.peltetra.databinding.PlayerPagerBindingLandImpl;
import ru.peltetra.databinding.PlayerPagerItemBindingImpl;
import ru.peltetra.databinding.PlayerPagerItemBindingLandImpl;
import ru.peltetra.databinding.PlaylistIemBindingImpl;
import ru.peltetra.databinding.RecordsItemListBindingImpl;
import ru.peltetra.databinding.SeekbarBindingImpl;
import ru.peltetra.databinding.StationItemListBindingImpl;
import ru.peltetra.databinding.StationItemListBindingLandImpl;
import ru.peltetra.databinding.StationItemListDialogBindingImpl;
import ru.peltetra.databinding.StationItemListGridBindingImpl;
import ru.peltetra.databinding.TopMenuLayoutBindingImpl;

/**
 * Each public method answers only for this module's layouts and returns null or 0 otherwise, so
 * results for other layouts must come from the mapper returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers run from 1 to 28 with no gaps and none is 0, because 0 is what
   * SparseIntArray.get returns for a missing key and getDataBinder treats it as "not ours".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPLAYLISTS = 2;

  private static final int LAYOUT_ADSLISTITEM = 3;

  private static final int LAYOUT_BITRATEITEM = 4;

  private static final int LAYOUT_CITIESITEMLIST = 5;

  private static final int LAYOUT_DIALOGSTATIONS = 6;

  private static final int LAYOUT_DIALOGVIEWTYPE = 7;

  private static final int LAYOUT_FRAGMENTALARM = 8;

  private static final int LAYOUT_FRAGMENTCITIES = 9;

  private static final int LAYOUT_FRAGMENTCITYSTATIONS = 10;

  private static final int LAYOUT_FRAGMENTFAVORITES = 11;

  private static final int LAYOUT_FRAGMENTGENRES = 12;

  private static final int LAYOUT_FRAGMENTGENRESSTATIONS = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTPLAYLISTS = 15;

  private static final int LAYOUT_FRAGMENTRECORDS = 16;

  private static final int LAYOUT_FRAGMENTSETTINGS = 17;

  private static final int LAYOUT_FRAGMENTVIEWED = 18;

  private static final int LAYOUT_GENRESITEMLIST = 19;

  private static final int LAYOUT_PLAYERPAGER = 20;

  private static final int LAYOUT_PLAYERPAGERITEM = 21;

  private static final int LAYOUT_PLAYLISTIEM = 22;

  private static final int LAYOUT_RECORDSITEMLIST = 23;

  private static final int LAYOUT_SEEKBAR = 24;

  private static final int LAYOUT_STATIONITEMLIST = 25;

  private static final int LAYOUT_STATIONITEMLISTDIALOG = 26;

  private static final int LAYOUT_STATIONITEMLISTGRID = 27;

  private static final int LAYOUT_TOPMENULAYOUT = 28;

  /**
   * Keyed by R.layout id, valued by the private numbers above; the initial capacity of 28 equals
   * the number of entries, so the array does not grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // A layout with a landscape variant still has one entry here, because both variants share one
    // R.layout id; the tag checked later tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playlists, LAYOUT_ACTIVITYPLAYLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_list_item, LAYOUT_ADSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bitrate_item, LAYOUT_BITRATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cities_item_list, LAYOUT_CITIESITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_stations, LAYOUT_DIALOGSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_type, LAYOUT_DIALOGVIEWTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm, LAYOUT_FRAGMENTALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cities, LAYOUT_FRAGMENTCITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_stations, LAYOUT_FRAGMENTCITYSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genres, LAYOUT_FRAGMENTGENRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genres_stations, LAYOUT_FRAGMENTGENRESSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlists, LAYOUT_FRAGMENTPLAYLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_records, LAYOUT_FRAGMENTRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewed, LAYOUT_FRAGMENTVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.genres_item_list, LAYOUT_GENRESITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_pager, LAYOUT_PLAYERPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_pager_item, LAYOUT_PLAYERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_iem, LAYOUT_PLAYLISTIEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.records_item_list, LAYOUT_RECORDSITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seekbar, LAYOUT_SEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_item_list, LAYOUT_STATIONITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_item_list_dialog, LAYOUT_STATIONITEMLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_item_list_grid, LAYOUT_STATIONITEMLISTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_menu_layout, LAYOUT_TOPMENULAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id that was never put, so a foreign layout id gives 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from the table enter the switch; any other id skips to the final return of null.
    if(localizedLayoutId > 0) {
      // The view tag names the resource folder and file the view was inflated from, and it decides
      // which concrete binding class is built.
      final Object tag = view.getTag();
      // A null tag for a known layout is an error: it throws rather than guessing a variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with exact string equality, so the order of the default and
      // landscape checks within a case does not change the result.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // For example, a view from activity_main tagged "layout-land/activity_main_0" fails this
          // test, passes the next one and gets an ActivityMainBindingLandImpl.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLandImpl(component, view);
          }
          // A tag that names neither folder variant, such as one with a different file suffix,
          // throws and includes the tag received in the message.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Here the landscape tag is tested first; as with activity_main, only one of the two
        // strings can match.
        case  LAYOUT_ACTIVITYPLAYLISTS: {
          if ("layout-land/activity_playlists_0".equals(tag)) {
            return new ActivityPlaylistsBindingLandImpl(component, view);
          }
          if ("layout/activity_playlists_0".equals(tag)) {
            return new ActivityPlaylistsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlists is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLISTITEM: {
          if ("layout-land/ads_list_item_0".equals(tag)) {
            return new AdsListItemBindingLandImpl(component, view);
          }
          if ("layout/ads_list_item_0".equals(tag)) {
            return new AdsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_list_item is invalid. Received: " + tag);
        }
        // Layouts with only a default folder variant accept a single tag; a landscape tag for them
        // reaches the throw.
        case  LAYOUT_BITRATEITEM: {
          if ("layout/bitrate_item_0".equals(tag)) {
            return new BitrateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bitrate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITIESITEMLIST: {
          if ("layout/cities_item_list_0".equals(tag)) {
            return new CitiesItemListBindingImpl(component, view);
          }
          if ("layout-land/cities_item_list_0".equals(tag)) {
            return new CitiesItemListBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cities_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTATIONS: {
          if ("layout/dialog_stations_0".equals(tag)) {
            return new DialogStationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIEWTYPE: {
          if ("layout/dialog_view_type_0".equals(tag)) {
            return new DialogViewTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_view_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARM: {
          if ("layout/fragment_alarm_0".equals(tag)) {
            return new FragmentAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITIES: {
          if ("layout/fragment_cities_0".equals(tag)) {
            return new FragmentCitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYSTATIONS: {
          if ("layout/fragment_city_stations_0".equals(tag)) {
            return new FragmentCityStationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENRES: {
          if ("layout/fragment_genres_0".equals(tag)) {
            return new FragmentGenresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genres is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENRESSTATIONS: {
          if ("layout/fragment_genres_stations_0".equals(tag)) {
            return new FragmentGenresStationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genres_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Same pattern as activity_playlists: two accepted tags, landscape checked first, anything
        // else throws.
        case  LAYOUT_FRAGMENTPLAYLISTS: {
          if ("layout-land/fragment_playlists_0".equals(tag)) {
            return new FragmentPlaylistsBindingLandImpl(component, view);
          }
          if ("layout/fragment_playlists_0".equals(tag)) {
            return new FragmentPlaylistsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlists is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDS: {
          if ("layout/fragment_records_0".equals(tag)) {
            return new FragmentRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWED: {
          if ("layout/fragment_viewed_0".equals(tag)) {
            return new FragmentViewedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewed is invalid. Received: " + tag);
        }
        case  LAYOUT_GENRESITEMLIST: {
          if ("layout/genres_item_list_0".equals(tag)) {
            return new GenresItemListBindingImpl(component, view);
          }
          if ("layout-land/genres_item_list_0".equals(tag)) {
            return new GenresItemListBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for genres_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERPAGER: {
          if ("layout-land/player_pager_0".equals(tag)) {
            return new PlayerPagerBindingLandImpl(component, view);
          }
          if ("layout/player_pager_0".equals(tag)) {
            return new PlayerPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_pager is invalid. Received: " + tag);
        }
        // Default tag first, then landscape, as in cities_item_list and genres_item_list.
        case  LAYOUT_PLAYERPAGERITEM: {
          if ("layout/player_pager_item_0".equals(tag)) {
            return new PlayerPagerItemBindingImpl(component, view);
          }
          if ("layout-land/player_pager_item_0".equals(tag)) {
            return new PlayerPagerItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_pager_item is invalid. Received: " + tag);
        }
        // The tag and class names spell the layout as playlist_iem, matching R.layout.playlist_iem
        // and the key in InnerLayoutIdLookup.
        case  LAYOUT_PLAYLISTIEM: {
          if ("layout/playlist_iem_0".equals(tag)) {
            return new PlaylistIemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_iem is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDSITEMLIST: {
          if ("layout/records_item_list_0".equals(tag)) {
            return new RecordsItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for records_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SEEKBAR: {
          if ("layout/seekbar_0".equals(tag)) {
            return new SeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONITEMLIST: {
          if ("layout-land/station_item_list_0".equals(tag)) {
            return new StationItemListBindingLandImpl(component, view);
          }
          if ("layout/station_item_list_0".equals(tag)) {
            return new StationItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for station_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONITEMLISTDIALOG: {
          if ("layout/station_item_list_dialog_0".equals(tag)) {
            return new StationItemListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for station_item_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONITEMLISTGRID: {
          if ("layout/station_item_list_grid_0".equals(tag)) {
            return new StationItemListGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for station_item_list_grid is invalid. Received: " + tag);
        }
        // Last case; the switch has a case for each of the 28 private numbers, so every id that
        // passed the check above either returns a binding or throws.
        case  LAYOUT_TOPMENULAYOUT: {
          if ("layout/top_menu_layout_0".equals(tag)) {
            return new TopMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_menu_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles a layout whose result is several root views instead of one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for an unknown id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view has no tag throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view also ends at the
      // return of null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // For example "layout-land/fragment_playlists_0" and "layout/fragment_playlists_0" both give
    // R.layout.fragment_playlists; a string not in the map gives null here and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so an id outside 0 to 9 yields null; for
    // example 8 yields "station" and 0 yields "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized 1 for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call; the list holds only the mapper for the base adapters
    // library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in its own nested class so that its table is built on first use of InnerBrLookup, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ten entries, ids 0 through 9, matching the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Ids are dense and in alphabetical order of name after "_all" at 0; convertBrIdToString
      // reads them unchanged.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "bitrate");
      sKeys.put(3, "city");
      sKeys.put(4, "genre");
      sKeys.put(5, "playlistItem");
      sKeys.put(6, "position");
      sKeys.put(7, "record");
      sKeys.put(8, "station");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each accepted tag string maps back to its R.layout
   * id; built on first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 37 entries; HashMap rounds the requested capacity of 37 up to 64, whose resize
     * threshold at the default load factor is 48, so filling it never rehashes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Tag strings here must match the ones compared in getDataBinder exactly, or getLayoutId
      // returns 0 for tags that getDataBinder accepts.
      sKeys.put("layout/activity_main_0", ru.peltetra.R.layout.activity_main);
      // Both variants of a layout map to the same id, so this map is many to one and cannot
      // recover which variant a tag named.
      sKeys.put("layout-land/activity_main_0", ru.peltetra.R.layout.activity_main);
      sKeys.put("layout-land/activity_playlists_0", ru.peltetra.R.layout.activity_playlists);
      sKeys.put("layout/activity_playlists_0", ru.peltetra.R.layout.activity_playlists);
      sKeys.put("layout-land/ads_list_item_0", ru.peltetra.R.layout.ads_list_item);
      sKeys.put("layout/ads_list_item_0", ru.peltetra.R.layout.ads_list_item);
      sKeys.put("layout/bitrate_item_0", ru.peltetra.R.layout.bitrate_item);
      sKeys.put("layout/cities_item_list_0", ru.peltetra.R.layout.cities_item_list);
      sKeys.put("layout-land/cities_item_list_0", ru.peltetra.R.layout.cities_item_list);
      sKeys.put("layout/dialog_stations_0", ru.peltetra.R.layout.dialog_stations);
      sKeys.put("layout/dialog_view_type_0", ru.peltetra.R.layout.dialog_view_type);
      sKeys.put("layout/fragment_alarm_0", ru.peltetra.R.layout.fragment_alarm);
      sKeys.put("layout/fragment_cities_0", ru.peltetra.R.layout.fragment_cities);
      sKeys.put("layout/fragment_city_stations_0", ru.peltetra.R.layout.fragment_city_stations);
      sKeys.put("layout/fragment_favorites_0", ru.peltetra.R.layout.fragment_favorites);
      sKeys.put("layout/fragment_genres_0", ru.peltetra.R.layout.fragment_genres);
      sKeys.put("layout/fragment_genres_stations_0", ru.peltetra.R.layout.fragment_genres_stations);
      sKeys.put("layout/fragment_home_0", ru.peltetra.R.layout.fragment_home);
      sKeys.put("layout-land/fragment_playlists_0", ru.peltetra.R.layout.fragment_playlists);
      sKeys.put("layout/fragment_playlists_0", ru.peltetra.R.layout.fragment_playlists);
      sKeys.put("layout/fragment_records_0", ru.peltetra.R.layout.fragment_records);
      sKeys.put("layout/fragment_settings_0", ru.peltetra.R.layout.fragment_settings);
      sKeys.put("layout/fragment_viewed_0", ru.peltetra.R.layout.fragment_viewed);
      sKeys.put("layout/genres_item_list_0", ru.peltetra.R.layout.genres_item_list);
      sKeys.put("layout-land/genres_item_list_0", ru.peltetra.R.layout.genres_item_list);
      sKeys.put("layout-land/player_pager_0", ru.peltetra.R.layout.player_pager);
      sKeys.put("layout/player_pager_0", ru.peltetra.R.layout.player_pager);
      sKeys.put("layout/player_pager_item_0", ru.peltetra.R.layout.player_pager_item);
      sKeys.put("layout-land/player_pager_item_0", ru.peltetra.R.layout.player_pager_item);
      sKeys.put("layout/playlist_iem_0", ru.peltetra.R.layout.playlist_iem);
      sKeys.put("layout/records_item_list_0", ru.peltetra.R.layout.records_item_list);
      sKeys.put("layout/seekbar_0", ru.peltetra.R.layout.seekbar);
      sKeys.put("layout-land/station_item_list_0", ru.peltetra.R.layout.station_item_list);
      sKeys.put("layout/station_item_list_0", ru.peltetra.R.layout.station_item_list);
      sKeys.put("layout/station_item_list_dialog_0", ru.peltetra.R.layout.station_item_list_dialog);
      sKeys.put("layout/station_item_list_grid_0", ru.peltetra.R.layout.station_item_list_grid);
      // The last of 37 entries: the 28 layouts plus one extra tag for each of the 9 layouts with a
      // landscape variant.
      sKeys.put("layout/top_menu_layout_0", ru.peltetra.R.layout.top_menu_layout);
    }
  }
}
