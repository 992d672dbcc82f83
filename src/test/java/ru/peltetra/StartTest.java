/*
 * Robolectric tests of app start. The splash downloads the catalogue from the test server into
 * Realm and records when it did so, and a catalogue under a day old is reused at the next start.
 * No network, or loads that fail, bring up a reconnect dialog. Settings stored in the Room
 * database before start choose the theme, the grid layout and autoplay. Each test gets a fresh
 * Host but launches the app itself, so settings and preferences can be written first; Room writes
 * run on the io scheduler and block until stored.
 */
package ru.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.peltetra.activities.MainActivity;
import ru.peltetra.activities.SplashScreenActivity;
import ru.peltetra.adapters.RadioStationsGridAdapter;
import ru.peltetra.models.city.CityModel;
import ru.peltetra.models.janre.GenreModel;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.player.PlaybackStatus;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.roomdb.ThemeState;
import ru.peltetra.roomdb.UserSettings;
import ru.peltetra.utils.Theme;

/** The splash (download, cache, offline), the stored theme and grid, and autoplay at start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Opens the Realm file named pelteTra.realm, where the tests read the stored catalogue.
     */
    private static Realm realm() {
        return Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
    }

    @Test
    public void splashStoresTheCatalogueAndOpensTheMainScreen() {
        host.startApp();
        Realm realm = realm();
        // The test catalogue holds 45 stations, 5 cities and 5 genres.
        assertEquals(45, realm.where(StationModel.class).findAll().size());
        assertEquals(5, realm.where(CityModel.class).findAll().size());
        assertEquals(5, realm.where(GenreModel.class).findAll().size());
        StationModel first = realm.where(StationModel.class).equalTo("id", "1000").findFirst();
        // Each genre of a station must have a matching string model.
        assertEquals(first.getJanre().size(), first.getGenreStringModels().size());
        // A stream URL starting with the server's base URL shows that streams come from the test
        // catalogue.
        assertTrue(first.getStreams().get(0).getUrl().startsWith(host.server.baseUrl()));
        // -1 is the default for a missing key, so any positive value shows the download time was
        // stored.
        assertTrue(host.app.getSharedPreferences(PelteTraApplication.SETTINGS, 0).getLong("update_date", -1) > 0);
    }

    @Test
    public void catalogueUnderADayOldIsReusedAndOlderIsLoadedAgain() {
        host.startApp();
        Realm realm = realm();
        // The changed title marks the stored copy: if it survives the next start, the catalogue
        // was reused; if it is gone, the catalogue was downloaded again.
        realm.where(StationModel.class).equalTo("id", "1000").findFirst().setPagetitle("changed");
        host.startApp();
        assertEquals("changed", realm.where(StationModel.class).equalTo("id", "1000").findFirst().getPagetitle());

        PelteTraApplication app = PelteTraApplication.getInstance();
        app.getSharedPreferences(PelteTraApplication.SETTINGS, 0).edit()
                .putLong("update_date", System.currentTimeMillis() - 2 * 86400000L).commit();
        host.startApp();
        assertNotEquals("changed", realm.where(StationModel.class).equalTo("id", "1000").findFirst().getPagetitle());
    }

    @Test
    public void offlineShowsTheReconnectDialogWhoseButtonStartsTheSplashAgain() {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device appear offline before the splash starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Host.waitFor("the reconnect dialog", 10000, () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.pass(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFirstStartWhoseLoadsFailShowsTheReconnectDialog() {
        host.app.getSharedPreferences(PelteTraApplication.SETTINGS, 0).edit()
                .putString(PelteTraApplication.API_BASE_URL, host.server.baseUrl() + "missing/").commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Host.waitFor("the reconnect dialog", 10000, () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storedDarkThemeAndGridShowTheStationsAsADarkGrid() {
        ThemeState dark = new ThemeState();
        // The theme is stored by its ordinal, so DARK.ordinal() selects the dark theme.
        dark.setCurrentTheme(Theme.DARK.ordinal());
        UserSettings grid = new UserSettings();
        grid.setGrid(true);
        Completable.fromRunnable(() -> {
            DBInstanceSingleton.getDatabase(host.app).daoInterface().insertTheme(dark);
            DBInstanceSingleton.getDatabase(host.app).daoInterface().insertUSettings(grid);
        }).subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity main = host.startApp();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The grid setting makes the list use RadioStationsGridAdapter, which holds all 45
        // stations.
        assertTrue(list.getAdapter() instanceof RadioStationsGridAdapter);
        assertEquals(45, list.getAdapter().getItemCount());
        // The dark theme gives the sliding panel the background_dark colour.
        assertEquals(main.getColor(R.color.background_dark),
                ((ColorDrawable) main.findViewById(R.id.slidingUpPanel).getBackground()).getColor());
    }

    @Test
    public void storedAutoplayPlaysTheLastStationAtStart() {
        UserSettings settings = new UserSettings();
        settings.setAutoPlay(true);
        // With autoplay on and station 1003 stored, the player must reach PLAYING on that
        // station's 128 stream at start, without a click.
        settings.setAutoPlaySongID("1003");
        Completable.fromRunnable(() -> DBInstanceSingleton.getDatabase(host.app).daoInterface().insertUSettings(settings))
                .subscribeOn(Schedulers.io()).blockingAwait();
        host.startApp();
        host.waitForStatus(PlaybackStatus.PLAYING, 0);
        assertTrue(host.service.getSteamUrl().endsWith("/stream/1003-128"));
    }
}
