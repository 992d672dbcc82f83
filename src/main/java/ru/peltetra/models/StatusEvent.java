package ru.peltetra.models;

/**
 * Posted on EventBus by the player: one of the PlaybackStatus strings.
 */
public class StatusEvent {
    private String status;

    public StatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
