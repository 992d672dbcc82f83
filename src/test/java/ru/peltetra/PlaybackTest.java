/*
 * Robolectric tests that start the app through Host, open a station from the test catalogue and
 * press the panel's play button. They then check the statuses the player reports, the panel's
 * icons and progress bar, and the service's foreground notification and its actions. They also
 * cover the bitrate chips, retries after a stream error, unplugged headphones and the sleep timer.
 * Each test gets a fresh Host in start and closes it in stop. Waits for a new status are given the
 * size of host.statuses read just before the action, so they can look past statuses already seen,
 * such as the first PLAYING.
 */
package ru.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.peltetra.activities.MainActivity;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.player.PlaybackStatus;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.roomdb.UserSettings;

/** Playing a station's stream from the player panel. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private Host host;
    private MainActivity main;
    private View panel;
    private Realm realm;
    /**
     * One entry per status passed to afterStatus, in order: the status without its PlaybackStatus_
     * prefix, the resource ids of both play icons, and whether the loading bar is visible.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void start() throws Exception {
        host = new Host();
        main = host.startApp();
        panel = main.findViewById(R.id.parent);
        // Opens the Realm file named pelteTra.realm so the tests can look up stations and, in one
        // test, point a stream at a failing URL.
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
        // Example: "PlaybackStatus_LOADING" with the dark and white play drawables and the bar
        // shown becomes "LOADING <ic_play_button_dark id> <ic_play_button_white id> true", the
        // form the first test checks; icons are read at the moment the hook runs.
        host.afterStatus = status -> shown.add(status.replace("PlaybackStatus_", "") + " " + icon(R.id.iv_play) + " "
                + icon(R.id.minimize_play) + " " + (panel.findViewById(R.id.loadingProgressBar).getVisibility() == View.VISIBLE));
    }

    @After
    public void stop() {
        host.close();
    }

    /**
     * Returns the drawable resource id that Robolectric recorded for the ImageView's current
     * drawable, so icons are compared by resource rather than by pixels.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) panel.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A second call after playback has started pauses or stops it, as the sleep-timer test relies
     * on; Host.pass(100) gives the click time to take effect.
     */
    private void play() {
        panel.findViewById(R.id.iv_play).performClick();
        Host.pass(100);
    }

    /**
     * Unwraps the Intent saved in a notification action's PendingIntent; handing it to the
     * service's onStartCommand plays the part of the user tapping that action.
     */
    private static Intent actionIntent(Notification notification, int action) {
        return shadowOf(notification.actions[action].actionIntent).getSavedIntent();
    }

    @Test
    public void playShowsLoadingThenPlayingWithANotificationWhoseActionsWork() {
        // Read before the panel opens so that its page title can be compared with the notification
        // title.
        StationModel station = realm.where(StationModel.class).equalTo("id", "1000").findFirst();
        Host.openStation(main, "1000");
        play();
        host.waitForStatus(PlaybackStatus.PLAYING, 0);
        // The first status must be LOADING, with both play icons still showing and the progress
        // bar visible.
        assertEquals("LOADING " + R.drawable.ic_play_button_dark + " " + R.drawable.ic_play_button_white + " true", shown.get(0));
        // Checked with contains rather than an index because other statuses may come between
        // LOADING and PLAYING; the whole list is printed if the check fails.
        assertTrue(shown.toString(), shown.contains("PLAYING " + R.drawable.ic_pause_blue_minimize + " " + R.drawable.ic_pause_white_minimize + " false"));

        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        assertEquals(station.getPagetitle(), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("pause", notification.actions[0].title);
        assertEquals("stop", notification.actions[1].title);

        TextView title = panel.findViewById(R.id.tv_super_hits);
        // Waits up to 10000 ms for the panel to show a track title from the test stream; the 200
        // ms pause after it lets the notification catch up before its text is compared.
        Host.waitFor("the track title", 10000, () -> title.getText().toString().contains("Трек"));
        Host.pass(200);
        assertEquals(title.getText().toString(), shadowOf(host.service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));

        int at = host.statuses.size();
        // Action 0 is pause; the startIds 1 and, later, 2 keep the two commands distinct.
        host.service.onStartCommand(actionIntent(notification, 0), 0, 1);
        host.waitForStatus(PlaybackStatus.PAUSED, at);
        // After pausing, the notification is rebuilt with a play icon on action 0, which is why
        // the stop intent is taken from the latest notification rather than the first.
        assertEquals(R.drawable.ic_play_white, shadowOf(host.service).getLastForegroundNotification().actions[0].icon);
        at = host.statuses.size();
        host.service.onStartCommand(actionIntent(shadowOf(host.service).getLastForegroundNotification(), 1), 0, 2);
        host.waitForStatus(PlaybackStatus.STOPPED, at);
        // Stopping must also take the service out of the foreground.
        assertTrue(shadowOf(host.service).isForegroundStopped());
    }

    @Test
    public void anotherBitrateChipPlaysThatStream() {
        Host.openStation(main, "1000");
        play();
        host.waitForStatus(PlaybackStatus.PLAYING, 0);
        int at = host.statuses.size();
        ((LinearLayout) panel.findViewById(R.id.ll_bitrate)).getChildAt(1).performClick();
        Host.pass(100);
        host.waitForStatus(PlaybackStatus.PLAYING, at);
        assertTrue(host.service.getSteamUrl().endsWith("/stream/1000-64"));
    }

    @Test
    public void aFailingStreamShowsTheErrorAndRetriesOnlineOrAsksOffline() {
        // Points the first stream of station 1003 at a path of the test server that the test
        // expects to fail, so play ends in ERROR.
        realm.where(StationModel.class).equalTo("id", "1003").findFirst().getStreams().get(0)
                .setUrl(host.server.baseUrl() + "stream/1003-999");
        Host.openStation(main, "1003");
        play();
        host.waitForStatus(PlaybackStatus.ERROR, 0);
        // On error both play icons show ic_cancel_light and the bar is hidden.
        assertTrue(shown.toString(), shown.contains("ERROR " + R.drawable.ic_cancel_light + " " + R.drawable.ic_cancel_light + " false"));
        int at = host.statuses.size();
        // A LOADING after the error shows the player retrying while the network is up.
        host.waitForStatus(PlaybackStatus.LOADING, at);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app must show the connection dialog under the tag
        // RadioStations instead of retrying; the wait allows up to 15000 ms.
        shadowOf(cm).setActiveNetworkInfo(null);
        Host.waitFor("the connection dialog", 15000, () -> main.getSupportFragmentManager().findFragmentByTag("RadioStations") != null);
    }

    @Test
    public void unpluggedHeadphonesPauseWhileTheSettingIsOn() {
        Host.openStation(main, "1000");
        play();
        host.waitForStatus(PlaybackStatus.PLAYING, 0);
        int at = host.statuses.size();
        // With the default settings, an audio-becoming-noisy broadcast must pause playback.
        main.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.waitForStatus(PlaybackStatus.PAUSED, at);

        UserSettings off = new UserSettings();
        off.setHeadphonePlugPause(false);
        // The settings row is written on the io scheduler, and blockingAwait holds the test until
        // it is stored, so the next play sees headphone pausing turned off.
        Completable.fromRunnable(() -> DBInstanceSingleton.getDatabase(main).daoInterface().insertUSettings(off))
                .subscribeOn(Schedulers.io()).blockingAwait();
        play();
        Host.waitFor("playing on", 5000, () -> host.service.isPlaying());
        main.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Gives a pause one second to happen before checking that none did.
        Host.pass(1000);
        assertTrue(host.service.isPlaying());
    }

    @Test
    public void stoppingTurnsTheSleepTimerOff() {
        UserSettings settings = new UserSettings();
        settings.setSleepTimerEnabled(true);
        Completable.fromRunnable(() -> DBInstanceSingleton.getDatabase(main).daoInterface().insertUSettings(settings))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // The timer is set for 30, and the looper is later idled for 31 minutes, so it would fire
        // within that time unless stopping cancels it.
        PelteTraApplication.getInstance().scheduleSleepTimer(30);
        Host.openStation(main, "1000");
        play();
        host.waitForStatus(PlaybackStatus.PLAYING, 0);
        // The second click stops playback, which must clear the stored sleep-timer flag.
        play();
        Host.pass(1000);
        UserSettings stored = DBInstanceSingleton.getDatabase(main).daoInterface().getUSettings().subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(!stored.getSleepTimerEnabled());
        // Advances the main looper 31 minutes, past the 30 scheduled above; no STOPPED status may
        // appear, which shows the timer was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(host.statuses.toString(), !host.statuses.contains(PlaybackStatus.STOPPED));
    }
}
