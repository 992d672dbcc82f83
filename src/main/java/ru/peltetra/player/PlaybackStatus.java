/*
 * Names each playback state as a prefixed string constant; code compares them with equals, as
 * MediaNotificationManager does with PAUSED.
 */
package ru.peltetra.player;

public class PlaybackStatus {
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String ERROR = "PlaybackStatus_ERROR";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
}
