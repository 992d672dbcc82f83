package ru.peltetra.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NetworkTools {
    /**
     * Whether the system reports a connected network. The answer comes on the main thread, since
     * callers subscribe without schedulers and touch views.
     */
    public static Single<Boolean> hasInternetConnection(Context context) {
        // The manager comes from the application context, so the deferred callable holds no
        // activity.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return Single.fromCallable(() -> {
            // This runs at subscription, not when the method is called. No active network counts
            // as false.
            NetworkInfo network = manager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
