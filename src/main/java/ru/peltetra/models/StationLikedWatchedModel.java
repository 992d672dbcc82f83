package ru.peltetra.models;

/**
 * A station's liked and watched flags, kept apart from the station while the station list is
 * replaced.
 */
public class StationLikedWatchedModel {
    private String id;
    private boolean isLiked;
    private boolean isWatched;

    public StationLikedWatchedModel(String id, boolean isLiked, boolean isWatched) {
        this.id = id;
        this.isLiked = isLiked;
        this.isWatched = isWatched;
    }

    public String getId() {
        return id;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isWatched() {
        return isWatched;
    }
}
