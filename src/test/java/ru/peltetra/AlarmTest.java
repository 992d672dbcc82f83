/*
 * Drives the alarm feature through the running app under Robolectric. Before each test a fresh
 * Host starts the app from its launcher activity, and the alarm screen is then reached through the
 * drawer and worked by clicks, text input and wheel positions. Results are checked in three
 * places: the views, the alarm row read back from Room through stored(), and what Robolectric's
 * shadows record for AlarmManager, JobScheduler, AudioManager and toasts. Clicks and database
 * writes finish later on the main looper, so each step is followed by Host.pass. The last test
 * calls JobToSetAlarm.nextAlarmTime directly with a fixed clock and needs no running app.
 */
package ru.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import ru.peltetra.activities.MainActivity;
import ru.peltetra.fragments.SetAlarmFragment;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.player.PlaybackStatus;
import ru.peltetra.receivers.AlarmManagerBroadcastReceiver;
import ru.peltetra.roomdb.AlarmSettings;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.utils.FragmentVariables;
import ru.peltetra.utils.Theme;

/** The alarm screen, the station picker, arming the alarm and waking up to the station. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private Host host;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The Host constructor clears the app's singletons, the Realm file and stored settings, so
        // each test starts with empty storage.
        host = new Host();
        main = host.startApp();
    }

    @After
    public void stop() {
        // Passing null restores RxJava's default error handling after the test that collects
        // errors.
        RxJavaPlugins.setErrorHandler(null);
        // host is null here only when nextAlarmTime test has already closed it, which keeps close
        // from running twice.
        if (host != null) host.close();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string exactly; null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View openAlarmScreen() {
        // The drawer's label is not clickable itself, so the loop climbs its parents to the first
        // clickable one, the item row. A missing label makes item null and the test fails there.
        View item = withText(main.findViewById(R.id.nav_view), main.getString(R.string.alarm));
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        Host.pass(500);
        // The fragment is found by its tag; if the screen did not open, alarm is null and getView
        // throws.
        SetAlarmFragment alarm = (SetAlarmFragment) main.getSupportFragmentManager().findFragmentByTag(FragmentVariables.SET_ALARM_FRAGMENT);
        return alarm.getView();
    }

    /**
     * Waits 300 ms after the click so that work the handler posted to the main looper has run
     * before the caller asserts.
     */
    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        Host.pass(300);
    }

    /**
     * Room refuses queries on the main thread, so the read runs on the io scheduler and blocks. An
     * error, such as Room's Single finding no row, becomes a blank AlarmSettings, so callers
     * compare fields instead of catching.
     */
    private AlarmSettings stored() {
        return DBInstanceSingleton.getDatabase(main).daoInterface().getAlarmSettings()
                .subscribeOn(Schedulers.io()).onErrorReturnItem(new AlarmSettings()).blockingGet();
    }

    @Test
    public void alarmIsSetFromTheDrawerAndWakesUpToTheStation() {
        View screen = openAlarmScreen();
        assertEquals(main.getString(R.string.alarm), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());

        // Arming before a station is chosen must show a toast and leave the switch off.
        click(screen, R.id.enableAlarm);
        assertEquals("Выберите радио", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwitchButton) screen.findViewById(R.id.enableAlarm)).isChecked());

        click(screen, R.id.radioblock_select_container);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.example.meet.dialog.start");
        RecyclerView stations = picker.getView().findViewById(R.id.recycler_view);
        // The unfiltered picker holds 45 rows; the search below must narrow that to between 1 and
        // 44.
        assertEquals(45, stations.getAdapter().getItemCount());
        ((EditText) picker.getView().findViewById(R.id.et_search)).setText("маяк");
        Host.pass(300);
        int found = stations.getAdapter().getItemCount();
        assertTrue(found > 0 && found < 45);
        // The list is not laid out by a window here, so measuring and laying it out at 480 by 800
        // is what creates its child rows.
        stations.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        stations.layout(0, 0, 480, 800);
        View row = stations.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        row.findViewById(R.id.iv_like).performClick();
        Host.pass(100);
        // Opens the same Realm file the app writes to, to check the like it stored.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
        StationModel station = realm.where(StationModel.class).equalTo("pagetitle", name).findFirst();
        assertTrue(station.isLiked());
        // Lays the list out again so that rows changed by the like are rebound before the first
        // row is tapped.
        stations.layout(0, 0, 480, 800);
        stations.getChildAt(0).findViewById(R.id.rl_main).performClick();
        Host.pass(300);
        assertEquals(name, ((TextView) screen.findViewById(R.id.radioblock_description)).getText().toString());

        ((WheelPicker) screen.findViewById(R.id.hourPicker)).setSelectedItemPosition(7, true);
        ((WheelPicker) screen.findViewById(R.id.minutePicker)).setSelectedItemPosition(30, true);
        click(screen, R.id.mondayCheckText);
        click(screen, R.id.is_smooth_music_encrease);
        click(screen, R.id.enableAlarm);
        Host.pass(500);
        // The stored row must hold the chosen station, 7:30, Monday only and smooth volume on.
        AlarmSettings settings = stored();
        assertEquals(station.getId(), settings.getRadioID());
        assertEquals(7, settings.getHours());
        assertEquals(30, settings.getMinutes());
        assertTrue(settings.isMonday() && settings.isSmoothEnabled() && !settings.isTuesday());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Robolectric never fires alarms; the shadow only records them, and the next one is read
        // back to check its trigger time.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        // Exactly one pending job must exist after arming.
        assertEquals(1, ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());

        // the screen opened again shows the stored alarm and keeps it
        ((Toolbar) main.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        // The toolbar's first child is clicked to leave the alarm screen.
        Host.pass(500);
        screen = openAlarmScreen();
        assertTrue(((SwitchButton) screen.findViewById(R.id.enableAlarm)).isChecked());
        assertEquals(7, ((WheelPicker) screen.findViewById(R.id.hourPicker)).getCurrentItemPosition());
        assertEquals(station.getId(), stored().getRadioID());
        // Opening the screen again must not schedule a second job.
        assertEquals(1, ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());

        // the alarm rings: Android delivers its intent to the receiver, which opens the main screen
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 10, so the check below can see playback begin lower and then
        // rise.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // Stands in for the system firing the alarm: the receiver gets the intent that the alarm's
        // PendingIntent saved.
        new AlarmManagerBroadcastReceiver().onReceive(host.app, ring);
        Intent opened = shadowOf(host.app).getNextStartedActivity();
        // The activity the receiver started is handed to the running MainActivity as a new intent.
        host.mainScreen.newIntent(opened);
        // From index 0, any PLAYING posted since the Host was made counts.
        host.waitForStatus(PlaybackStatus.PLAYING, 0);
        assertTrue(host.service.getSteamUrl().contains("/stream/" + station.getId() + "-"));
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        Host.pass(2500);
        // Volume right after playback starts must be below 10, and 2.5 s later it must be higher
        // than that first reading.
        assertTrue(volume + " then " + audio.getStreamVolume(AudioManager.STREAM_MUSIC),
                volume < 10 && audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
    }

    @Test
    public void changingADayTurnsTheAlarmOffAndBackReturnsToTheList() {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
        View screen = openAlarmScreen();
        click(screen, R.id.radioblock_select_container);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.example.meet.dialog.start");
        RecyclerView stations = picker.getView().findViewById(R.id.recycler_view);
        stations.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        stations.layout(0, 0, 480, 800);
        // Tapping a row's rl_main picks that station for the alarm.
        stations.getChildAt(0).findViewById(R.id.rl_main).performClick();
        Host.pass(300);
        click(screen, R.id.enableAlarm);
        Host.pass(500);
        assertTrue(stored().getRadioID() != null);

        // Changing a day while armed must disarm: switch off, station cleared and no scheduled
        // alarm left.
        click(screen, R.id.tuesdayCheckText);
        Host.pass(500);
        assertTrue(((CheckedTextView) screen.findViewById(R.id.tuesdayCheckText)).isChecked());
        assertFalse(((SwitchButton) screen.findViewById(R.id.enableAlarm)).isChecked());
        // Null covers both a row whose station was cleared and the blank settings stored() returns
        // when no row exists.
        assertEquals(null, stored().getRadioID());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        ((Toolbar) main.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        Host.pass(500);
        // Back from the alarm screen removes its fragment.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(FragmentVariables.SET_ALARM_FRAGMENT));
        assertTrue(realm.where(StationModel.class).findAll().size() > 0);
    }

    @Test
    public void leavingTheAlarmScreenBeforeTheStoredAlarmLoadsIsSafe() {
        // An alarm is stored first, so that opening the screen starts loading it.
        AlarmSettings settings = new AlarmSettings();
        settings.setRadioID("1000");
        settings.setHours(7);
        Completable.fromRunnable(() -> DBInstanceSingleton.getDatabase(main).daoInterface().insertAlarmSetting(settings))
                .subscribeOn(Schedulers.io()).blockingAwait();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // reset in stop()
        SetAlarmFragment alarm = SetAlarmFragment.newInstance("", "", Theme.LIGHT);
        // commitNow adds and then removes the fragment at once, before its load of the stored
        // alarm can finish; errors that reach no subscriber would go to the handler set above.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, alarm).commitNow();
        main.getSupportFragmentManager().beginTransaction().remove(alarm).commitNow();
        Host.pass(500);
        assertEquals(List.of(), crashes);
        // Leaving early must not change or delete the stored alarm.
        assertEquals("1000", stored().getRadioID());
    }

    @Test
    public void nextAlarmTimeIsTheFirstChosenDayAfterNow() {
        // Only a static method is tested, so the app is shut down, and host is nulled so stop
        // skips it.
        host.close();
        host = null;
        // The reference time is a Monday at 8:00.
        Calendar mondayEight = new GregorianCalendar(2026, Calendar.DECEMBER, 14, 8, 0);
        AlarmSettings settings = new AlarmSettings();
        settings.setHours(9);
        settings.setMinutes(15);
        settings.setMonday(true);
        settings.setWednesday(true);
        // Monday and Wednesday at 9:15: Monday's 9:15 is still ahead, so the same day is returned.
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 14, 9, 15).getTimeInMillis(),
                JobToSetAlarm.nextAlarmTime(settings, mondayEight));
        settings.setHours(7);
        // At 7:15 Monday's time has passed, so the next chosen day is Wednesday, two days later.
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 16, 7, 15).getTimeInMillis(),
                JobToSetAlarm.nextAlarmTime(settings, mondayEight));
        settings.setWednesday(false);
        // With only Monday, the result is 7:15 on the next Monday, seven days later.
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 21, 7, 15).getTimeInMillis(),
                JobToSetAlarm.nextAlarmTime(settings, mondayEight));
        settings.setMonday(false);
        // With no day chosen the result is the next day's 7:15, a Tuesday.
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 15, 7, 15).getTimeInMillis(),
                JobToSetAlarm.nextAlarmTime(settings, mondayEight));
    }
}
