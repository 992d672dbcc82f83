/*
 * Shows radio stations, cities, genres, watched stations and liked stations in one RecyclerView,
 * with a sliding-up player panel for the chosen station. Stations, cities and genres are read from
 * a Realm file; settings and watched history come from a Room database through
 * DBInstanceSingleton. Each list goes through an insert-ads step that builds a mixed list with a
 * native-ad slot every 20 entries, and initAdapter then hands that list to the adapter for
 * currentTypeOfList. setPlayer fills the panel for a station and builds one button per stream,
 * playback is toggled through MainActivity, and the player status callbacks update the icons and
 * keep refreshing the track title. The Realm instance must be opened in initFragment before any
 * list is loaded, and the fields currentTypeOfList, previousTypeOfList, mSearchText and listWithAd
 * decide what back, home, search and item taps do.
 */
package ru.peltetra.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EmptyResultSetException;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionValues;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Stream;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.peltetra.R;
import ru.peltetra.PelteTraApplication;
import ru.peltetra.activities.MainActivity;
import ru.peltetra.adapters.CityAdapter;
import ru.peltetra.adapters.GenreAdapter;
import ru.peltetra.adapters.RadioStationsGridAdapter;
import ru.peltetra.adapters.RadioStationsListAdapter;
import ru.peltetra.interfaces.HeadphonesPlugListener;
import ru.peltetra.interfaces.IPlayerStatusCallbacks;
import ru.peltetra.models.CityWithStationCount;
import ru.peltetra.models.GenreWithStationCount;
import ru.peltetra.models.city.CityModel;
import ru.peltetra.models.janre.GenreModel;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.models.station.StreamModel;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.roomdb.UserSettings;
import ru.peltetra.roomdb.WatchedStations;
import ru.peltetra.utils.IcyStreamMeta;
import ru.peltetra.utils.NetworkTools;
import ru.peltetra.utils.RESULT_VARIABLES;
import ru.peltetra.utils.Theme;
import ru.peltetra.utils.TypeOfList;
import ru.peltetra.utils.Utils;

/**
 * A retained fragment that acts as list screen and player UI at once. The two adapters report row
 * taps and like taps through the listener interfaces, and the playback service reports its state
 * through IPlayerStatusCallbacks. The fields below are shared between the list code, the search
 * pipeline, the panel listener and several timers, so most methods read state that others left
 * behind.
 */
public class RadioStationsListFragment extends Fragment implements RadioStationsListAdapter.RadioStationsListAdapterListener, RadioStationsGridAdapter.RadioStationsGridAdapterListener, HeadphonesPlugListener,
        IPlayerStatusCallbacks {

    /**
     * Ads go in at every 20th index of the mixed list.
     */
    public static final int AD_EVERY_X_STATIONS = 20;
    /**
     * Argument keys. newInstance writes values under these keys, and onCreate and onCreateView
     * read them back from the same Bundle, so a renamed key breaks both sides.
     */
    private static final String TYPE_OF_LIST = "ru.peltetra.fragments.typeOfList";
    private static final String THEME = "ru.peltetra.fragments.theme";
    private static final String TAG = "RadioStations";
    /**
     * Request code passed to requestPermissions when recording is tried without storage
     * permission.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    private static final String RADIO_STATION_ID = "radioStationId";
    /**
     * Name of the Realm field used in every sort(...) call below. The field is sorted as text by
     * Realm, and the code then sorts again by its numeric value.
     */
    private static final String MENU_INDEX = "menuindex";
    private static final String IS_SMOOTH_MUSIC = "smoothmusic";
    private static final String IS_GRID = "ru.peltetra.fragments.is_grid";
    private static final String IS_AUTOPLAY_ALLOWED = "ru.peltetra.fragments.is_autoplay_allowed";
    private static final String ID = "ru.peltetra.fragments.id";
    private static final int REQUEST_RECORD_COMPLETED_DIALOG = 2213;
    private static int y;

    /**
     * Result of the last title filter over mStationList. It is built in filterByText and handed to
     * insertAdsInMenuItems.
     */
    private List<StationModel> stationModelsFiltered;
    /**
     * List type that was on screen when the liked view was opened. onClickLikedRadioStation reads
     * it to rebuild that list when the liked view is closed again.
     */
    private TypeOfList likedPreviousList;
    /**
     * Station id from the ID argument. When it is not empty, onViewCreated opens and starts this
     * station after a delay instead of using the saved autoplay setting.
     */
    private String alarmPlayingSong;
    /**
     * Watched stations as managed Realm objects, in the order built by getWatchedStationsData.
     * filterByText uses this list as its source while the VIEWED list is shown.
     */
    List<StationModel> stationModelsWatchedResult;
    List<StationModel> stationModelsWatchedResultFiltered;
    private DividerItemDecoration mDividerItemDecoration;
    private int mListType;
    private Unbinder mUnbinder;
    /**
     * Host activity, set in onAttach and cleared in onDestroyView. Code that runs after the view
     * is destroyed finds it null.
     */
    private MainActivity mActivity;
    /**
     * True while the liked-stations view is shown. Back, home, like and resume handling all branch
     * on it.
     */
    private boolean mIsShowLikedRadioStation;
    private List<CityWithStationCount> mCityWithStationCountsFiltered;
    private List<GenreWithStationCount> mGenreWithStationCountsFiltered;
    /**
     * Collects most of the subscriptions started here. It is created in onCreate and disposed in
     * onDestroy, so it lives as long as the retained instance.
     */
    private CompositeDisposable disposeBag;
    /**
     * Holds the URL of the selected stream of the chosen station, not a bitrate value. setPlayer
     * sets it to the first stream, and the bitrate buttons replace it.
     */
    private String mCurrentBitrate;
    /**
     * Theme-dependent drawable ids for the play, pause and error icons. They are assigned in
     * onViewCreated and read by setPlayer and by the status callbacks.
     */
    private int cancelID;
    private int minimizePauseID;
    private int minimizePlayID;
    private int pauseID;
    private int playID;
    /**
     * Adapters for list mode and grid mode. The data loaders set them to null so that the next
     * initAdapter call builds a new adapter instead of swapping the data of the old one.
     */
    private RadioStationsListAdapter mRadioStationsListAdapter;
    private RadioStationsGridAdapter mRadioStationsGridAdapter;
    /**
     * Managed Realm object of the station shown in the player. It belongs to the Realm instance
     * opened by the last setPlayer call.
     */
    private StationModel mStationModel;
    /**
     * Row position of the station that is playing, and row position of the last tapped row.
     * Collapsing the panel copies the first back into the second.
     */
    private int mRadioStationPlayingPosition;
    private int mRadioStationPosition;
    private Theme currentTheme;
    /**
     * Realm instance used by every query in this class. It is opened in initFragment, replaced in
     * setPlayer and closed in onDestroyView.
     */
    private Realm mRealm;
    /**
     * CITY or GENRE when the station list was opened from that list, and null for top-level lists.
     * Back, home and the toolbar arrow use it to return one level.
     */
    private TypeOfList previousTypeOfList;
    /**
     * Toolbar title of a station list opened from a city or genre, meaning that entry's name. It
     * is null on top-level lists.
     */
    private String toolbarStringTitle = null;
    String currentStationID = "";
    private String mId;
    /**
     * Id and list type from the arguments. initFragment uses them for its first station query.
     */
    private TypeOfList mTypeOfList;
    /**
     * Banner ad created in setUpBanner and reloaded on each setPlayer call.
     */
    AdView mAdView;

    /**
     * Stores the playing station as the autoplay station, so a later start can resume it. The
     * setting is written only when autoplay is on in the stored settings. Any error from the
     * settings read, including an empty settings table, is ignored, and nothing is written then.
     */
    @Override
    public void onStop() {
        super.onStop();

        Log.d("MainActivity","OnStop radiostationslist fragment");
        // Stopping before any station was played leaves the stored autoplay id unchanged.
        if (currentPlayingID!=null&&!currentPlayingID.equals("")){
            Disposable disposable = DBInstanceSingleton.getDatabase(getActivity()).daoInterface().getUSettings().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(settings -> {
                        if (settings.isAutoPlay()) {
                            settings.setAutoPlaySongID(currentPlayingID);
                            Log.d("MainActivity", "Current playing id" + currentPlayingID + " " + settings.isAutoPlay() + " Current song id"+settings.getAutoPlaySongID());
                            // The whole settings object, now holding the new id, replaces the
                            // stored row.
                            insertAutoPlaySong(settings);
                        }
                    }, throwable -> {
                    });
            disposeBag.add(disposable);

        }    }

    @BindView(R.id.list_container_cons)
    ConstraintLayout constraintLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Background strip of the collapsed player. The slide listener makes it opaque in the lower
     * half of the slide and transparent in the upper half.
     */
    @BindView(R.id.gray_block)
    ConstraintLayout grayBlock;

    /**
     * Overlay whose background alpha the slide listener fades in and out as the panel moves.
     */
    @BindView(R.id.transparencyBlock)
    TextView hiddenContainer;


    @BindView(R.id.tv_name)
    TextView mTVName;
    @BindView(R.id.iv_logo)
    ImageView mIVLogo;
    @BindView(R.id.iv_play)
    ImageView mIVPlay;
    /**
     * Container that setPlayer refills with one button per stream of the chosen station.
     */
    @BindView(R.id.ll_bitrate)
    LinearLayout mLLBitrate;

    /**
     * Track title in the expanded player. Tapping it copies the text to the clipboard.
     */
    @BindView(R.id.tv_super_hits)
    TextView tv_radio_title;

    @BindView(R.id.ad_attribution)
    TextView adAttribution;

    @BindView(R.id.ad_body)
    TextView adBody;

    /**
     * Separate ad view used in grid mode, where no ads are mixed into the list. It stays hidden
     * until getNativeAdsForGrid fills it.
     */
    @BindView(R.id.include2)
    View gridAdLayout;
    @BindView(R.id.cav_logo)
    CardView adLogo;

    @BindView(R.id.loadingProgressBar)
    ProgressBar loadingProgressBar;

    @BindView(R.id.minimizeProgressBar)
    ProgressBar minimizeLoadingProgressBar;

    /**
     * Logo shown in the collapsed player. It gets the same image as mIVLogo.
     */
    @BindView(R.id.minimize_logo)
    RoundedImageView miniIcon;

    @BindView(R.id.iv_record)
    ImageView recordPicture;

    @BindView(R.id.hiddenTvTitle)
    TextView tvTitle;

    @BindView(R.id.hiddenTvDescription)
    TextView tvDescription;

    @BindView(R.id.iv_hide)
    ImageView hide;

    @BindView(R.id.iv_like)
    ImageView like;

    @BindView(R.id.minimize_like)
    ImageView minimizeLike;

    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;

    @BindView(R.id.minimize_play)
    ImageView minimizePlay;

    @BindView(R.id.parent)
    ConstraintLayout parent;

    /**
     * Shows the recording time as mm:ss while a recording runs. It is cleared when the recording
     * stops.
     */
    @BindView(R.id.recorderCounter)
    TextView recordCounter;
    @BindView(R.id.closeBanner)
    ImageView closeBanner;
    
    
    /**
     * Not bound by ButterKnife. onPrepareOptionsMenu takes it from the menu's action view, and the
     * drawer listener and back handler use it after that.
     */
    SearchView searchView;
    
    @BindView(R.id.cv_logo)
    CardView cvLogo;

    /**
     * Mixed list of StationModel and UnifiedNativeAd objects given to the station adapters.
     * Positions from the adapters index straight into this list, so a position may point at an ad
     * slot.
     */
    private List<Object> listWithAd;
    private boolean isErrorRecordHere = false;

    /**
     * Mixed lists for the city and genre adapters, built the same way as listWithAd.
     */
    private List<Object> cityWithAd;
    private List<Object> genreWithAd;

    /**
     * Player panel. Its state decides what back, home and list taps do.
     */
    @BindView(R.id.slidingUpPanel)
    SlidingUpPanelLayout panelLayout;
    /**
     * Drawer from the host activity. The home button opens it on top-level lists, and a drawer
     * item tap closes it.
     */
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ad_icon)
    ImageView adIcon;
    @BindView(R.id.ad_headline)
    TextView adHeadLineView;
    @BindView(R.id.ad_call_to_action)
    Button adCallToAction;

    AdLoader adLoader;
    NavigationView mNavigationView;
    /**
     * Listener kept in a field so that onCreateView can attach the same listener to the navigation
     * view of a newly created activity.
     */
    private NavigationView.OnNavigationItemSelectedListener mNavigationListener;
    Toolbar toolbar;
    /**
     * Current search text. It is empty when no search is active, and getLikedStationsData and
     * onClickLike branch on that.
     */
    private String mSearchText = "";

    private RealmResults<CityModel> mCityList;
    private RealmResults<GenreModel> mGenreModels;
    private CityAdapter mCityAdapter;
    private GenreAdapter mGenreAdapter;
    /**
     * Id of the station shown in the player. It is null until the first setPlayer call, and
     * several places use that null to skip collapsing the panel.
     */
    private String currentChosenID;
    View v;
    private boolean isAdLoaded = false;
    /**
     * Set once real native ads have been placed in a list or in the grid ad view.
     */
    private boolean isAdPopulated = false;
    private boolean mIsSmoothMusic = false;
    /**
     * Current station source list. Depending on the last loader it is a Realm-managed result or a
     * detached, re-sorted copy, and getCityData and getGenresData use it as scratch space.
     */
    private List<StationModel> mStationList;
    private List<CityWithStationCount> mCityWithStationCountList;
    private List<GenreWithStationCount> mGenreWithStationCounts;
    /**
     * Native ads received so far from the latest loadNativeAds call. An empty list makes the
     * insert methods use placeholder ads.
     */
    private List<UnifiedNativeAd> nativeAds;
    /**
     * City or genre id of the station list that is open, or empty for all stations. It is kept so
     * that resume, back and the liked toggle can reload the same list.
     */
    private String mCurrentChosenID = "";
    /**
     * Grid or list layout. It starts from the argument and is replaced by the stored user setting
     * on every resume.
     */
    private boolean mIsGridRecyclerView;
    private boolean isAutoPlayAllowed;
    /**
     * Local play/pause toggle flipped by each onClickPlay call with a stream set. It is passed to
     * setMusicPlaying to decide whether the sleep timer is reset.
     */
    boolean isMusicPlaying = false;
    boolean currentState = false;
    /**
     * Last state reported by the player callbacks. setPlayer reads these to pick icons when the
     * chosen station is the playing one.
     */
    private boolean isPaused;
    private boolean isPlaying;
    private boolean isError;

    private boolean isLoading;

    private boolean isEmptyText;
    /**
     * Current 60-second track-title polling. It is replaced each time playStatus runs.
     */
    private Disposable subscribtionDisposable;
    /**
     * Id of the station last started with onClickPlay. onStop saves it, and collapsing the panel
     * goes back to it.
     */
    private String currentPlayingID;
    /**
     * Which list is on screen. initAdapter, filterByText, onClickItem and the back and home
     * handlers all switch on it.
     */
    private TypeOfList currentTypeOfList;
    /**
     * Error codes from failed native ad loads, sent with the exception report after repeated
     * failures.
     */
    List<String> adloadingerrors = new ArrayList<>();
    /**
     * Number of 30-second checks that found no native ad. The count is kept across loadNativeAds
     * calls on this instance.
     */
    private int nativeAdLoadingErrors = 0;
    /**
     * Generation counter for title polling. Each getInfoStreamUpdating call raises it, and older
     * timers compare their key with it.
     */
    private long mInfoStreamUpdatingKey = 0;

    /**
     * Recording timer subscription and its start time in uptime milliseconds.
     */
    Disposable mCounter = null;
    /** The pending ad retry of the list on show; a newer list or the view's end disposes it. */
    private Disposable mAdRetryDisposable;
    long mRecordStarted = 0L;


    /**
     * Builds the fragment with its arguments in a Bundle. The list type is stored as its enum
     * ordinal and read back with TypeOfList.values(), so reordering the enum constants changes how
     * saved arguments are read.
     */
    public static RadioStationsListFragment newInstance(String id, TypeOfList typeOfList, Theme theme, boolean isSmoothMusic, boolean autoPlay, boolean isGrid) {

        RadioStationsListFragment radioStationsListFragment = new RadioStationsListFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        args.putInt(TYPE_OF_LIST, typeOfList.ordinal());
        args.putSerializable(THEME, theme);
        args.putBoolean(IS_AUTOPLAY_ALLOWED, autoPlay);
        args.putBoolean(IS_SMOOTH_MUSIC, isSmoothMusic);
        args.putBoolean(IS_GRID, isGrid);
        radioStationsListFragment.setArguments(args);
        return radioStationsListFragment;
    }

    /**
     * Recording flag. It is set and cleared on the main thread, and the copy loop in recordStream2
     * on an io thread checks it after each chunk to stop.
     */
    private boolean isRecording = false;

    /**
     * Runs once per retained instance. It reads the arguments, creates disposeBag and the ad list,
     * and installs the drawer listener. Views are bound later in onCreateView, so the listener
     * only touches bound views when a drawer item is tapped.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so fields such as lists, ids and flags
        // survive while the view is destroyed and created again.
        setRetainInstance(true);
        nativeAds = new ArrayList<>();
        Bundle args = getArguments();
         isRecording = false;
alarmPlayingSong = args.getString(ID);
mIsSmoothMusic = args.getBoolean(IS_SMOOTH_MUSIC);
currentTheme = (Theme) args.getSerializable(THEME);
mIsGridRecyclerView = args.getBoolean(IS_GRID);
        isAutoPlayAllowed = args.getBoolean(IS_AUTOPLAY_ALLOWED);
        disposeBag = new CompositeDisposable();
        Log.d("MainActivity", "value " + mIsSmoothMusic);
        // Activity views are looked up here for the listener, and onCreateView looks them up again
        // for each new activity.
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        toolbar = getActivity().findViewById(R.id.toolbar);
        setHasOptionsMenu(true);
        mNavigationView = getActivity().findViewById(R.id.nav_view);
        if (mNavigationView != null) {
            mNavigationView.setNavigationItemSelectedListener(mNavigationListener =
                    item -> {
                        switch (item.getItemId()) {
                            case R.id.city:
                                getCityData();
                                mNavigationView.setCheckedItem(R.id.city);
                                // A null previous type makes back and home treat the new list as
                                // top level instead of returning to a city or genre.
                                previousTypeOfList = null;
                                mCurrentChosenID = "";
                                mSearchText = "";
                                // The false argument clears the query without submitting it. The
                                // debounced search pipeline still sees the change.
                                searchView.setQuery("", false);
                                if (currentChosenID != null)
                                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                                toolbar.setLogo(null);
                                toolbar.setTitle(getString(R.string.cities));
                                mIsShowLikedRadioStation = false;
                                mActivity.changeLikedIcon(mIsShowLikedRadioStation);
                                break;
                            case R.id.genre:
                                getGenresData();
                                mNavigationView.setCheckedItem(R.id.genre);
                                previousTypeOfList = null;
                                mCurrentChosenID = "";
                                mSearchText = "";
                                searchView.setQuery("", false);
                                if (currentChosenID != null)
                                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                                toolbar.setLogo(null);
                                toolbar.setTitle(getString(R.string.genres));
                                mIsShowLikedRadioStation = false;
                                mActivity.changeLikedIcon(mIsShowLikedRadioStation);
                                break;
                            case R.id.radio:
                                // An empty id loads all stations. The list-type argument only
                                // matters for a non-empty id.
                                getStationsData("", currentTypeOfList);
                                mNavigationView.setCheckedItem(R.id.radio);
                                mCurrentChosenID = "";
                                previousTypeOfList = null;
                                mSearchText = "";
                                searchView.setQuery("", false);
                                if (currentChosenID != null)
                                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                toolbar.setLogo(R.drawable.ic_logo);
                                toolbar.setTitle("");
                                mIsShowLikedRadioStation = false;
                                mActivity.changeLikedIcon(mIsShowLikedRadioStation);
                                break;

                            case R.id.view:
                                // The watched list is loaded from Room in the background and shown
                                // when the query returns.
                                getWatchedStationsData();
                                mNavigationView.setCheckedItem(R.id.view);
                                mCurrentChosenID = "";
                                previousTypeOfList = null;
                                mSearchText = "";
                                searchView.setQuery("", false);
                                if (currentChosenID != null)
                                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                toolbar.setLogo(null);
                                toolbar.setTitle(getString(R.string.viewed));
                                mIsShowLikedRadioStation = false;
                                mActivity.changeLikedIcon(mIsShowLikedRadioStation);
                                break;
                        }

                        // close navigation drawer
                        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                            mDrawerLayout.closeDrawer(Gravity.START);
                        }

                        // These lines run for every item, including ids not handled by the switch,
                        // so any drawer tap leaves the search closed and empty.
                        mSearchText = "";
                        searchView.setQuery("", false);
                        searchView.setIconified(true);
                        ((MainActivity) requireActivity()).checkSettings();
                        return true;
                    });
        }
    }



    /**
     * Starts a new batch of native ad requests. The 30-second check is scheduled first, so a batch
     * that never delivers is noticed. Ads arrive one by one through the callback and are appended
     * to nativeAds, and lists built before then use placeholders and retry.
     */
    private void loadNativeAds() {
        // Skips the request when the fragment is not attached, since the builder needs the
        // activity and a string resource.
        if (!isAdded()) return;

        scheduleAdLoadCheck();
        // A new list replaces the old one. Mixed lists built earlier keep their own references to
        // the old ads.
        nativeAds = new ArrayList<>();
        adloadingerrors.clear();
        adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad))
                .forUnifiedNativeAd(unifiedNativeAd -> {

                    // A null ad is logged and dropped, so nativeAds only holds real ads.
                    if (unifiedNativeAd == null) {
                        Log.e("RadioStations", "null native ad!");
                        return;
                    }

                    if (unifiedNativeAd != null) {
                        nativeAds.add(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // Each failure code is kept for the report made once the retries are used
                        // up.
                        adloadingerrors.add(String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                }).build();

        AdRequest.Builder builder = new AdRequest.Builder();
        // Requests up to 20 ads in one call. Each ad that loads is delivered separately to the
        // callback above.
        adLoader.loadAds(builder.build(), 20);

    }

    /**
     * Runs 30 seconds after a request batch. If no ad has arrived by then, it counts a failure and
     * requests again, and that request schedules the next check. On the 11th empty check the count
     * exceeds 10, the collected error codes are reported to Crashlytics and the chain stops. A
     * check that finds at least one ad ends the chain quietly.
     */
    private void scheduleAdLoadCheck() {
        Single.timer(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (nativeAds.size() < 1) {
                        nativeAdLoadingErrors++;
                        if (nativeAdLoadingErrors > 10) {
                            FirebaseCrashlytics.getInstance().recordException(new AdvertisementException("could not load advertismenet:" + adloadingerrors));
                        } else {
                            Log.e("RadioStations", "no ad loaded yet");
                            loadNativeAds();
                        }
                    }
                }, error -> {
                    FirebaseCrashlytics.getInstance().recordException(new AdvertisementException("could not load advertismenet:" + adloadingerrors));
                });

    }

    UnifiedNativeAd getOfflineUnifiedNativeAd() {
        return new UnifiedNativeAd() {
            @Override
            public NativeAd.Image getIcon() {
                return null;
            }

            @Override
            protected Object zzbe() {
                return ObjectWrapper.wrap(new Object());
            }

            @Override
            public String getBody() {
                return "";
            }

            @Override
            public Object zzbh() {
                return ObjectWrapper.wrap(new Object());
            }

            @Override
            public void performClick(Bundle bundle) {

            }

            @Override
            public void cancelUnconfirmedClick() {

            }

            @Override
            public boolean recordImpression(Bundle bundle) {
                // Reports that no impression was recorded.
                return false;
            }

            @Override
            public List<NativeAd.Image> getImages() {
                return null;
            }

            @Override
            public String getHeadline() {
                return "";
            }

            @Override
            public String getCallToAction() {
                return "";
            }

            @Override
            public Double getStarRating() {
                // A zero rating instead of null, for adapters that read the rating.
                return 0.0;
            }

            @Override
            public String getStore() {
                return "";
            }

            @Override
            public String getPrice() {
                return "";
            }

            @Override
            public String getAdvertiser() {
                return "";
            }

            @Override
            public void reportTouchEvent(Bundle bundle) {

            }

            @Override
            public void setUnconfirmedClickListener(UnconfirmedClickListener unconfirmedClickListener) {
            }

            @Override
            public VideoController getVideoController() {
                return null;
            }

            @Override
            public NativeAd.AdChoicesInfo getAdChoicesInfo() {
                return null;
            }

            @Override
            public void destroy() {

            }

            @Override
            public Bundle getExtras() {
                return null;
            }

            @Override
            public String getMediationAdapterClassName() {
                return "";
            }


        };
    }

    /**
     * Builds listWithAd from a station list and hands it to the adapter through initAdapter. Any
     * pending retry is disposed first, so only the most recent list is retried. In grid mode the
     * list is copied without ads. Otherwise every 20th slot gets an ad: a random loaded ad when
     * any exist, or a placeholder followed by a retry 10 seconds later.
     */
    private void insertAdsInMenuItems(List<StationModel> stationModelList) {
        if (mAdRetryDisposable != null) mAdRetryDisposable.dispose();
        Log.d(RESULT_VARIABLES.ERRORS_TAG, "INSER WORKED");
        listWithAd = new ArrayList<>();
        listWithAd.addAll(stationModelList);

        // Grid mode shows its ad in the separate grid ad view, so the mixed list holds stations
        // only.
        if (mIsGridRecyclerView) {
            initAdapter();
            return;
        }

        if (nativeAds.size() > 0) {
            isAdPopulated = true;

            // A new Random per call, so the same list can get different ads each time it is
            // rebuilt. The same ad may fill more than one slot.
            Random rand = new Random();
            for (int i = 0; i < stationModelList.size(); i++) {
                // The loop runs over the original size while inserting into the growing mixed
                // list. For 45 stations it inserts at 0, 20 and 40. After the first insert, index
                // 20 holds station 19, so the ad goes before it. The result has 48 entries, with
                // ads at 0, 20 and 40 and 19 stations between ads. An empty list gets no ads.
                if (i % AD_EVERY_X_STATIONS == 0) {
                    int randomIndex = rand.nextInt(nativeAds.size());
                    listWithAd.add(i, nativeAds.get(randomIndex));
                }

            }
        } else {
            // placeholders until real native ads arrive, then retry
            for (int i = 0; i < stationModelList.size(); i++) {
                if (i % AD_EVERY_X_STATIONS == 0) {
                    UnifiedNativeAd ad = getOfflineUnifiedNativeAd();
                    // A null check before inserting. In the city and genre versions the
                    // placeholder goes in without this check.
                    if (ad != null) {
                        listWithAd.add(i, ad);
                    }
                }

            }
            // The list with placeholders is shown at once, so stations appear without waiting for
            // real ads.
            initAdapter();
            // Retries every 10 seconds until at least one native ad has loaded. Each retry
            // rebuilds listWithAd from the same stationModelList and hands it to the adapter
            // again, unless a newer list or the view's end has disposed of it.
            mAdRetryDisposable = Single.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {

                        // The retry rebuilds from the list captured by this call. A newer call,
                        // such as a search or a list change, disposes this timer first.
                        insertAdsInMenuItems(stationModelList);


                    }, error -> {
                    });

            return;
        }

        initAdapter();
    }

    /**
     * City version of the ad insertion. It writes cityWithAd instead of listWithAd and has no grid
     * branch. With no loaded ads it shows placeholders and retries every 10 seconds with the same
     * city list, until ads exist or a newer insert call disposes the retry.
     */
    private void insertCityAdsInMenuItems(List<CityWithStationCount> stationModelList) {
        if (mAdRetryDisposable != null) mAdRetryDisposable.dispose();

        cityWithAd = new ArrayList<>();
        cityWithAd.addAll(stationModelList);

        // The same slot rule as for stations: 30 cities get ads at 0 and 20, giving 32 rows.
        if (nativeAds.size() > 0) {
            Random rand = new Random();
            for (int i = 0; i < stationModelList.size(); i++) {
                if (i % AD_EVERY_X_STATIONS == 0) {
                    int randomIndex = rand.nextInt(nativeAds.size());
                    cityWithAd.add(i, nativeAds.get(randomIndex));
                }

            }
        } else {
            for (int i = 0; i < stationModelList.size(); i++) {
                if (i % AD_EVERY_X_STATIONS == 0) {
                    UnifiedNativeAd ad = getOfflineUnifiedNativeAd();
                    cityWithAd.add(i, ad);
                }

            }
            initAdapter();
            // Each retry calls this method again. The new call disposes this timer's handle, which
            // has already fired, and schedules the next one if ads are still missing.
            mAdRetryDisposable = Single.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {

                        insertCityAdsInMenuItems(stationModelList);


                    }, error -> {
                    });
            return;
        }
        initAdapter();
    }

    /**
     * Genre version of the ad insertion, building genreWithAd. The retry timer only rebuilds while
     * the genre list is still on screen when it fires.
     */
    private void insertGenreAdsInMenuItems(List<GenreWithStationCount> stationModelList) {
        if (mAdRetryDisposable != null) mAdRetryDisposable.dispose();

        genreWithAd = new ArrayList<>();
        genreWithAd.addAll(stationModelList);

        if (nativeAds.size() > 0) {
            Random rand = new Random();
            for (int i = 0; i < stationModelList.size(); i++) {
                if (i % AD_EVERY_X_STATIONS == 0) {
                    int randomIndex = rand.nextInt(nativeAds.size());
                    genreWithAd.add(i, nativeAds.get(randomIndex));
                }

            }
        } else {
            for (int i = 0; i < stationModelList.size(); i++) {
                if (i % AD_EVERY_X_STATIONS == 0) {
                    UnifiedNativeAd ad = getOfflineUnifiedNativeAd();
                    genreWithAd.add(i, ad);
                }

            }
            initAdapter();

            mAdRetryDisposable = Single.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                        // If the user has left the genre list by then, the retry does nothing and
                        // no further retry is scheduled.
                        switch(currentTypeOfList){
                            case GENRE:
                                insertGenreAdsInMenuItems(stationModelList);
                                break;
                        }

                    }, error -> {
                    });
            return;
        }
        initAdapter();
    }


    /**
     * Hands the mixed list for the current list type to its adapter. In list mode an existing
     * adapter only gets the new list, and a new adapter is created when the caller has set the
     * field to null first. Grid mode builds a new 3-column GridLayoutManager and a new grid
     * adapter on every call. Any exception is printed and swallowed, which leaves the previous
     * adapter on screen.
     */
    void initAdapter()
    {
        try {
            switch (currentTypeOfList) {
                case STATIONS:

                    if (mIsGridRecyclerView) {

                        // Grid mode sets its own layout manager here. List modes rely on the
                        // linear manager set by initRecyclerView or initWatchedRecyclerView before
                        // this call.
                        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
                        mRecyclerView.setLayoutManager(layoutManager);

                        mRadioStationsGridAdapter = new RadioStationsGridAdapter(listWithAd, this, mActivity);
                        mRecyclerView.setAdapter(mRadioStationsGridAdapter);
                        return;
                    } else {

                        if (mRadioStationsListAdapter != null) {
                            // The existing list adapter takes the new data, which keeps the scroll
                            // position's adapter in place.
                            mRadioStationsListAdapter.setNewList(listWithAd);
                            mRecyclerView.invalidate();
                            return;
                        }

                        mRadioStationsListAdapter = new RadioStationsListAdapter(listWithAd, this, mActivity, currentTheme);
                        mRecyclerView.setAdapter(mRadioStationsListAdapter);
                    }

                    break;
                case CITY:
                    Log.d(RESULT_VARIABLES.ERRORS_TAG, "Worked city");
                    if (mCityAdapter != null) {
                        mCityAdapter.setNewList(cityWithAd);
                        return;
                    } else {
                        // City and genre rows report taps through onClickItem, the same method
                        // used for station rows.
                        mCityAdapter = new CityAdapter(cityWithAd, this::onClickItem, mActivity, currentTheme);
                        mRecyclerView.setAdapter(mCityAdapter);
                    }

                    break;
                case GENRE:
                    if (mGenreAdapter != null) {
                        mGenreAdapter.setNewList(genreWithAd);
                        return;
                    } else {
                        mGenreAdapter = new GenreAdapter(genreWithAd, this::onClickItem, mActivity, currentTheme);
                        mRecyclerView.setAdapter(mGenreAdapter);

                    }

                    break;

                case VIEWED:

                    // The watched list in grid mode uses the same grid adapter type as the
                    // stations list.
                    if (mIsGridRecyclerView) {

                        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRadioStationsGridAdapter = new RadioStationsGridAdapter(listWithAd, this, mActivity);
                        mRecyclerView.setAdapter(mRadioStationsGridAdapter);
                    } else {

                        if (mRadioStationsListAdapter != null) {
                            mRadioStationsListAdapter.setNewList(listWithAd);
                            return;
                        }


                        mRadioStationsListAdapter = new RadioStationsListAdapter(listWithAd, this, mActivity, currentTheme);
                        mRecyclerView.setAdapter(mRadioStationsListAdapter);
                    }

                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The cast means this fragment can only be attached to MainActivity. Any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
        Log.d("MainActivity", "Attached");
    }

    /**
     * Runs for each new view, also after a rotation of the retained instance. It inflates the
     * light or dark layout, binds the views and resets the list type to CITY.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int themeLayout = R.layout.fragment_radio_stations;
        if (currentTheme.equals(Theme.LIGHT))
            themeLayout = R.layout.fragment_radio_stations;
        else themeLayout = R.layout.fragment_radio_stations_dark;

        // The bound fields point into this view until onDestroyView unbinds them.
        v = inflater.inflate(themeLayout, container, false);

        mUnbinder = ButterKnife.bind(this, v);
        // onViewCreated passes this value as the list-type argument to getStationsData, which then
        // switches the screen to STATIONS.
        currentTypeOfList = TypeOfList.CITY;
        // The retained instance makes its view again after a rotation, in a new activity: the
        // drawer listener set in onCreate goes to the new drawer, toolbar and menu.
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        toolbar = getActivity().findViewById(R.id.toolbar);
        mNavigationView = getActivity().findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(mNavigationListener);

        if (getArguments() != null) {

            mId = getArguments().getString(ID);
            // Converts the stored ordinal back to the enum written by newInstance.
            mTypeOfList = TypeOfList.values()[getArguments().getInt(TYPE_OF_LIST)];
        }

        // The back handler needs the root view, so it is installed once v is set.
        setOnBackPressedListener();


        return v;
    }


    /**
     * Order matters here. initFragment opens Realm before getStationsData queries it, and the icon
     * ids below are assigned before the delayed callbacks read them. With an alarm station the
     * player opens after 2 seconds and starts 2 seconds later. Otherwise the stored settings are
     * read after a 2-second delay to decide what to reopen.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDescription.setText("");
        initFragment();

        getStationsData(mCurrentChosenID, currentTypeOfList);

        // An empty ID argument takes the settings path in the else branch.
        if (!alarmPlayingSong.equals("")) {
            Disposable disposable =  Single.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(second -> {

                        // autoStart true makes setPlayer start playback after its own 2-second
                        // delay, about 4 seconds after the view was created.
                        setPlayer(alarmPlayingSong, true, true);

                        // Smooth music starts the volume ramp right after the player opens.
                        if (mIsSmoothMusic)
                            setSmoothMusic();
                    },throwable1 -> {});
            disposeBag.add(disposable);
        }
        else {
            Disposable disposable =
                    DBInstanceSingleton.getDatabase(getActivity()).daoInterface().getUSettings().delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(settings -> {
                        Log.d("MainActivity", "Results from settings");
                        // Decision table. With a saved autoplay id and autoplay allowed, that id
                        // is opened and started. With a saved id while the app is already playing
                        // but autoplay is not allowed, the app's current station is opened without
                        // starting. Without a saved id, the app's current station is opened if
                        // there is one. An error, such as an empty settings table, is only logged.
                        if (settings != null) {
                            Log.d("MainActivity", "Is autoplay" + settings.getAutoPlaySongID());
                            if (settings.getAutoPlaySongID() != null) {
                                if (isAutoPlayAllowed || PelteTraApplication.from(getContext()).isMusicPlaying()) {

                                    if (isAutoPlayAllowed) {

                                        // The saved id becomes the application's current station
                                        // before the player reads it.
                                        PelteTraApplication.getInstance().setCurrentRadioStationID(settings.getAutoPlaySongID());
                                        currentPlayingID = settings.getAutoPlaySongID();
                                        setPlayer(settings.getAutoPlaySongID(), true, true);
                                    } else {
                                        if (!TextUtils.isEmpty(PelteTraApplication.from(getContext()).getCurrentRadioStationID())) {
                                            currentPlayingID = PelteTraApplication.from(getContext()).getCurrentRadioStationID();
                                            setPlayer(PelteTraApplication.from(getContext()).getCurrentRadioStationID(), true, false);

                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(PelteTraApplication.from(getContext()).getCurrentRadioStationID())) {
                                    currentPlayingID = PelteTraApplication.from(getContext()).getCurrentRadioStationID();
                                    setPlayer(PelteTraApplication.from(getContext()).getCurrentRadioStationID(), true, false);

                                }
                            }
                        }

                    }, throwable -> {
                        Log.d("MainActivity", "Results from settings" + throwable);
                    });
            disposeBag.add(disposable);
        }

        // Set after the timers above have started. Their callbacks run on the main thread after
        // this method returns, so setPlayer sees these values.
        pauseID = R.drawable.ic_pause_blue_minimize;
        playID = R.drawable.ic_play_button_dark;

        if (currentTheme.equals(Theme.LIGHT)) {
            minimizePlayID = R.drawable.ic_play_button_white;
            minimizePauseID = R.drawable.ic_pause_white_minimize;
            cancelID = R.drawable.ic_cancel_light;
        } else {
            minimizePlayID = R.drawable.ic_play_button_dark;
            minimizePauseID = R.drawable.ic_pause_blue_minimize;
            cancelID = R.drawable.ic_cancel_dark;
        }

        setPanelStateListener();

        // The banner starts hidden, and the ad listener in setUpBanner shows it once an ad loads.
        hideBanner();
        setUpBanner();
    }

    /**
     * Creates the square banner, loads it and adds it to bannerContainer. getDimension returns
     * pixels and AdSize takes density-independent units, so the size is divided by the density. A
     * dimension of 570 px on a screen with density 3.0 gives a 190 x 190 ad. The banner is shown
     * only after onAdLoaded, a failure hides it, and the close button hides it too.
     */
    void setUpBanner() {

        mAdView = new AdView(getActivity());

        float displayDivider = getResources().getDisplayMetrics().density;

        float sizeInDims = getResources().getDimension(R.dimen._190sdp);
        int screenDims = (int) (sizeInDims / displayDivider);
        AdSize adSize = new AdSize(screenDims, screenDims);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        hideBanner();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(RESULT_VARIABLES.ERRORS_TAG, "Ad error " + errorCode);
                hideBanner();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(RESULT_VARIABLES.ERRORS_TAG, "Ad loaded");
                showBanner();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

        // Each call adds another AdView to the container.
        bannerContainer.addView(mAdView);


        closeBanner.setOnClickListener(view -> {

            hideBanner();
        });

    }

    /**
     * Shows the station logo card in place of the banner. Exceptions, such as a null bound view
     * after unbinding, are printed and ignored.
     */
    void hideBanner() {
        try {
            cvLogo.setVisibility(View.VISIBLE);
            if (mAdView != null) {
                mAdView.setVisibility(View.INVISIBLE);
            }
            closeBanner.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the logo card and shows the banner and its close button. setPlayer calls this before
     * the new ad request has finished.
     */
    void showBanner() {
        try {
            cvLogo.setVisibility(View.INVISIBLE);
            if (mAdView != null) {
                mAdView.setVisibility(View.VISIBLE);
            }
            closeBanner.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the back key on the fragment's root view, which must be focusable and focused to get
     * key events. The search view takes focus while it is open, so its close and focus-loss
     * listeners call this again. Every back event is consumed, so the system back handling never
     * sees it while this view has focus.
     */
    void setOnBackPressedListener() {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener((v, keyCode, event) -> {
            // On key release, back first collapses an open panel, then closes the liked view or
            // returns from a station list to its city or genre, and otherwise closes the search.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                // ANCHORED and DRAGGING count as open here, so they also collapse.
                if (!panelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED) && !panelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                } else if (searchView.isIconified()) {
                    if (mIsShowLikedRadioStation) {
                        Log.d(RESULT_VARIABLES.ERRORS_TAG, "Is liked " + mIsShowLikedRadioStation);
                        onClickLikedRadioStation();
                    } else {
                        // A top-level list has no previous type, so back does nothing there.
                        if (previousTypeOfList != null) {
                            switch (previousTypeOfList) {
                                case CITY:
                                    getCityData();
                                    setNavigationIcon();
                                    break;
                                case GENRE:
                                    getGenresData();
                                    setNavigationIcon();
                                    break;
                            }
                        }
                    }
                } else {
                    searchView.setIconified(true);
                }
                return true;
            } else if(keyCode == KeyEvent.KEYCODE_BACK) {

                // On key press the activity finishes when the fragment back stack has more than
                // one entry. Otherwise the press is consumed with no effect.
                if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1)
                    requireActivity().finish();

                return true;

            }
            return false;
        });
    }

    /**
     * Runs each time the options menu is prepared. It takes the search view from the menu item and
     * wires it up again. Each call runs initSearch, which adds one more subscription to
     * disposeBag. Only the newest one receives text, since the query listener is replaced each
     * time.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.searchBar);
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search));
        // Closing the search gives focus back to the root view, so back keeps working. Returning
        // false keeps the default close behavior.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                setOnBackPressedListener();

                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(RESULT_VARIABLES.ERRORS_TAG, "Focus " + hasFocus);
                if (!hasFocus) {
                    setOnBackPressedListener();

                }
            }
        });
        // Opening the search collapses the player once a station has been chosen.
        searchView.setOnSearchClickListener(n -> {
            if (currentChosenID != null)
                panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });

        initSearch();


        Log.d("MainActivity", "OnPrepareOptionsMenu");
        // Keeps the activity's liked icon in step with the current view.
        mActivity.changeLikedIcon(mIsShowLikedRadioStation);


    }

    /**
     * Fades the overlay and swaps the collapsed and expanded controls as the panel slides.
     * slideOffset runs from 0 (collapsed) to 1 (expanded). The alpha rises to its peak at the
     * midpoint and falls to 0 at full expansion.
     */
    private void setPanelStateListener() {
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                int alpha = 0;
                // Lower half, where the mini controls are visible. At offset 0.25, 255 x 0.25
                // truncates to 63 and doubles to 126. At 0.5 it gives 127 and then 254. Exactly
                // 0.5 takes this branch.
                if (slideOffset <= 0.5) {

                    alpha = (int) (255 * slideOffset);
                    alpha *= 2;
                    tvTitle.setVisibility(View.VISIBLE);
                    tvDescription.setVisibility(View.VISIBLE);
                    grayBlock.getBackground().setAlpha(255);
                    mTVName.setVisibility(View.INVISIBLE);
                    minimizePlay.setVisibility(View.VISIBLE);

                    // The mini spinner is only shown while loading. Its hiding is left to the
                    // status callbacks.
                    if (isLoading)
                        minimizeLoadingProgressBar.setVisibility(View.VISIBLE);

                    hide.setVisibility(View.INVISIBLE);
                    like.setVisibility(View.INVISIBLE);
                    miniIcon.setVisibility(View.VISIBLE);
                    minimizeLike.setVisibility(View.VISIBLE);
                    hiddenContainer.getBackground().setAlpha(alpha);


                } else if (slideOffset >= 0.5) {
                    // Upper half, where the full controls are visible. At offset 0.75, 255 x 0.25
                    // gives 63 and then 126. At 1.0 the alpha is 0.
                    alpha = (int) (255 * Math.abs(1 - slideOffset));
                    alpha *= 2;
                    hiddenContainer.getBackground().setAlpha(alpha);
                    mTVName.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.INVISIBLE);
                    tvDescription.setVisibility(View.INVISIBLE);
                    hide.setVisibility(View.VISIBLE);
                    if (isLoading)
                        minimizeLoadingProgressBar.setVisibility(View.INVISIBLE);
                    like.setVisibility(View.VISIBLE);
                    miniIcon.setVisibility(View.INVISIBLE);
                    minimizePlay.setVisibility(View.INVISIBLE);
                    minimizeLike.setVisibility(View.INVISIBLE);
                    grayBlock.getBackground().setAlpha(0);
                }
                System.out.println("something happen" + panelLayout.getPanelState().name() + slideOffset);
                // Once a station has played, the collapsed panel keeps at least the 60sdp height,
                // so the mini player stays visible.
                if (currentPlayingID != null && panelLayout.getPanelHeight() <= getResources().getDimensionPixelOffset(R.dimen._60sdp)) {
                    panelLayout.setPanelHeight(getResources().getDimensionPixelOffset(R.dimen._60sdp));
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                switch (newState) {

                    case EXPANDED:
                        break;
                    // On collapse the mini player goes back to the playing station, without
                    // expanding or starting it, and the playing row becomes the selected row
                    // again. A station viewed in the expanded panel but not played is dropped
                    // here.
                    case COLLAPSED:
                        if (currentPlayingID != null) {
                            mRadioStationPosition = mRadioStationPlayingPosition;
                            setPlayer(currentPlayingID, false, false);
                            panelLayout.setPanelHeight(getResources().getDimensionPixelOffset(R.dimen._60sdp));
                            Log.d("MainActivity", mCurrentBitrate + " " + PelteTraApplication.from(getContext()).getStreamUrl());
                        }
                        break;
                    case ANCHORED:
                        break;
                    case HIDDEN:
                        break;

                }
            }
        });

    }

    /**
     * Sets the music volume to 0, then raises it by one step per second. Observable.range(0, 15)
     * emits 0 through 14. concatMap delays each value by 1 second one after another, so the volume
     * is 0 at 1 s, 1 at 2 s and so on, up to 14 at 15 s. The values are absolute volume indices
     * for STREAM_MUSIC.
     */
    void setSmoothMusic() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);


        // raise the volume from 0 by one step per second
        Disposable smoothmusic = Observable.range(0, 15)
                .concatMap(x -> Observable.just(x).delay(1000, TimeUnit.MILLISECONDS))
                .subscribe((x) -> {

                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, x, 0);

                }, throwable -> {

                });
        disposeBag.add(smoothmusic);
    }

    /**
     * Sets up the linear layout for the watched list with one divider, then builds the mixed list.
     * insertAdsInMenuItems ends in initAdapter, which uses the VIEWED branch because
     * currentTypeOfList is already VIEWED.
     */
    public void initWatchedRecyclerView(List<StationModel> stations) {
        mListType = 0;
        // Each setup path removes the earlier divider before adding its own, so one divider at
        // most is in place.
        for (int i = 0; i < mRecyclerView.getItemDecorationCount(); i++) {
            mRecyclerView.removeItemDecorationAt(i);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(mDividerItemDecoration);


        mRecyclerView.setLayoutManager(layoutManager);

        // The dark theme replaces the default divider drawable.
        if (currentTheme.equals(Theme.DARK))
            mDividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.recycler_item_decoration));
        insertAdsInMenuItems(stations);
    }

    /**
     * Sets up the linear layout for stations, cities or genres and hides the grid-only ad view. It
     * then passes the source list for currentTypeOfList to the matching ad-insert method, which
     * calls initAdapter.
     */
    public void initRecyclerView() {
        gridAdLayout.setVisibility(View.GONE);
        mListType = 0;
        for (int i = 0; i < mRecyclerView.getItemDecorationCount(); i++) {

            mRecyclerView.removeItemDecorationAt(i);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(mDividerItemDecoration);


        mRecyclerView.setLayoutManager(layoutManager);

        if (currentTheme.equals(Theme.DARK))
            mDividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.recycler_item_decoration));
        // VIEWED is not handled here, since the watched list goes through initWatchedRecyclerView.
        switch (currentTypeOfList) {
            case STATIONS:
                insertAdsInMenuItems(mStationList);
                Log.d(RESULT_VARIABLES.ERRORS_TAG, "STATIONS BILO");
                break;
            case CITY:
                insertCityAdsInMenuItems(mCityWithStationCountList);
                break;

            case GENRE:
                insertGenreAdsInMenuItems(mGenreWithStationCounts);
                break;

        }
    }


    /**
     * Shows the liked stations in numeric menu-index order and puts the favorites title in the
     * toolbar. The list adapter is set to null so that a new one is built. With search text, the
     * full station list is built first through getStationsData, and then the liked stations whose
     * title contains the text, ignoring case, replace it.
     */
    void getLikedStationsData() {

        toolbar.setLogo(null);
        toolbar.setTitle(getString(R.string.favorite));

        currentTypeOfList = TypeOfList.STATIONS;
        mRadioStationsListAdapter = null;

        RealmResults<StationModel> resultsLiked;
        if (!mSearchText.equals("")) {
            // Realm filters by pagetitle here, without regard to case, and the later filterByText
            // applies its own lowercase contains check on top.
            resultsLiked = mRealm.where(StationModel.class).equalTo("isLiked", true).contains("pagetitle", mSearchText, Case.INSENSITIVE).sort(MENU_INDEX, Sort.DESCENDING).findAll();
            getStationsData("", currentTypeOfList);
        } else
            resultsLiked = mRealm.where(StationModel.class).equalTo("isLiked", true).sort(MENU_INDEX, Sort.DESCENDING).findAll();

        // A detached copy that can be reordered in memory. Realm sorted the field as text, and
        // this sort orders by its numeric value. Every menuindex must parse as an int, or
        // Integer.parseInt throws.
        mStationList = mRealm.copyFromRealm(resultsLiked);
        Collections.sort(mStationList, (o1, o2) -> {
            int menu1 = Integer.parseInt(o1.getMenuindex());
            int menu2 = Integer.parseInt(o2.getMenuindex());
            if (menu1 > menu2) return 1;
            if (menu1 < menu2) return -1;
            return 0;
        });
        if (mIsGridRecyclerView) initGridRecyclerView(mStationList);
        else initRecyclerView();

    }

    /**
     * Loads the full station list for an empty id, or the stations of one city or genre, and
     * re-sorts them by numeric menu index. It always sets the screen to STATIONS and sets the list
     * adapter to null. The list-type argument is only read for a non-empty id: GENRE matches
     * genreStringModels.id and CITY matches goroda.idCity.
     */
    private void getStationsData(String id, TypeOfList typeOfList) {
        RealmResults<StationModel> results = null;
        mRadioStationsListAdapter = null;
        currentTypeOfList = TypeOfList.STATIONS;
        if (id.equals("")) {
            // Realm sorts the menu index as text, so "9", "10", "100" come back as "10", "100",
            // "9". The comparator below turns this into 9, 10, 100.
            results = mRealm.where(StationModel.class).sort(MENU_INDEX, Sort.ASCENDING).findAll();
            // The toolbar may not be found yet when this runs, so it is checked here.
            if (toolbar!=null) {
                toolbar.setTitle("");
                toolbar.setLogo(R.drawable.ic_logo);
            }
        }
        else {
             if(toolbar!=null) {
                 toolbar.setTitle(toolbarStringTitle);
                 toolbar.setLogo(null);
             }
            if (typeOfList.equals(TypeOfList.GENRE))
                results = mRealm.where(StationModel.class).equalTo("genreStringModels.id", id).sort(MENU_INDEX, Sort.ASCENDING).findAll();
            if (typeOfList.equals(TypeOfList.CITY))
                results = mRealm.where(StationModel.class).equalTo("goroda.idCity", id).sort(MENU_INDEX, Sort.ASCENDING).findAll();
        }
        // Detached copy, so the sort and later filtering do not touch Realm results.
        mStationList = mRealm.copyFromRealm(results);
        Collections.sort(mStationList, new Comparator<StationModel>() {
            @Override
            public int compare(StationModel o1, StationModel o2) {
                int menu1 = Integer.parseInt(o1.getMenuindex());
                int menu2 = Integer.parseInt(o2.getMenuindex());
                if (menu1 > menu2) return 1;
                if (menu1 < menu2) return -1;
                return 0;
            }
        });
        if (mIsGridRecyclerView) initGridRecyclerView(mStationList);
        else initRecyclerView();
    }


    /**
     * Builds the city list with a station count per city, sorted by count, highest first. It runs
     * one Realm query per city. The city adapter is set to null so that initRecyclerView builds a
     * new one, and the category id and title are cleared.
     */
    private void getCityData() {
        mCityAdapter = null;
        previousTypeOfList= null;
        toolbarStringTitle =null;
        toolbar.setLogo(null);
        toolbar.setTitle(getString(R.string.cities));
        mCityWithStationCountList = new ArrayList<>();
        currentTypeOfList = TypeOfList.CITY;
        Log.d("MainActivity", "City data here");
        mCityList = mRealm.where(CityModel.class).sort("pagetitle", Sort.ASCENDING).findAll();
        for (CityModel city : mCityList
        ) {
            // mStationList is used as scratch space here. After the loop it holds the last city's
            // stations, not the full list.
            mStationList = mRealm.where(StationModel.class).equalTo("goroda.idCity", city.getId()).findAll();
            Log.d("MainActivity", city.getPagetitle());
            CityWithStationCount cityWithStationCount = new CityWithStationCount(city.getPagetitle(), mStationList.size(), city.getId());
            mCityWithStationCountList.add(cityWithStationCount);
        }

        // Sorted from highest count down. Counts 3, 12 and 7 give 12, 7, 3. Collections.sort is
        // stable, so cities with equal counts keep the alphabetical order from the Realm query.
        Collections.sort(mCityWithStationCountList, (o1, o2) -> o2.getStationCount().compareTo(o1.getStationCount()));
        initRecyclerView();
    }
    List<CityModel> models;
    /**
     * Genre version of getCityData: a station count per genre, sorted from highest down, with ties
     * kept in alphabetical order.
     */
    void getGenresData() {
        mGenreAdapter = null;
        previousTypeOfList= null;
        toolbarStringTitle =null;
        toolbar.setLogo(null);
        toolbar.setTitle(getString(R.string.genres));
        mGenreWithStationCounts = new ArrayList<>();
        currentTypeOfList = TypeOfList.GENRE;
        mGenreModels = mRealm.where(GenreModel.class).sort("pagetitle", Sort.ASCENDING).findAll();
        for (GenreModel genre : mGenreModels) {
            // As in getCityData, mStationList is overwritten on every pass through the loop.
            mStationList = mRealm.where(StationModel.class).equalTo("genreStringModels.id", genre.getId()).findAll();
            GenreWithStationCount genreStationList = new GenreWithStationCount(genre.getPagetitle(), mStationList.size(), genre.getId());
            mGenreWithStationCounts.add(genreStationList);
        }
        Collections.sort(mGenreWithStationCounts, (o1, o2) -> o2.getStationCount().compareTo(o1.getStationCount()));
        initRecyclerView();
    }

    /**
     * The metadata request runs on the io scheduler, and the views are updated on the main thread.
     */
    void getStreamTitle(String streamUrl) {
        // A malformed or null URL, or a read failure, yields an empty title. new URL(null) throws
        // MalformedURLException, which is caught here.
        Disposable disposable = Single.fromCallable(() -> {
            IcyStreamMeta icyStreamMeta = new IcyStreamMeta();
            try {

                icyStreamMeta.setStreamUrl(new URL(streamUrl));


                return icyStreamMeta.getStreamTitle();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();

            }
            return "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(streamTitle -> {

                    if (streamTitle != null) {

                        Log.d("MainActivity", streamTitle);
                        // the metadata arrives as ISO-8859-1; re-read its bytes as UTF-8
                        byte[] iso88591Bytes = streamTitle.getBytes("ISO-8859-1");

                        // Undoes a wrong decoding. The UTF-8 bytes C3 A9 of "é", read as
                        // ISO-8859-1, appear as "Ã©". getBytes gives back C3 A9, and decoding
                        // those as UTF-8 yields "é" again.
                        String trackTitle = new String(iso88591Bytes, "utf8");

                        Log.d("MainActivity", "Stream title" + streamTitle);

                        Log.d("MainActivity", "JSON IS VALID" + isJSONValid(trackTitle));
                        // Some streams send the title as JSON. In that case only its "title" field
                        // is shown. If the field is missing, or the JSON is an array, the title
                        // becomes empty and the error goes to Crashlytics.
                        if (isJSONValid(trackTitle)) {
                            // isJSONValid also accepts arrays, and new JSONObject on an array text
                            // throws, so that case reaches the catch.
                            try {
                                JSONObject object = new JSONObject(trackTitle);
                                trackTitle = object.getString("title");
                            } catch (JSONException e) {
                                trackTitle = "";
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        // tvDescription is null after the view is unbound, since this callback can
                        // arrive late. The title is then not shown.
                        if (tvDescription != null) {
                            tvDescription.setText(trackTitle);
                            tv_radio_title.setText(trackTitle);
                        }


                        try {
                            // The media session also gets the station name and the title. Any
                            // failure here, such as a missing station model, is only logged.
                            PelteTraApplication.from(getContext()).updateMediaSessionData(mStationModel.getPagetitle(), trackTitle);

                        } catch (Throwable e) {
                            Log.e("RAFIO_LIST_Fr", e.toString());
                        }
                    }
                }, throwable -> {
                });

        disposeBag.add(disposable);
    }

    /**
     * Fills the player panel for a station: banner, logo, names, like state, one button per
     * stream, and the play icon. Opening a new station while recording stops the recording. Realm
     * is reopened each call and the old instance closed, so objects taken from the old instance
     * must not be used afterwards. It can expand the panel and start playback 2 seconds later.
     */
    void setPlayer(String newID, boolean expandPlayer, boolean autoStart) {
        // Setting the flag to false also ends the copy loop in recordStream2 after its next chunk.
        if (!newID.equals(currentChosenID) && isRecording) {
            isRecording = false;
            stopRecorderCounter();
        }
        try {
            // The application's current station changes even when the panel is only opened and
            // nothing plays.
            PelteTraApplication.getInstance().setCurrentRadioStationID(newID);
            currentChosenID = newID;
            showBanner();
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Each station opened requests a new banner ad, and showBanner above makes the banner
            // visible before that ad is back.
            mAdView.loadAd(adRequest);
            tv_radio_title.setSelected(true);
            tvDescription.setSelected(true);
            parent.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Realm previousRealm = mRealm;
        mRealm = Realm.getInstance(new RealmConfiguration.Builder()
                .name("pelteTra.realm")
                .build());
        // the previous call's instance is released once the new one is open
        if (previousRealm != null) previousRealm.close();

        // The station is looked up in the new instance.
        mStationModel = mRealm.where(StationModel.class).equalTo("id", newID).findFirst();


            // Picasso shows ic_no_image when the logo cannot be loaded.
            if (mIVLogo!=null)   Picasso.get()
                    .load("http://media.example/assets/image/radio/180/" + mStationModel.getImage())
                    .error(R.drawable.ic_no_image)
                    .into(mIVLogo);
            if (miniIcon!=null)   Picasso.get()
                    .load("http://media.example/assets/image/radio/180/" + mStationModel.getImage())
                    .error(R.drawable.ic_no_image)
                    .into(miniIcon);


        Log.d("MainActivity", "http://media.example/assets/image/radio/180/" + mStationModel.getImage());


        if (mTVName!=null)mTVName.setText(mStationModel.getPagetitle());
        if (tvTitle!=null)tvTitle.setText(mStationModel.getPagetitle());
        if (minimizeLike!=null){  minimizeLike.setVisibility(View.VISIBLE);}
        int icon;
        // The empty heart depends on the theme, and the filled heart is the same in both.
        if (currentTheme.equals(Theme.LIGHT))
            icon = R.drawable.ic_not_active_heart;
        else
            icon = R.drawable.ic_not_active_heart_white;
        if (mStationModel.isLiked()) {
            if (like!=null)like.setImageResource(R.drawable.ic_active_heart);
            if (minimizeLike!=null)minimizeLike.setImageResource(R.drawable.ic_active_heart);
        } else {
            if (like!=null)like.setImageResource(icon);
            if (minimizeLike!=null)minimizeLike.setImageResource(icon);
        }

        // Buttons from the previous station are removed before new ones are built. A station
        // without streams gets no buttons and keeps the previous mCurrentBitrate value.
        if (mLLBitrate!=null)mLLBitrate.removeAllViews();
        if (mStationModel.getStreams() != null && mStationModel.getStreams().size() > 0) {
            int currentTextColor ;

            if (currentTheme.equals(Theme.LIGHT))
                currentTextColor = R.color.manatee;
            else
                currentTextColor = R.color.main_player_color;

            // One text button per stream. The first stream starts out selected, and its URL
            // becomes mCurrentBitrate.
            for (int i = 0; i < mStationModel.getStreams().size(); i++) {
                if (mLLBitrate != null) {
                    final int index =i;
                    StreamModel streamModel = mStationModel.getStreams().get(i);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.setMargins(Utils.convertDpToPixel(8, mActivity), 0, Utils.convertDpToPixel(8, mActivity), 0);
                    TextView textView = new TextView(mActivity);
                    textView.setLayoutParams(ll);
                    textView.setText(streamModel.getBitrate());
                    textView.setTextColor(getContext().getResources().getColor(currentTextColor));
                    textView.setPadding(Utils.convertDpToPixel(16, mActivity), Utils.convertDpToPixel(8, mActivity), Utils.convertDpToPixel(16, mActivity), Utils.convertDpToPixel(8, mActivity));
                    textView.setTypeface(ResourcesCompat.getFont(mActivity, R.font.roboto_medium));
                    textView.setBackgroundResource(R.drawable.tv_bitrate_white);
                    // Ids 1 to n identify the buttons inside mLLBitrate, and the click handler
                    // compares view ids against them.
                    textView.setId(i + 1);
                    textView.setElevation(0.1f);
                    if (i == 0) {
                        textView.setBackgroundResource(R.drawable.tv_bitrate);
                        textView.setTextColor(getContext().getResources().getColor(R.color.white));
                        mCurrentBitrate = mStationModel.getStreams().get(i).getUrl();
                    }
                    // A tap selects that stream and calls onClickPlay, which flips the play toggle
                    // and passes the new URL to the activity. It then marks the tapped button as
                    // selected and resets the others.
                    textView.setOnClickListener(view -> {
                        mCurrentBitrate = mStationModel.getStreams().get(index).getUrl();
                        onClickPlay();
                        int childCount = mLLBitrate.getChildCount();
                        for (int i1 = 0; i1 < childCount; i1++) {
                            TextView childAt = (TextView) mLLBitrate.getChildAt(i1);
                            if (view.getId() == childAt.getId()) {
                                childAt.setBackgroundResource(R.drawable.tv_bitrate);
                                childAt.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {
                                childAt.setBackgroundResource(R.drawable.tv_bitrate_white);
                                childAt.setTextColor(getContext().getResources().getColor(currentTextColor));
                            }
                        }
                    });
                    textView.requestLayout();
                    mLLBitrate.addView(textView);
                }
            }
        }
        // Playing means that the application's stream URL equals the selected stream URL. This
        // picks the first icon, and the status flags below can override it.
        boolean isCurrentStreamPlaying = mActivity!=null&& PelteTraApplication.from(getContext()).getStreamUrl() != null && PelteTraApplication.from(getContext()).getStreamUrl().equals(mCurrentBitrate);

        if (mIVPlay != null) {

            if (isCurrentStreamPlaying) {
                Log.d("MainActivity", "Currently we are here and playing songs");
                mIVPlay.setImageResource(pauseID);
                minimizePlay.setImageResource(minimizePauseID);

            } else {
                Log.d("MainActivity", "Currently we are here and not playing songs");
                mIVPlay.setImageResource(playID);
                minimizePlay.setImageResource(minimizePlayID);
            }


            // For the playing station, the callback flags override the icons. They are applied in
            // order, so an error icon wins over play and pause. Another station hides both
            // spinners.
            if (currentPlayingID != null && currentChosenID != null) {
                if (currentPlayingID.equals(currentChosenID)) {

                    if (isPaused) {
                        mIVPlay.setImageResource(playID);
                        minimizePlay.setImageResource(minimizePlayID);
                    }

                    if (isPlaying) {
                        mIVPlay.setImageResource(pauseID);
                        minimizePlay.setImageResource(minimizePauseID);
                    }

                    if (isError) {
                        mIVPlay.setImageResource(cancelID);
                        minimizePlay.setImageResource(cancelID);
                    }
                    if (isLoading) {
                        minimizeLoadingProgressBar.setVisibility(View.VISIBLE);
                        loadingProgressBar.setVisibility(View.VISIBLE);

                    }
                } else {

                    minimizeLoadingProgressBar.setVisibility(View.INVISIBLE);
                    loadingProgressBar.setVisibility(View.INVISIBLE);
                }
            }

        }

        if (hide != null) {
            // The hide button toggles the panel between collapsed and expanded, and does nothing
            // in other states.
            hide.setOnClickListener(view -> {
                if (panelLayout.getPanelState().compareTo(SlidingUpPanelLayout.PanelState.COLLAPSED) == 0) {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else if (panelLayout.getPanelState().compareTo(SlidingUpPanelLayout.PanelState.EXPANDED) == 0) {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                System.out.println("SHOTOBILO");
            });
        }
        if (tvTitle != null) {
            tvTitle.setText(mStationModel.getPagetitle());

            // Fetches the track title for the selected stream. With no streams it passes the
            // previous URL or null, and null ends as an empty title.
            getStreamTitle(mCurrentBitrate);
        }

        if (panelLayout != null && expandPlayer)
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Starts playback 2 seconds after the panel is filled.
        if (autoStart){
            Disposable disposable =Single.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(second -> {
                        onClickPlay();
                    });
            disposeBag.add(disposable);

    }


    }

    /**
     * Prepares the data side before any list is loaded. It starts the native ad requests, opens
     * Realm, hides the player until a station is chosen and loads the stations for the argument
     * list type. It also registers the liked-view toggle with the activity.
     */
    private void initFragment() {
        mIsShowLikedRadioStation = false;

        loadNativeAds();


        // Every query in this class uses this instance until setPlayer replaces it.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder()
                .name("pelteTra.realm")
                .build());


        minimizeLike.setBackground(getContext().getDrawable(R.drawable.ic_not_active_heart));

        // The player stays invisible until setPlayer makes it visible.
        parent.setVisibility(View.INVISIBLE);
        // Realm-managed results sorted by menu index as text, descending. onViewCreated replaces
        // them right after with getStationsData.
        if (mTypeOfList == TypeOfList.ALL) {
            mStationList = mRealm.where(StationModel.class)
                    .sort(MENU_INDEX, Sort.DESCENDING)
                    .findAll();
        } else if (mTypeOfList == TypeOfList.GENRE) {
            RealmResults<StationModel> results = mRealm.where(StationModel.class)
                    .equalTo("genreStringModels.id", mId)
                    .sort(MENU_INDEX, Sort.DESCENDING)
                    .findAll();

            mStationList = results;
        } else {
            RealmResults<StationModel> results = mRealm.where(StationModel.class)
                    .equalTo("goroda.idCity", mId)
                    .sort(MENU_INDEX, Sort.DESCENDING)
                    .findAll();
            mStationList = results;
        }


        if (mActivity != null) {
            mActivity.setLikedRadioStationListener(this::onClickLikedRadioStation);
        }
        Log.d("MainActivity", "Fragment initted");
    }

    @OnClick(R.id.minimize_play)
    void onClickPlayMini() {
        onClickPlay();

    }

    @OnClick(R.id.minimize_like)
    void onClickMinimizeLike() {
        onClickLike();
    }

    /**
     * Flips the liked flag of the chosen station in a Realm write transaction, for a station that
     * is not in the current adapter. It then passes the station to the adapter's insertPos and
     * updates both heart icons.
     */
    void likeInPlayer() {
        StationModel stationModel = mRealm.where(StationModel.class).equalTo("id", currentChosenID).findFirst();
        mRealm.beginTransaction();
        stationModel.setLiked(!stationModel.isLiked());
        mRealm.commitTransaction();
        if (mIsGridRecyclerView)
            mRadioStationsGridAdapter.insertPos(stationModel);
        else
            mRadioStationsListAdapter.insertPos(stationModel);
        int icon;

        if (currentTheme.equals(Theme.LIGHT))
            icon = R.drawable.ic_not_active_heart;
        else
            icon = R.drawable.ic_not_active_heart_white;

        if (stationModel.isLiked()) {
            like.setImageResource(R.drawable.ic_active_heart);
            minimizeLike.setImageResource(R.drawable.ic_active_heart);
        } else {
            like.setImageResource(icon);
            minimizeLike.setImageResource(icon);
        }

    }

    /**
     * Likes or unlikes the station shown in the player. When the current adapter holds it, the
     * position-based onClickLike updates both the row and the player. Otherwise likeInPlayer
     * changes only Realm and the player.
     */
    @OnClick(R.id.iv_like)
    void onClickLike() {
        if (!mIsGridRecyclerView) {
            if (mRadioStationsListAdapter.isContains(currentChosenID))
                onClickLike(mRadioStationsListAdapter.getItemPositionById(currentChosenID));
            else likeInPlayer();
        } else {
            if (mRadioStationsGridAdapter.isContains(currentChosenID))
                onClickLike(mRadioStationsGridAdapter.getItemPositionById(currentChosenID));
            else likeInPlayer();
        }
    }

    /**
     * Play/pause for the chosen station. The chosen station becomes the playing one even when no
     * stream URL is set, while the play toggle flips and the activity is called only when a stream
     * URL is set. The tapped row is remembered as the playing row.
     */
    @OnClick(R.id.iv_play)
    void onClickPlay() {


        if (currentChosenID != null) {
            currentPlayingID = currentChosenID;
        }
        if (mCurrentBitrate != null) {
            isMusicPlaying = !isMusicPlaying;
            setMusicPlaying(mCurrentBitrate, mStationModel.getPagetitle(), isMusicPlaying);

        }
        mRadioStationPlayingPosition = mRadioStationPosition;


    }

    /**
     * Copies a network stream into an mp3 file on external storage until the stream ends or
     * isRecording turns false. It blocks, so it must run off the main thread. The folder is the
     * app name plus "recordedmusic" without whitespace, and the file is the trimmed name plus the
     * start time, such as "rockfm14:05:09.mp3".
     */
    public void recordStream2(String urlPath, String filename) throws IOException {

        // The file name uses hours, minutes and seconds only, so two recordings of one station
        // started at the same time of day on different days share a name.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        URL url = new URL(urlPath);
        URLConnection conn = url.openConnection();
        InputStream inputStream = conn.getInputStream();

        String dirName = (getString(R.string.app_name) + "recordedmusic").replaceAll("\\s","");

        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + dirName);
        if (!dir.exists()) {
            boolean makedirs = dir.mkdirs();
            // If the folder cannot be created, the method closes the connection and returns
            // without writing.
            if (!makedirs) {
                inputStream.close();
                return;
            }
        }
        OutputStream outputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + File.separator + dirName + File.separator + filename.trim() + mDateFormat.format(date) + ".mp3"));


        // A 2,560,000-byte buffer (10240 x 250). Each read returns as many bytes as are available,
        // up to that size.
        int bufferSize = 10240 * 250;
        int len = 0;
        byte[] data = new byte[bufferSize];
        // copy the stream until it ends or recording is stopped
        try {
            // read returns -1 at the end of the stream, and the > 0 test also stops on 0. The flag
            // is checked after each write, so the chunk already read is always written before the
            // loop stops.
            while ((len = inputStream.read(data)) > 0) {
                outputStream.write(data, 0, len);
                if (!isRecording) {


                    break;
                }

            }
            Log.d("MainActivity", Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + filename.trim() + mDateFormat.format(date) + ".mp3");
        } finally {
            // Both streams are closed even when a read or write throws. The IOException still
            // propagates to the caller.
            outputStream.close();
            inputStream.close();
        }
    }


    /**
     * Starts or stops a recording of the selected stream. Without read permission it asks for the
     * storage, network and audio permissions and returns, so that tap does not record. Starting
     * runs recordStream2 on an io thread and shows a toast. Stopping clears the flag, which ends
     * the copy loop, and shows a dialog with the folder path.
     */
    @OnClick(R.id.iv_record)
    void onClickRecord() {

        int permisson = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean readExternalPermission = permisson == PackageManager.PERMISSION_GRANTED;



        if (!readExternalPermission) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET},
                    REQUEST_WRITE_STORAGE);


            return;
        }


        if (!isRecording) {

            isRecording = true;
            if (currentTheme.equals(Theme.LIGHT)) {
                recordPicture.setBackground(getContext().getDrawable(R.drawable.ic_record_active_light));
            }
            else recordPicture.setBackground(getContext().getDrawable(R.drawable.ic_record_active_dark));




            // The station name without dots and whitespace, in lower case. "Radio 1.FM" becomes
            // "radio1fm".
            String name = mStationModel.getPagetitle().replaceAll("\\.", "").replaceAll("\\s", "");
            name = name.toLowerCase();

            Log.d("MainActivity", name);
            String finalName = name;
            Disposable disposable = Completable.fromRunnable(() -> {
                // A fragment detached before the io thread starts records nothing.
                if (!isAdded()) return;

                try {
                    // The timer starts just before the blocking copy, on the io thread. Its ticks
                    // are observed on the main thread.
                    startRecorderCounter();
                    recordStream2(mCurrentBitrate, finalName);

                } catch (IOException e) {



                    // A connection or file error marks the attempt as failed. The completion
                    // handler below then resets the icon and the flag.
                    isErrorRecordHere = true;
                    showErrorRecordDialog();

                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                        if (isErrorRecordHere) {

                            if (currentTheme.equals(Theme.LIGHT)) {
                                recordPicture.setBackground(getContext().getDrawable(R.drawable.ic_record_not_active_light));
                            }
                            else recordPicture.setBackground(getContext().getDrawable(R.drawable.ic_record_not_active_dark));

                            isRecording = false;


                            isErrorRecordHere = false;

                        }
                    });
            disposeBag.add(disposable);

            // The span starts at the name length plus the 7 characters of the fixed prefix, so it
            // colors the text after the name. For a 4-character name it runs from index 11 to the
            // end.
            Spannable spannable = new SpannableString("Запись " + mStationModel.getPagetitle() + " начата");

            spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), mStationModel.getPagetitle().length() + 7, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(getActivity(), spannable, Toast.LENGTH_LONG).show();
        } else {
            if (currentTheme.equals(Theme.LIGHT)) {
                recordPicture.setBackground(getContext().getDrawable(R.drawable.ic_record_not_active_light));
            }
            else recordPicture.setBackground(getContext().getDrawable(R.drawable.ic_record_not_active_dark));

            // Clearing the flag ends the copy loop after its current chunk, which closes the file.
            isRecording = false;
            String filename = (getString(R.string.app_name) + "recordedmusic").replaceAll("\\s", "");
            String filenameFull = Environment.getExternalStorageDirectory() + File.separator + filename + File.separator+"";
            Log.d("MainActivity",""+isErrorRecordHere);

            stopRecorderCounter();
            // The dialog shows the recordings folder, not the single file.
            SuccessDialogFragment.newInstance(getString(R.string.error_recording_title), getString(R.string.data_recorded)+  " "+filenameFull, currentTheme, filenameFull)
                    .show(getFragmentManager(), TAG);


        }


    }


    /**
     * Passes play/pause to the activity. When the local toggle says playback is stopping, the
     * sleep timer is reset first. Any exception, such as a null activity after the view is
     * destroyed, is logged and dropped.
     */
    void setMusicPlaying(String url, String name, boolean isMusicPlaying) {
        try {
            if(!isMusicPlaying){
                resetSleepTimer();
            }

            mActivity.onClickPlayPause(url, name);
        }catch (Exception e){
            Log.e("RadioStations","e:"+e);
        }

    }

    /**
     * IllegalStateException is caught because the dialog cannot be shown once the fragment manager
     * has saved its state, and showing it then only logs.
     */
    void showErrorRecordDialog() {
        try {
            SuccessDialogFragment.newInstance(getString(R.string.error_recording_title),
                    getString(R.string.error_recording), currentTheme, null)
                    .show(getFragmentManager(), TAG);
        } catch (IllegalStateException e) {
            Log.e("RadioStations","log exception show.dialog");
        }
    }

    @OnClick(R.id.iv_list)
    void onClickList() {
    }


    /**
     * Moves the view up by its own height over 500 ms, and fillAfter keeps it at the end position.
     * At the same time it sets the view GONE and starts a delayed transition on the container, so
     * the layout change is animated. The transition captures no values and leaves the RecyclerView
     * and its children out.
     */
    public void slideToBottom(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                -view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);

        Transition transition = new Transition() {
            @Override
            public void captureStartValues(@NonNull TransitionValues transitionValues) {

            }

            @Override
            public void captureEndValues(@NonNull TransitionValues transitionValues) {

            }
        };
        transition.excludeChildren(mRecyclerView, true);
        transition.excludeTarget(mRecyclerView, true);

        TransitionManager.beginDelayedTransition(constraintLayout, transition);
    }

    /**
     * Inverse movement: the view slides from one height above its place down into position while
     * it is made visible, with the same delayed transition on the container.
     */
    public void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                -view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);

        Transition transition = new Transition() {
            @Override
            public void captureStartValues(@NonNull TransitionValues transitionValues) {

            }

            @Override
            public void captureEndValues(@NonNull TransitionValues transitionValues) {

            }
        };

        transition.excludeChildren(mRecyclerView, true);
        transition.excludeTarget(mRecyclerView, true);

        TransitionManager.beginDelayedTransition(constraintLayout, transition);
    }

    /**
     * Toggles the liked flag of the station at an adapter position in the stations or watched
     * list. Positions index listWithAd, ad slots included. The change is written in a Realm
     * transaction and copied onto the list's own object, which may be a detached copy, so the row
     * shows it at once. City and genre lists are ignored. In the liked view the list is rebuilt,
     * so an unliked station disappears, and the player hearts change when it is the chosen
     * station.
     */
    @Override
    public void onClickLike(int position) {
        if (currentTypeOfList.equals(TypeOfList.STATIONS)) {
            StationModel model;
            StationModel stationModelNew;



            // Both branches run the same steps whatever the search text is.
            if (mSearchText.equals("")) {
                model = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();
                mRealm.beginTransaction();
                model.setLiked(!model.isLiked());
                ((StationModel) listWithAd.get(position)).setLiked(model.isLiked());
                mRealm.commitTransaction();
                stationModelNew = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();

            } else {
                model = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();
                mRealm.beginTransaction();
                model.setLiked(!model.isLiked());
                ((StationModel) listWithAd.get(position)).setLiked(model.isLiked());
                mRealm.commitTransaction();
                stationModelNew = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();
            }

            // Only the row at this position is refreshed in the adapter.
            if (mIsGridRecyclerView)
                mRadioStationsGridAdapter.updateLike(position);
            else
                mRadioStationsListAdapter.updateLike(position);

            // Rebuilding the liked view replaces the adapter and the mixed list.
            if (mIsShowLikedRadioStation) getLikedStationsData();

            Log.d(RESULT_VARIABLES.ERRORS_TAG, " " + stationModelNew.getId() + " " + position + " " + stationModelNew.getPagetitle());
            // The player hearts are only touched when the tapped row is the station in the player.
            if (currentChosenID != null && currentChosenID.equals(stationModelNew.getId())) {
                int icon;
                if (currentTheme.equals(Theme.LIGHT))
                    icon = R.drawable.ic_not_active_heart;
                else
                    icon = R.drawable.ic_not_active_heart_white;
                if (model.isLiked()) {
                    like.setImageResource(R.drawable.ic_active_heart);
                    minimizeLike.setImageResource(R.drawable.ic_active_heart);
                } else {
                    like.setImageResource(icon);
                    minimizeLike.setImageResource(icon);
                }
            }


        } else if (currentTypeOfList.equals(TypeOfList.VIEWED)) {
            StationModel model;
            StationModel stationModelNew;

            if (mSearchText.equals("")) {
                model = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();
                mRealm.beginTransaction();
                model.setLiked(!model.isLiked());
                ((StationModel) listWithAd.get(position)).setLiked(model.isLiked());
                mRealm.commitTransaction();
                stationModelNew = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();
            } else {
                model = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();
                mRealm.beginTransaction();
                model.setLiked(!model.isLiked());
                ((StationModel) listWithAd.get(position)).setLiked(model.isLiked());
                mRealm.commitTransaction();
                stationModelNew = mRealm.where(StationModel.class).equalTo("id", ((StationModel) listWithAd.get(position)).getId()).findFirst();
            }

            if (mIsGridRecyclerView)
                mRadioStationsGridAdapter.updateLike(position);
            else
                mRadioStationsListAdapter.updateLike(position);

            if (mIsShowLikedRadioStation) getLikedStationsData();

            Log.d(RESULT_VARIABLES.ERRORS_TAG, " " + stationModelNew.getId() + " " + position + " " + stationModelNew.getPagetitle());
            if (currentChosenID != null && currentChosenID.equals(stationModelNew.getId())) {
                int icon;
                if (currentTheme.equals(Theme.LIGHT))
                    icon = R.drawable.ic_not_active_heart;
                else
                    icon = R.drawable.ic_not_active_heart_white;
                if (model.isLiked()) {
                    like.setImageResource(R.drawable.ic_active_heart);
                    minimizeLike.setImageResource(R.drawable.ic_active_heart);
                } else {
                    like.setImageResource(icon);
                    minimizeLike.setImageResource(icon);
                }
            }


        }

    }


    /**
     * Shows the watched stations from Room in the list or grid. The station list adapter is set to
     * null so that a new one is built. Each stored id is looked up in Realm on the main thread. A
     * query error shows a short toast.
     */
    private void getWatchedStationsData() {
        mRadioStationsListAdapter = null;
        toolbar.setLogo(null);
        toolbar.setTitle(getString(R.string.viewed));
        currentTypeOfList = TypeOfList.VIEWED;
        Disposable disposable = DBInstanceSingleton.getDatabase(getContext()).daoInterface().getWatchedStations().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(watchedStations -> {

                    stationModelsWatchedResult = new ArrayList<>();
                    Collections.sort(watchedStations, new Comparator<WatchedStations>() {
                        @Override
                        public int compare(WatchedStations t1, WatchedStations t2) {
                            if (t2.stationID.equals(t1.stationID)) {
                                return 0;
                            } else {

                                return 1;
                            }

                        }
                    });
                    for (WatchedStations w : watchedStations
                    ) {
                        // An ID with no matching station is skipped, since the later title filter
                        // calls getPagetitle on each entry.
                        StationModel watched = mRealm.where(StationModel.class).equalTo("id", w.stationID).findFirst();
                        // The watched list holds managed Realm objects, not copies.
                        if (watched != null) stationModelsWatchedResult.add(watched);
                    }

                    if (mIsGridRecyclerView)
                        initGridRecyclerView(stationModelsWatchedResult);
                    else initWatchedRecyclerView(stationModelsWatchedResult);


                },throwable -> Toast.makeText(mActivity, "Нет просмотренных станций", Toast.LENGTH_SHORT).show());
        disposeBag.add(disposable);
    }

    /**
     * Feeds the search text into a debounced stream. A value passes only after 500 ms without a
     * new change, so typing "r", "ro", "roc" quickly yields only "roc". Each value becomes
     * mSearchText and filters the current list on the main thread. Submit returns false, so the
     * search view keeps its default submit handling.
     */
    private void initSearch() {
        Disposable disposable = Observable.create((ObservableEmitter<String> emitter) -> {
            this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    emitter.onNext(newText);
                    return false;
                }
            });
        })
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSearchText -> {

                    // The lambda parameter has the same name as the field, so the field is written
                    // through this.
                    this.mSearchText = mSearchText;
                    filterByText();

                }, throwable -> Log.d(TAG, "initSearch: " + throwable.toString()));

        disposeBag.add(disposable);
    }

    /**
     * Filters the source list of the current list type by a lowercase substring match on the name,
     * then rebuilds that list's mixed list and adapter. An empty text matches every entry, so
     * clearing the search restores the full list. "rock" matches "Classic Rock".
     */
    private void filterByText() {


        if (currentTypeOfList.equals(TypeOfList.STATIONS)) {
            // For stations the source is mStationList, which may hold all stations, one category
            // or the liked stations, so the filter stays within that list.
            stationModelsFiltered = Stream.of(mStationList)
                    .filter(stationModel -> stationModel.getPagetitle().toLowerCase().contains(mSearchText.toLowerCase()))
                    .toList();

            insertAdsInMenuItems(stationModelsFiltered);
        }

        if (currentTypeOfList.equals(TypeOfList.VIEWED)) {
            stationModelsWatchedResultFiltered = Stream.of(stationModelsWatchedResult)
                    .filter(stationModel -> stationModel.getPagetitle().toLowerCase().contains(mSearchText.toLowerCase()))
                    .toList();

            insertAdsInMenuItems(stationModelsWatchedResultFiltered);
        }

        if (currentTypeOfList.equals(TypeOfList.CITY)) {
            mCityWithStationCountsFiltered = Stream.of(mCityWithStationCountList)
                    .filter(cityWithStationCount -> cityWithStationCount.getName().toLowerCase().contains(mSearchText.toLowerCase()))
                    .toList();

            insertCityAdsInMenuItems(mCityWithStationCountsFiltered);
        }

        if (currentTypeOfList.equals(TypeOfList.GENRE)) {
            mGenreWithStationCountsFiltered = Stream.of(mGenreWithStationCounts)
                    .filter(genreWithStationCount -> genreWithStationCount.getName().toLowerCase().contains(mSearchText.toLowerCase()))
                    .toList();

            insertGenreAdsInMenuItems(mGenreWithStationCountsFiltered);
        }
    }

    /**
     * Handles a tap on a row at an adapter position, but only while the panel is not expanded. A
     * station row opens the player and is recorded as watched once. A city or genre row opens its
     * station list and remembers where to return to. Taps on ad slots open nothing.
     */
    @Override
    public void onClickItem(int position) {
        mRadioStationPosition = position;

        if (!panelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            switch (currentTypeOfList) {
                case STATIONS:


                    // Only a StationModel opens the player. An ad slot is skipped here.
                    if (listWithAd.size() >= position && listWithAd.get(position) instanceof StationModel) {
                        setPlayer(((StationModel) listWithAd.get(position)).getId(), true, false);
                        currentStationID = ((StationModel) listWithAd.get(position)).getId();
                        setNavigationIcon();
                    }

                    if (previousTypeOfList == null)toolbarStringTitle = null;
                    // Room returns the number of stored entries for this id, and 0 means the
                    // station is added. An ad tap runs this check with the last station id from an
                    // earlier tap.
                    Disposable disposable = DBInstanceSingleton.getDatabase(getContext()).daoInterface().ifWatchedExists(currentStationID).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> {
                                if (integer == 0) {

                                    insertToWatched(currentStationID);
                                    Log.d("MainActivity","We are inserting current stations id "+currentStationID);
                                }



                            }, throwable -> {
                                Log.d("MainActivity","If station exists error"+throwable);

                            });
                    disposeBag.add(disposable);

                    break;
                case CITY:
                    // The position must be inside the list and point at a city, not an ad.
                    if (cityWithAd.size() > position && cityWithAd.get(position) instanceof CityWithStationCount) {

                        toolbarStringTitle = ((CityWithStationCount) cityWithAd.get(position)).getName();
                        getStationsData(((CityWithStationCount) cityWithAd.get(position)).getId(), currentTypeOfList);
                        mCurrentChosenID = ((CityWithStationCount) cityWithAd.get(position)).getId();
                        Log.d("MainActivity", toolbarStringTitle);
                        // The previous type lets back and home return to the city list, and the
                        // toolbar shows the arrow.
                        previousTypeOfList = TypeOfList.CITY;
                        currentTypeOfList = TypeOfList.STATIONS;
                        setNavigationIcon();
                    }

                    break;
                // Same as for cities: a tap on an ad slot is ignored.
                case GENRE:
                    if (genreWithAd.get(position) instanceof GenreWithStationCount) {
                        toolbarStringTitle = ((GenreWithStationCount) genreWithAd.get(position)).getName();
                        getStationsData(((GenreWithStationCount) genreWithAd.get(position)).getId(), currentTypeOfList);
                        mCurrentChosenID = ((GenreWithStationCount) genreWithAd.get(position)).getId();

                        Log.d("MainActivity", toolbarStringTitle);
                        previousTypeOfList = TypeOfList.GENRE;
                        currentTypeOfList = TypeOfList.STATIONS;
                        setNavigationIcon();
                    }
                    break;

                // Watched rows only open the player. They are already in the history, so nothing
                // is recorded.
                case VIEWED:
                    if (listWithAd.get(position) instanceof StationModel) {
                        setPlayer(((StationModel) listWithAd.get(position)).getId(), true, false);
                        setNavigationIcon();

                    }
                    break;
            }
        }
    }
    /**
     * Writes one watched entry on an io thread. It is only called after the existence check, so an
     * id is stored once.
     */
    private void insertToWatched(String currentStationID) {

        disposeBag.add(
                Completable.fromRunnable(() -> {
                    WatchedStations ws = new WatchedStations();
                    ws.setStationID(currentStationID);
                    DBInstanceSingleton.getDatabase(getContext()).daoInterface().insertWatchedValues(ws);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
        );


    }
    /**
     * Installs the toolbar navigation click handler, but only while this fragment is the one in
     * fragment_container. A click on an open, expanded panel collapses it. On city and genre lists
     * it opens the drawer. On station and watched lists it closes the liked view, or returns to
     * the previous city or genre, or opens the drawer when there is no previous list.
     */
    private void setOnHomeListener(){
        if (!isAdded()) return;
        if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RadioStationsListFragment)) return;
        Log.d("MainActivity","Listener set rdy");
        try {
            toolbar.setNavigationOnClickListener(view -> {

                // In other open states, such as ANCHORED, the click does nothing.
                if (!panelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED) && !panelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                    if (panelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }

                } else if (!currentTypeOfList.equals(TypeOfList.STATIONS) && !currentTypeOfList.equals(TypeOfList.VIEWED)) {
                    if (currentTypeOfList.equals(TypeOfList.GENRE) || currentTypeOfList.equals(TypeOfList.CITY)) {
                        if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                            mDrawerLayout.openDrawer(Gravity.START);
                        }
                    }
                } else {
                    if (mIsShowLikedRadioStation) onClickLikedRadioStation();
                    else {
                        if (previousTypeOfList != null) {
                            if (previousTypeOfList.equals(TypeOfList.CITY)) {
                                getCityData();
                                setNavigationIcon();

                            } else if (previousTypeOfList.equals(TypeOfList.GENRE)) {
                                getGenresData();
                                setNavigationIcon();

                            }
                        } else {
                            if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                mDrawerLayout.openDrawer(Gravity.START);
                            }
                        }
                    }
                }
            });
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Matches the icon to the navigation click behavior: an arrow when the station list has a
     * previous city or genre, and the menu icon otherwise. It does nothing when no toolbar was
     * found or another fragment is on screen.
     */
    private void setNavigationIcon() {
        if (toolbar == null) return;
        if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RadioStationsListFragment)) return;
        if (currentTypeOfList.equals(TypeOfList.STATIONS) || currentTypeOfList.equals(TypeOfList.VIEWED)) {
            if (previousTypeOfList != null) {
                Log.d("MainActivity", "PreviousTypeOfList not null");
                toolbar.setNavigationIcon(R.drawable.ic_left);

            } else {
                toolbar.setNavigationIcon(R.drawable.ic_menu);
                Log.d("MainActivity", "PreviousTypeOfList null");

            }
        } else if (currentTypeOfList.equals(TypeOfList.GENRE) || currentTypeOfList.equals(TypeOfList.CITY)) {
            toolbar.setNavigationIcon(R.drawable.ic_menu);
            Log.d("MainActivity", "Current genre or city");
        }

    }

    /**
     * Toggles the liked view. Entering it remembers the current list type and loads the liked
     * stations. Leaving it reloads the remembered list, and a station list comes back with the
     * same category. The final call rebuilds listWithAd from mStationList and hands the current
     * list type's data to its adapter again.
     */
    private void onClickLikedRadioStation() {

        // A station has played, so the player collapses before the list changes.
        if (currentPlayingID!=null){
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        mIsShowLikedRadioStation = !mIsShowLikedRadioStation;
        mActivity.changeLikedIcon(mIsShowLikedRadioStation);

        if (mIsShowLikedRadioStation) {
            likedPreviousList = currentTypeOfList;
            getLikedStationsData();
        } else {
            Log.d("MainActivity", mCurrentChosenID);
            if (likedPreviousList.equals(TypeOfList.STATIONS)) {
                // For a station list of a category, mCurrentChosenID and previousTypeOfList
                // together bring back the same city or genre. Both empty or null loads all
                // stations.
                getStationsData(mCurrentChosenID, previousTypeOfList);
            }
            if (likedPreviousList.equals(TypeOfList.GENRE)) getGenresData();
            if (likedPreviousList.equals(TypeOfList.CITY)) getCityData();
            if (likedPreviousList.equals(TypeOfList.VIEWED)) getWatchedStationsData();


        }

        insertAdsInMenuItems(mStationList);
    }

    /**
     * Fills the separate grid ad view with a random loaded ad and shows it. With no ads loaded yet
     * it retries every 5 seconds, with no limit, until one exists.
     */
    void getNativeAdsForGrid() {

        if (nativeAds != null) {
            if (nativeAds.size() > 0) {
                isAdPopulated = true;
                Random rand = new Random();
                int randomIndex = rand.nextInt(nativeAds.size());

                if (nativeAds.get(randomIndex) != null) {
                    populateNativeAdView(nativeAds.get(randomIndex), nativeGridAdView);
                    gridAdLayout.setVisibility(View.VISIBLE);
                }
            } else {
                Single.timer(5000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            getNativeAdsForGrid();
                        }, error -> {
                        });
            }
        }
    }


    @BindView(R.id.ad_view)
    UnifiedNativeAdView nativeGridAdView;

    /**
     * Grid setup. It starts filling the grid ad view, removes the list divider and builds the
     * station list without inline ads. The grid layout manager is set in initAdapter.
     */
    private void initGridRecyclerView(List<StationModel> stationModelList) {

        getNativeAdsForGrid();
        for (int i = 0; i < mRecyclerView.getItemDecorationCount(); i++) {
            mRecyclerView.removeItemDecorationAt(i);
        }
        insertAdsInMenuItems(stationModelList);
    }


    /**
     * Copies an ad's headline, body and icon into the bound views and registers those views with
     * the UnifiedNativeAdView. setNativeAd is called last, after the views and texts are set, and
     * ties the ad to that view. An empty call-to-action text or a missing icon hides that element,
     * so placeholder ads show blank texts and no icon.
     */
    private void populateNativeAdView(UnifiedNativeAd adFromGoogle, UnifiedNativeAdView adView) {

        adView.setIconView(adIcon);

        adView.setHeadlineView(adHeadLineView);

        adView.setBodyView(adBody);
        adView.setCallToActionView(adCallToAction);

        ((TextView) adView.getHeadlineView()).setText(adFromGoogle.getHeadline());

        ((TextView) adView.getBodyView()).setText(adFromGoogle.getBody());
        NativeAd.Image logo = adFromGoogle.getIcon();


        // A call-to-action button with no or empty text is hidden. Placeholder ads have empty text
        // here.
        if (adFromGoogle.getCallToAction() == null || adFromGoogle.getCallToAction().equals("")) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }


        if (logo == null) {
            adLogo.setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(logo.getDrawable());


            adLogo.setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(adFromGoogle);
    }

    /**
     * Refreshes everything that may have changed while the fragment was hidden. The toolbar title
     * is set right away. The stored settings then decide grid or list mode, after which the
     * navigation icon and home handler are renewed and the current list is reloaded. If the
     * settings read fails, only the icon and the handler are renewed.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.d(RESULT_VARIABLES.ERRORS_TAG, "Is liked" + mIsShowLikedRadioStation);

        DBInstanceSingleton.getDatabase(getContext()).daoInterface().getUSettings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userSettings -> {
                    if (!isAdded()) return;
                    // The stored setting overrides the grid argument each time the fragment
                    // resumes.
                    mIsGridRecyclerView = userSettings.isGrid();

                    setNavigationIcon();
                    setOnHomeListener();

                    if (currentTypeOfList.equals(TypeOfList.STATIONS)) {
                        Log.d("MainActivity", "Current chosenID" + mCurrentChosenID);
                        if (previousTypeOfList != null) getStationsData(mCurrentChosenID, previousTypeOfList);
                        else getStationsData("",currentTypeOfList);

                    }
                    if (currentTypeOfList.equals(TypeOfList.VIEWED))
                        getWatchedStationsData();
                    // The liked list is loaded after the station list, so it is the one left on
                    // screen.
                    if (mIsShowLikedRadioStation)
                        getLikedStationsData();

                }, throwable -> {
                    if (!isAdded()) return;

                    setNavigationIcon();
                    setOnHomeListener();
                });


        // A category title comes first, then the fixed titles of genre, viewed and city lists,
        // then the favorites title. The logo appears only on the plain station list.
        if (toolbar != null) {
            if (toolbarStringTitle!=null) {
                toolbar.setTitle(toolbarStringTitle);
                toolbar.setLogo(null);
            }

            else if (currentTypeOfList.equals(TypeOfList.GENRE)) {
                toolbar.setTitle(R.string.genres);
                toolbar.setLogo(null);
            } else if (currentTypeOfList.equals(TypeOfList.VIEWED)) {
                toolbar.setTitle(R.string.viewed);
                toolbar.setLogo(null);
            } else if (currentTypeOfList.equals(TypeOfList.CITY)) {
                toolbar.setTitle(R.string.cities);
                toolbar.setLogo(null);
            } else if (mIsShowLikedRadioStation) {
                toolbar.setTitle(R.string.favorite);
                toolbar.setLogo(null);
            }else {
                toolbar.setTitle("");
                toolbar.setLogo(R.drawable.ic_logo);
            }
        }


        Log.d(RESULT_VARIABLES.ERRORS_TAG, "Recycler view state " + (mRecyclerView != null));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Returns false for every item, so menu clicks go on to other handlers.
        switch (item.getItemId()) {
            default:
                return false;
        }

    }

    /**
     * Releases the view side of the retained instance. The pending ad retry is disposed, the
     * activity listeners are cleared, the views are unbound, Realm is closed and the activity and
     * adapters are set to null. The lists and ids in other fields survive for the next view, while
     * onViewCreated reopens Realm and reloads the stations.
     */
    @Override
    public void onDestroyView() {
        Log.d("MainActivity", "All disposed");
        super.onDestroyView();
        if (mAdRetryDisposable != null) mAdRetryDisposable.dispose();
        mActivity.setLikedRadioStationListener(null);
        mActivity.setGridRecyclerViewListener(null);
        // ButterKnife sets the bound fields to null here, and late callbacks that touch them must
        // check for that.
        mUnbinder.unbind();
        mUnbinder = null;
        // Closes the instance opened by initFragment or by the last setPlayer call.
        mRealm.close();
        mRealm = null;

        mActivity = null;


        mDividerItemDecoration = null;
        mRadioStationsGridAdapter = null;
        mRadioStationsListAdapter = null;

        mStationList = null;
        // the retained instance keeps this field across a rotation, where onCreate does not run
        mSearchText = "";


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the title polling and the other timers end with the fragment
        disposeBag.dispose();
    }

    /**
     * Replaces the single settings row on an io thread: the old row is deleted, then the given one
     * is inserted. Failures are printed and ignored.
     */
    private void insertAutoPlaySong(UserSettings userSettings) {
        Completable.fromRunnable(() -> {
            try {

                DBInstanceSingleton.getDatabase(getActivity()).daoInterface().deleteUSettings();
                DBInstanceSingleton.getDatabase(getActivity()).daoInterface().insertUSettings(userSettings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    @Override
    public void headphonesDisconnected() {
    }

    @Override public void idleStatus() {

    }

    /**
     * Playback has started. Spinners are hidden, the pause icons shown, the flags set, and the
     * title polling is restarted for the new stream.
     */
    @Override
    public void playStatus() {
        loadingProgressBar.setVisibility(View.GONE);
        minimizeLoadingProgressBar.setVisibility(View.GONE);
        mIVPlay.setImageResource(pauseID);
        minimizePlay.setImageResource(minimizePauseID);
        isPlaying = true;
        isPaused = false;
        isLoading = false;

        // Stops the previous polling before a new one starts, so only one polling chain runs for
        // each playback.
        if (subscribtionDisposable!=null){
            subscribtionDisposable.dispose();
        }

        getInfoStreamUpdating();
    }

    /**
     * Refreshes the track title every 60 seconds while music plays. Each timer runs again until
     * the key has changed. After a newer call raises the key from 3 to 4, the old chain ends at
     * its next tick without fetching.
     */
    private void getInfoStreamUpdating() {
        mInfoStreamUpdatingKey++;

        // each call gets its own key so timers from earlier calls stop
        long key = mInfoStreamUpdatingKey;

        subscribtionDisposable = Single.timer(60, TimeUnit.SECONDS)
                .repeatUntil(() -> key != mInfoStreamUpdatingKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // Fetches the title of the application's stream URL, which may differ from the
                    // stream selected in the panel.
                    if (key == mInfoStreamUpdatingKey && getActivity()!=null && PelteTraApplication.from(getContext()).isMusicPlaying()) {
                        getStreamTitle(PelteTraApplication.from(getContext()).getStreamUrl());
                    }else if (subscribtionDisposable.isDisposed()){
                        subscribtionDisposable.dispose();
                    }
                }, e -> {
                });

        disposeBag.add(subscribtionDisposable);
    }


    /**
     * A stream is loading. The play icon and the panel spinner are shown, and the mini spinner
     * only while the panel is collapsed, where it is visible.
     */
    @Override public void loadingStatus() {
        mIVPlay.setImageResource(playID);
        minimizePlay.setImageResource(minimizePlayID);
        loadingProgressBar.setVisibility(View.VISIBLE);
        if (panelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))
        minimizeLoadingProgressBar.setVisibility(View.VISIBLE);

        isError = false;
        isLoading = true;

    }

    /**
     * Playback failed. The error icon is shown, and after 2 seconds the connection is checked.
     * Without a connection an information dialog appears. With a connection onClickPlay is called
     * again for the chosen stream. Nothing happens once the fragment is detached.
     */
    @Override
    public void errorStatus() {
        if (!isAdded()) return;

        loadingProgressBar.setVisibility(View.GONE);
        minimizeLoadingProgressBar.setVisibility(View.GONE);
        mIVPlay.setImageResource(cancelID);
        minimizePlay.setImageResource(cancelID);
        Log.d("MainActivity", "Error appeared");
        isError = true;
        isLoading = false;
        // Added to disposeBag, so the delayed check ends with the fragment.
        Disposable disposable = NetworkTools.hasInternetConnection(getContext())
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> {
                    if (!isAdded()) return;

                    if (!isConnected) {

                        SuccessDialogFragment.newInstance(getString(R.string.check_internet_connection_title),
                                getString(R.string.check_internet_connection), currentTheme, null)
                                .show(getFragmentManager(), TAG);
                    } else {
                        onClickPlay();

                    }
                }, throwable -> {
                });
        disposeBag.add(disposable);
    }

    /**
     * Returns true when the text parses as a JSON object or a JSON array. "Artist - Song" gives
     * false, {"title":"X"} gives true and [1] gives true.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {

            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }

        return true;
    }
    /**
     * Playback paused. Play icons are shown and the flags updated.
     */
    @Override
    public void pauseStatus() {
        mIVPlay.setImageResource(playID);
        minimizePlay.setImageResource(minimizePlayID);
        isPaused = true;
        isLoading = false;
        isPlaying = false;
    }

    /**
     * Only the flags change, and the icons stay as they were. isPlaying is not cleared here.
     */
    @Override
    public void stopStatus() {
        isPaused = true;
        isLoading = false;
    }
    /**
     * Copies the shown track title to the clipboard and confirms with a toast. An empty title is
     * ignored.
     */
    @OnClick(R.id.tv_super_hits)
    void onTrackTitleClick(){
        String trackTitle = String.valueOf(tv_radio_title.getText());
        if(!TextUtils.isEmpty(trackTitle)){
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("track", trackTitle);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.track_title_copied, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the recording time, updated every second from the uptime clock. After each tick it
     * checks isRecording and stops once the flag is false. An elapsed time of 125,400 ms gives 2
     * minutes and 125 − 120 = 5 seconds, shown as "02:05". From 100 minutes on the minutes take
     * three digits.
     */
    private void startRecorderCounter(){
        mRecordStarted = SystemClock.uptimeMillis();
        mCounter = Single.timer(1, TimeUnit.SECONDS)
                .repeatUntil(() -> !isRecording)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (mCounter.isDisposed()) return;
                    long elapsed = SystemClock.uptimeMillis() - mRecordStarted;
                    String tvTime = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(elapsed),
                            TimeUnit.MILLISECONDS.toSeconds(elapsed)-
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))
                    );

                    recordCounter.setText(tvTime);
                },e -> {});
        disposeBag.add(mCounter);
    }

    /**
     * Drops the timer reference and clears the counter text. The timer itself stops after its next
     * tick, once isRecording is false, so callers clear the flag first.
     */
    private void stopRecorderCounter(){
        mCounter = null;
        recordCounter.setText("");
    }

    UserSettings mUserSettings;
    /**
     * Reads the stored settings on an io thread with a blocking call, and uses a new default
     * UserSettings when the table is empty. The callback then runs on the main thread with
     * mUserSettings set.
     */
    private void loadUserSettings(Runnable r){

        Completable.fromRunnable(() -> {
            try {
                mUserSettings = DBInstanceSingleton.getDatabase(getActivity()).daoInterface().getUSettings().blockingGet();
            } catch (EmptyResultSetException e) {
                mUserSettings = new UserSettings();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (r!=null) r.run();
                });

    }

    /**
     * Turns the sleep timer flag off in the stored settings by rewriting the settings row once
     * they are loaded. The application is told right away to schedule its sleep timer with 0,
     * before the stored settings have been updated.
     */
    private void resetSleepTimer(){
        loadUserSettings(() -> {

        if (mUserSettings !=null) mUserSettings.setSleepTimerEnabled(false);
        Completable.fromRunnable(() -> {
            try {
                // Delete then insert keeps a single settings row, the same scheme as
                // insertAutoPlaySong.
                DBInstanceSingleton.getDatabase(getActivity()).daoInterface().deleteUSettings();
                if (mUserSettings!=null) DBInstanceSingleton.getDatabase(getActivity()).daoInterface().insertUSettings(mUserSettings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        });
        PelteTraApplication.from(getContext()).scheduleSleepTimer(0);
    }

}
