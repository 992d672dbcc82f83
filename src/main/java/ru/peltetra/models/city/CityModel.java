/*
 * Holds one city record that Gson fills from the JSON keys id, pagetitle and parent, and that
 * Realm stores as a RealmObject, with every value kept as a plain string.
 */
package ru.peltetra.models.city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CityModel extends RealmObject {

    /**
     * Realm and Gson both create instances through this empty public constructor.
     */
    public CityModel() {
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("pagetitle")
    private String pagetitle;

    @Expose
    @SerializedName("parent")
    private String parent;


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

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
