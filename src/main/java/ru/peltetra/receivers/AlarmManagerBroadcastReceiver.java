/*
 * Reopens the main screen when this broadcast arrives, passing on the incoming intent's station id
 * and, if one was sent, a smooth flag.
 */
package ru.peltetra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ru.peltetra.activities.MainActivity;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MainActivity", "receiver work perfectly");
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        // The receiver's context is not an activity, so starting an activity from it needs the
        // new-task flag.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivityIntent.putExtra("stationID", intent.getStringExtra("stationID"));
        // Only the presence of the key matters; the extra is set to true even if the incoming
        // value was false.
        if (intent.getExtras().containsKey("isSmooth")) {
            mainActivityIntent.putExtra("isSmooth", true);
        }
        context.startActivity(mainActivityIntent);
    }
}
