package ru.peltetra.models.station;

import io.realm.RealmObject;

/**
 * One genre id of a station, stored as an object so that queries can follow "genreStringModels.id".
 */
public class GenreStringModel extends RealmObject {
    private String id;

    public GenreStringModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
