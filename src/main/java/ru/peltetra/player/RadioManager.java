/*
 * Gives the app one shared entry point to RadioService. with returns a singleton, bind asks
 * Android to connect, and the connection callback stores the service in a static field. Until that
 * happens, most calls do nothing or return an empty value. unbind releases the binding, but only a
 * lost connection clears the stored service.
 */
package ru.peltetra.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import ru.peltetra.models.StatusEvent;

public class RadioManager {
    /**
     * Static, so the connected service is shared by every caller and outlives any one of them.
     */
    private static RadioService service;
    private static RadioManager instance = null;
    private Context context;
    public boolean serviceBound = false;

    public String getStreamUrl() {
        if (isServiceExist()) {
            return getService().getSteamUrl();
        }
        // An empty string is returned while no service is connected.
        return "";
    }

    private RadioManager(Context context) {
        this.context = context;
        serviceBound = false;
    }

    /**
     * Later calls ignore their context and return the first instance, so the first Context given
     * is the one used for binding.
     */
    public static RadioManager with(Context context) {
        if (instance == null)
            instance = new RadioManager(context);
        Log.d("MainActivity", "In constructor");
        return instance;
    }

    public static RadioService getService() {
        return service;
    }

    public void playOrPause(String streamUrl) {
        if (isServiceExist())
            getService().playOrPause(streamUrl);
    }

    public void stop() {
        if (isServiceExist())
            getService().stop();
    }

    public boolean isPlaying() {
        if (getService() != null)
            return getService().isPlaying();

        return false;
    }

    public SimpleExoPlayer getExoPlayer() {
        if (getService() != null) {
            return getService().getPlayer();
        }
        return null;
    }

    public boolean isBounded() {
        return getService().isBounded();
    }

    public boolean isServiceExist() {
        return getService() != null;
    }

    public void bind() {
        Log.d("MainActivity", "Radio manager onBind");
        Intent intent = new Intent(context, RadioService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The flag is set right after the bind request, before the callback runs, so unbind can
        // still release a pending binding.
        serviceBound = true;
        Log.d("MainActivity", "" + System.currentTimeMillis());
        // On a repeat bind the service is already known, so its current status is posted on the
        // EventBus at once; on a first bind nothing is posted because the service arrives later.
        if (service != null)
            EventBus.getDefault().post(new StatusEvent(service.getStatus()));
    }

    public void unbind() {
        // Any exception from unbindService is printed and swallowed instead of reaching the
        // caller.
        try {
            if (serviceBound) {
                context.unbindService(serviceConnection);
            }
            serviceBound = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Flowable getSongNameSubscription() {
        if (isServiceExist())
            return getService().repeatStreamTitle();
        return null;
    }

    public void updateMediaSessionWithSongName(String streamUrl, String streamTitle) {
        if (isServiceExist()) {
            getService().updateMediaSessionWithSongName(streamUrl, streamTitle);
        }
    }

    public void updateMediaSession(String streamUrl) {
        if (isServiceExist()) {
            getService().updateMediaSession(streamUrl);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            Log.d("MainActivity", "Service connected");
            RadioService.LocalBinder localBinder = (RadioService.LocalBinder) binder;
            service = localBinder.getService();
            serviceBound = true;
            Log.d("MainActivity", "" + System.currentTimeMillis());
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
            // Only this callback clears the static service; unbind leaves it set.
            service = null;
        }
    };

}
