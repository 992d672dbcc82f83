package ru.peltetra;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import ru.peltetra.network.PelteTraAPI;
import ru.peltetra.player.RadioManager;

/**
 * The app object: the server API, the catalogue's update time, the current station and the
 * playback that the screens ask about.
 */
public class PelteTraApplication extends Application {
    /**
     * The API's base URL is read from these preferences under API_BASE_URL, falling back to
     * R.string.api_base_url.
     */
    public static final String SETTINGS = "ru.peltetra.settings";
    public static final String API_BASE_URL = "api_base_url";
    private static final String UPDATE_DATE = "update_date";

    private static PelteTraApplication instance;

    private String currentRadioStationID = "";
    private String currentRadioStation = "";
    private final Handler sleepTimer = new Handler(Looper.getMainLooper());
    private final Runnable stopOnSleep = this::stopPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static PelteTraApplication getInstance() {
        return instance;
    }

    public static PelteTraApplication from(Context context) {
        return (PelteTraApplication) context.getApplicationContext();
    }

    public static PelteTraAPI apiInterface() {
        String baseUrl = instance.settings().getString(API_BASE_URL, instance.getString(R.string.api_base_url));
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PelteTraAPI.class);
    }

    private SharedPreferences settings() {
        return getSharedPreferences(SETTINGS, MODE_PRIVATE);
    }

    /** When the catalogue was last loaded from the server, or -1 if never. */
    public long getUpdateDate() {
        return settings().getLong(UPDATE_DATE, -1L);
    }

    public void setUpdateDate() {
        settings().edit().putLong(UPDATE_DATE, Calendar.getInstance().getTimeInMillis()).apply();
    }

    public String getCurrentRadioStationID() {
        return currentRadioStationID;
    }

    public void setCurrentRadioStationID(String currentRadioStationID) {
        this.currentRadioStationID = currentRadioStationID;
    }

    public String getCurrentRadioStation() {
        return currentRadioStation;
    }

    public void setCurrentRadioStation(String currentRadioStation) {
        this.currentRadioStation = currentRadioStation;
    }

    private RadioManager radioManager() {
        return RadioManager.with(this);
    }

    public boolean isMusicPlaying() {
        return radioManager().isPlaying();
    }

    public String getStreamUrl() {
        return radioManager().getStreamUrl();
    }

    public void stopPlaying() {
        radioManager().stop();
    }

    /** Shows the track title of the playing stream in the media session and its notification. */
    public void updateMediaSessionData(String title, String track) {
        radioManager().updateMediaSessionWithSongName(getStreamUrl(), track);
    }

    /** Stops playback after the given minutes; 0 cancels a scheduled stop. */
    public void scheduleSleepTimer(int minutes) {
        sleepTimer.removeCallbacks(stopOnSleep);
        if (minutes > 0) {
            sleepTimer.postDelayed(stopOnSleep, TimeUnit.MINUTES.toMillis(minutes));
        }
    }
}
