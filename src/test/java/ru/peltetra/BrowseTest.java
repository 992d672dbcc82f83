/*
 * Checks catalogue browsing from the app's start screen: the station list with its ad rows, cities
 * and genres with counts, the drawer, search, likes, viewed stations, the player panel and copying
 * the track title. Before each test a fresh Host starts the app and waits for the main list. Rows
 * are read through shownNames, which lays out the list tall enough to attach every row and turns
 * each into a name, a name with its count, or "ad". What the screens show is compared with Realm's
 * station and city models and the Room watched list. Interactions go through the drawer menu, back
 * key presses, row taps and menu clicks, each followed by a short Host.pass so the main looper
 * settles.
 */
package ru.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.peltetra.activities.MainActivity;
import ru.peltetra.fragments.CitiesFragment;
import ru.peltetra.fragments.RadioStationsListFragment;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.utils.FragmentVariables;

/** Browsing the catalogue from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private Host host;
    private MainActivity main;
    private RecyclerView list;
    /**
     * Opens the app's own Realm file to read station and city models as the test's expected data.
     */
    private Realm realm;

    @Before
    public void start() throws Exception {
        host = new Host();
        main = host.startApp();
        list = main.findViewById(R.id.recycler_view);
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
    }

    @After
    public void stop() {
        // Restores RxJava's computation scheduler that likedStationsShowUnderTheToolbarHeart
        // replaces.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        host.close();
    }

    private StationModel station(String id) {
        return realm.where(StationModel.class).equalTo("id", id).findFirst();
    }

    /**
     * A 20000 px tall layout attaches every row as a child rather than only one screenful. Rows
     * without tv_name are ads and become "ad"; rows whose tv_name parent also holds tv_count
     * become "name:count", for example "X:12".
     */
    private List<String> shownNames() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            names.add(name == null ? "ad" : name.getText() + (name.getParent() != null
                    && ((View) name.getParent()).findViewById(R.id.tv_count) != null
                    ? ":" + ((TextView) ((View) name.getParent()).findViewById(R.id.tv_count)).getText() : ""));
        }
        return names;
    }

    /**
     * performIdentifierAction runs the menu item's selection as a tap would, with no drawer
     * animation.
     */
    private void drawer(int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        Host.pass(300);
    }

    /**
     * Only a key-up of BACK is sent, then 300 ms pass for the fragment change or panel close.
     */
    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.pass(300);
    }

    /**
     * Calls shownNames first so all rows are attached, taps the row whose name matches exactly and
     * throws AssertionError when none does.
     */
    private void tapRow(String name) {
        shownNames();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && text.getText().toString().equals(name)) {
                list.getChildAt(i).findViewById(R.id.rl_main).performClick();
                Host.pass(300);
                return;
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    @Test
    public void allStationsInMenuIndexOrderWithAdsEveryTwentyRows() {
        List<StationModel> stations = realm.copyFromRealm(realm.where(StationModel.class).findAll());
        // Menu index is compared as a number, so "10" sorts after "9".
        stations.sort((a, b) -> Integer.parseInt(a.getMenuindex()) - Integer.parseInt(b.getMenuindex()));
        List<String> expected = new ArrayList<>();
        for (StationModel s : stations) expected.add(s.getPagetitle());
        // Ads are inserted in ascending order, so each index already counts earlier ads: one ad,
        // 19 stations, an ad at 20, 19 more, an ad at 40.
        for (int ad : new int[]{0, 20, 40}) expected.add(ad, "ad");
        assertEquals(expected, shownNames());
    }

    @Test
    public void citiesWithCountsMostFirstOpenTheirStationsAndBackReturns() {
        drawer(R.id.city);
        List<String> cities = shownNames();
        assertEquals("ad", cities.get(0));
        // One ad row plus five cities, with counts never rising down the list.
        assertEquals(6, cities.size());
        for (int i = 2; i < cities.size(); i++) {
            assertTrue(cities.toString(), count(cities.get(i - 1)) >= count(cities.get(i)));
        }
        String first = cities.get(1).split(":")[0];
        tapRow(first);
        String cityId = realm.where(ru.peltetra.models.city.CityModel.class).equalTo("pagetitle", first).findFirst().getId();
        // Counts the stations whose goroda list contains this city's id; that must equal the
        // number the city row showed.
        int inCity = realm.where(StationModel.class).equalTo("goroda.idCity", cityId).findAll().size();
        assertEquals(count(cities.get(1)), inCity);
        // The city's station list is its stations plus one ad row.
        assertEquals(inCity + 1, shownNames().size());
        back();
        assertEquals(cities, shownNames());
    }

    @Test
    public void genresWithCountsOpenTheirStations() {
        drawer(R.id.genre);
        List<String> genres = shownNames();
        assertEquals(6, genres.size());
        String first = genres.get(1).split(":")[0];
        tapRow(first);
        assertEquals(count(genres.get(1)) + 1, shownNames().size());
    }

    @Test
    public void aTapOnTheAdSlotOfGenresOrViewedIsIgnored() {
        RadioStationsListFragment fragment = (RadioStationsListFragment) main.getSupportFragmentManager()
                .findFragmentByTag(FragmentVariables.RADIO_STATIONS_LIST);
        drawer(R.id.genre);
        List<String> genres = shownNames();
        // Position 0 is the ad slot; the tap must be ignored, which the genre tap that follows
        // proves by still opening the right list.
        fragment.onClickItem(0);
        Host.pass(300);
        String first = genres.get(1).split(":")[0];
        tapRow(first);
        assertEquals(count(genres.get(1)) + 1, shownNames().size());

        drawer(R.id.radio);
        String station = shownNames().get(1);
        tapRow(station);
        // The tapped station opened the player panel; back closes it before the drawer is used.
        back();
        drawer(R.id.view);
        fragment.onClickItem(0);
        Host.pass(300);
        // In the viewed list too, tapping the ad slot must leave the list unchanged.
        assertEquals(List.of("ad", station), shownNames());
    }

    @Test
    public void afterARotationLikesAndTheDrawerStillWork() {
        tapRow(shownNames().get(1));
        back();
        // After recreate the old activity's views are gone, so main and list are fetched again.
        host.mainScreen.recreate();
        main = host.mainScreen.get();
        list = main.findViewById(R.id.recycler_view);
        Host.pass(300);
        List<String> names = shownNames();
        // Child 3 is a station row; child 0 is an ad.
        list.getChildAt(3).findViewById(R.id.iv_like).performClick();
        Host.pass(300);
        assertTrue(realm.where(StationModel.class).equalTo("pagetitle", names.get(3)).findFirst().isLiked());
        drawer(R.id.city);
        assertEquals(6, shownNames().size());
        assertTrue(shownNames().get(1).contains(":"));
    }

    @Test
    public void citiesScreenListsTheCitiesMostStationsFirstAndFiltersThem() {
        CitiesFragment cities = CitiesFragment.newInstance();
        // Shows the cities screen directly, without the drawer.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, cities).commitNow();
        Host.pass(300);
        list = cities.requireView().findViewById(R.id.recycler_view);
        List<String> shown = shownNames();
        assertEquals(5, shown.size());
        // This screen has no ad row, so counts are compared from the first row on.
        for (int i = 1; i < shown.size(); i++) assertTrue(shown.toString(), count(shown.get(i - 1)) >= count(shown.get(i)));
        ((EditText) cities.requireView().findViewById(R.id.et_search)).setText("каз");
        Host.pass(300);
        assertEquals(1, shownNames().size());
        assertTrue(shownNames().get(0).startsWith("Казань"));
    }

    /**
     * Takes the number after the colon; an "ad" row has no colon and throws, which is why callers
     * skip it.
     */
    private static int count(String row) {
        return Integer.parseInt(row.split(":")[1]);
    }

    @Test
    public void viewedStationsAreRecordedOnce() {
        List<String> names = shownNames();
        tapRow(names.get(2));
        back(); // the panel is open: close it before the second tap
        // The same station is tapped twice; the watched table must still hold one row.
        tapRow(names.get(2));
        Host.pass(500);
        assertEquals(1, DBInstanceSingleton.getDatabase(main).daoInterface().getWatchedStations()
                .subscribeOn(Schedulers.io()).blockingGet().size());
        back();
        drawer(R.id.view);
        assertEquals(List.of("ad", names.get(2)), shownNames());
    }

    @Test
    public void searchFiltersStationsAndCities() {
        SearchView search = (SearchView) ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.searchBar).getActionView();
        search.setIconified(false);
        search.setQuery("фм", false);
        // The filter applies later, so the list is polled until fewer than 20 rows remain; each
        // remaining row must be an ad or contain the query, ignoring case.
        Host.waitFor("the filtered list", 5000, () -> shownNames().size() < 20);
        for (String name : shownNames()) assertTrue(name, name.equals("ad") || name.toLowerCase().contains("фм"));

        drawer(R.id.city);
        search.setIconified(false);
        search.setQuery("каз", false);
        // Two rows mean one ad and one city.
        Host.waitFor("the filtered cities", 5000, () -> shownNames().size() == 2);
        assertTrue(shownNames().get(1).startsWith("Казань"));
    }

    @Test
    public void tappedStationFillsThePlayerPanel() {
        String name = shownNames().get(1);
        tapRow(name);
        StationModel station = realm.where(StationModel.class).equalTo("pagetitle", name).findFirst();
        View panel = main.findViewById(R.id.parent);
        assertEquals(name, ((TextView) panel.findViewById(R.id.tv_name)).getText().toString());
        LinearLayout chips = panel.findViewById(R.id.ll_bitrate);
        // One bitrate chip per stream, the first labelled with the first stream's bitrate.
        assertEquals(station.getStreams().size(), chips.getChildCount());
        assertEquals(station.getStreams().get(0).getBitrate(), ((TextView) chips.getChildAt(0)).getText().toString());
        // A fresh database has no likes, so the panel shows the inactive heart.
        assertEquals(R.drawable.ic_not_active_heart, shadowOf(((ImageView) panel.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likedStationsShowUnderTheToolbarHeart() {
        // The computation scheduler becomes a TestScheduler, so the ad retry's delay runs only
        // when the clock is advanced by hand.
        TestScheduler adRetryClock = new TestScheduler(); // reset in stop()
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> adRetryClock);
        List<String> names = shownNames();
        list.getChildAt(3).findViewById(R.id.iv_like).performClick();
        Host.pass(300);
        assertTrue(realm.where(StationModel.class).equalTo("pagetitle", names.get(3)).findFirst().isLiked());

        shadowOf(main).clickMenuItem(R.id.liked);
        Host.pass(300);
        // The toolbar heart shows the liked station behind an ad row.
        assertEquals(List.of("ad", names.get(3)), shownNames());
        adRetryClock.advanceTimeBy(5, TimeUnit.SECONDS);

        shadowOf(main).clickMenuItem(R.id.liked);
        Host.pass(300);
        // A second click on the heart goes back to the full list, equal to the first reading.
        assertEquals(names, shownNames());
        // no ad has loaded: the liked list's pending ad retry must not put it back
        adRetryClock.advanceTimeBy(5, TimeUnit.SECONDS);
        Host.pass(300);
        assertEquals(names, shownNames());
    }

    @Test
    public void tappedTrackTitleIsCopied() {
        tapRow(shownNames().get(1));
        TextView title = main.findViewById(R.id.tv_super_hits);
        // The title arrives from the stream's metadata, so it is polled for up to 10 s.
        Host.waitFor("the track title", 10000, () -> title.getText().length() > 0);
        title.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // A tap copies the shown title to the clipboard unchanged.
        assertEquals(title.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(title.getText().toString().contains("Трек"));
    }
}
