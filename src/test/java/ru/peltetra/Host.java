package ru.peltetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import ru.peltetra.activities.MainActivity;
import ru.peltetra.activities.SplashScreenActivity;
import ru.peltetra.adapters.RadioStationsListAdapter;
import ru.peltetra.models.StatusEvent;
import ru.peltetra.player.RadioManager;
import ru.peltetra.player.RadioService;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.stubserver.StubServer;

/**
 * The host's part, as a device and Android would do it, for the start and the tests: the API
 * setting pointed at the stand-in server, RadioService's binder registered for its component, an
 * MP3 decoder, the manifest's Picasso provider created, the next activity launched, and time let
 * pass.
 */
public class Host {
    public final StubServer server;
    public final Application app;
    public RadioService service;
    public ActivityController<MainActivity> mainScreen;
    /** Every playback status that the player posted, in order. */
    public final List<String> statuses = new CopyOnWriteArrayList<>();
    /** Called with each status after the app has shown it. */
    public Consumer<String> afterStatus = status -> { };

    public Host() throws Exception {
        // Port 0 lets the system pick a free port.
        server = new StubServer(0);
        app = RuntimeEnvironment.getApplication();
        // a new app in the same process: the app's singletons start again
        reset(RadioManager.class, "instance");
        reset(RadioManager.class, "service");
        reset(DBInstanceSingleton.class, "INSTANCE");
        // Forced on so that clicks work from the first one, even if a click in an earlier test
        // left the debouncer off.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // A fresh Realm file, so likes and stations from an earlier test do not carry over.
        Realm.deleteRealm(new RealmConfiguration.Builder().name("pelteTra.realm").build());
        EventBus.clearCaches();
        // commit, not apply, so the URL is stored before the app first reads it.
        app.getSharedPreferences(PelteTraApplication.SETTINGS, 0).edit()
                .putString(PelteTraApplication.API_BASE_URL, server.baseUrl()).commit();
        // Registered before the service exists, so no status is missed.
        EventBus.getDefault().register(this);
        addMp3Decoder();
        service = Robolectric.buildService(RadioService.class).create().get();
        // Robolectric hands this binder to bindService for the component. Without it the bind
        // never connects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(null));
        // Android creates the providers that the manifest declares; Robolectric leaves it to us
        Robolectric.setupContentProvider(PicassoProvider.class, "ru.peltetra.com.squareup.picasso");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A device's MP3 decoder: each frame becomes silent PCM. */
    private static void addMp3Decoder() {
        // ExoPlayer caches the decoder list. It is cleared so the decoder added below is seen.
        MediaCodecUtil.clearDecoderInfoCache();
        ShadowMediaCodec.clearCodecs();
        ShadowMediaCodecList.reset();
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("host.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).build())
                .build());
        // Each call takes all input and writes up to 2304 zero bytes, so every frame comes out as
        // silence.
        ShadowMediaCodec.addDecoder("host.mp3.decoder", new ShadowMediaCodec.CodecConfig(8192, 4608, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[Math.min(out.remaining(), 2304)]);
        }));
    }

    /** Runs the main thread and lets the clock pass in small steps until the condition holds. */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Advances Robolectric's clock 20 ms and runs main-thread tasks that are due. The
            // sleep below gives real background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition that holds on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main thread. */
    public static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The timeout is a second longer than the wait, so this does not fail on time alone.
        waitFor("time", millis + 1000, () -> System.currentTimeMillis() >= end);
    }

    /** Launches the activity that `from` started, as Android would. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // Activities started for other classes are taken from the queue and dropped.
        waitFor(type.getSimpleName() + " to be started", 20000, () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(type.getName());
        });
        // setup() creates, starts and resumes the activity, as a launch would.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Starts the app from its launcher activity and waits for the main screen's station list. */
    public MainActivity startApp() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        mainScreen = next(splash, MainActivity.class);
        MainActivity main = mainScreen.get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // More than one child means the ad row plus at least one station.
        waitFor("the station list", 20000, () -> list.getAdapter() != null && list.getChildCount() > 1);
        return main;
    }

    /** Taps the station's row in the main screen's list, as a user would. */
    public static void openStation(MainActivity main, String id) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Scrolled there first so a view holder exists at that position. Otherwise
        // findViewHolderForAdapterPosition gives null.
        int position = ((RadioStationsListAdapter) list.getAdapter()).getItemPositionById(id);
        list.scrollToPosition(position);
        pass(200);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_main).performClick();
        pass(300);
    }

    /**
     * Priority -1 runs after subscribers at the default priority 0, so the app has already shown
     * the status.
     */
    @Subscribe(priority = -1)
    public void onStatus(StatusEvent event) {
        statuses.add(event.getStatus());
        afterStatus.accept(event.getStatus());
    }

    /** Waits until the player has posted this status (at or after the given index). */
    public void waitForStatus(String status, int from) {
        // The clamp makes an index past the posted statuses an empty range instead of an
        // exception.
        waitFor(status, 20000, () -> statuses.subList(Math.min(from, statuses.size()), statuses.size()).contains(status));
    }

    public void close() {
        EventBus.getDefault().unregister(this);
        // Pending main-thread work runs while the server still answers.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
