/*
 * Holds one genre as its id and page title, both strings read by Gson from the matching JSON keys
 * and storable in Realm.
 */
package ru.peltetra.models.janre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class GenreModel extends RealmObject {

    /**
     * This empty constructor lets Realm and Gson create instances.
     */
    public GenreModel() {
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("pagetitle")
    private String pagetitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }
}
