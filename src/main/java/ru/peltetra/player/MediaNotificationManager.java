/*
 * Builds the media notification for RadioService and keeps the service in the foreground while it
 * shows. Each startNotify call rebuilds the notification from the given playback status, with a
 * play or pause button, a stop button and a tap target that reopens MainActivity; the buttons are
 * PendingIntents that send actions back to the service. The title is the broadcast name given at
 * construction. The text is the song name if one was given, else the app name.
 */
package ru.peltetra.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import ru.peltetra.R;
import ru.peltetra.activities.MainActivity;

public class MediaNotificationManager {
    /**
     * One id is reused on every call, so each new notification replaces the old one instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 555;
    /**
     * This channel id is used both to create the channel on Android O and later and to build the
     * notification.
     */
    private final String PRIMARY_CHANNEL = "PRIMARY_CHANNEL_ID";
    private final String PRIMARY_CHANNEL_NAME = "PRIMARY";
    private RadioService service;
    private Resources resources;
    private NotificationManagerCompat notificationManager;
    private String strAppName;
    private String strLiveBroadcast;
    private String strLiveSongName;

    /**
     * This constructor leaves the song name null, so the text falls back to the app name.
     */
    public MediaNotificationManager(RadioService service, String strLiveBroadcast) {
        this.service = service;
        resources = service.getResources();
        strAppName = resources.getString(R.string.app_name);
        this.strLiveBroadcast = strLiveBroadcast;
        notificationManager = NotificationManagerCompat.from(service);

    }


    public MediaNotificationManager(RadioService service, String strLiveBroadcast, String strLiveSongName) {
        this.service = service;
        resources = service.getResources();
        strAppName = resources.getString(R.string.app_name);
        this.strLiveBroadcast = strLiveBroadcast;
        this.strLiveSongName = strLiveSongName;
        notificationManager = NotificationManagerCompat.from(service);

    }

    public void startNotify(String playbackStatus) {

        int icon = R.drawable.ic_pause_white;
        String actionTitle = "pause";
        Bitmap largeIcon = BitmapFactory.decodeResource(resources,
                R.mipmap.ic_launcher);

        // The same Intent is reused in the paused branch, where its action is switched before a
        // second PendingIntent is made.
        Intent playbackAction = new Intent(service, RadioService.class);
        playbackAction.setAction(RadioService.ACTION_PAUSE);
        // With flags 0, an existing matching PendingIntent is returned as it is rather than
        // updated.
        PendingIntent pendingPlaybackAction = PendingIntent.getService(service, 1, playbackAction, 0);


        // When paused, the first button plays instead, so the icon, its title, the action and the
        // PendingIntent are all swapped together.
        if (playbackStatus.equals(PlaybackStatus.PAUSED)) {
            icon = R.drawable.ic_play_white;
            actionTitle = "play";
            playbackAction.setAction(RadioService.ACTION_PLAY);
            pendingPlaybackAction = PendingIntent.getService(service, 2, playbackAction, 0);
        }

        Intent closeIntent = new Intent(service, RadioService.class);
        closeIntent.setAction(RadioService.ACTION_STOP);

        PendingIntent pendingCloseIntent = PendingIntent.getService(service, 3, closeIntent, 0);


        Intent resultIntent = new Intent(service, MainActivity.class);
        // The extra marks a launch from this notification; CLEAR_TOP with SINGLE_TOP brings
        // forward an existing MainActivity instead of stacking a new one.
        resultIntent.putExtra("pushnotification", "yes");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(service, 0,
                resultIntent, 0);

        // Removes the previous notification before the rebuilt one is posted under the same id.
        notificationManager.cancel(NOTIFICATION_ID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance keeps the channel silent; on Android O and later the channel
            // importance, not the builder priority, decides how the notification interrupts.
            NotificationChannel notificationChannel = new NotificationChannel(PRIMARY_CHANNEL, PRIMARY_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Example: with no song name the text is the app_name string; with a song name passed in,
        // that name is shown.
        String contentText = strLiveSongName != null ? strLiveSongName : strAppName;

        Log.d("MainActivity", "Content text value" + contentText);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service,PRIMARY_CHANNEL)
                .setAutoCancel(false)
                .setContentTitle(strLiveBroadcast)
                .setContentText(contentText)
                .setLargeIcon(largeIcon)
                .setContentIntent(pending)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .addAction(icon, actionTitle, pendingPlaybackAction)
                .addAction(R.drawable.ic_stop_white, "stop", pendingCloseIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(service.getMediaSession().getSessionToken())
                        .setShowActionsInCompactView(0,1)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(pendingCloseIntent));

        // startForeground both posts the notification and keeps the service in the foreground.
        service.startForeground(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void cancelNotify() {
        // Passing true also removes the notification that startNotify posted.
        service.stopForeground(true);
    }
}
