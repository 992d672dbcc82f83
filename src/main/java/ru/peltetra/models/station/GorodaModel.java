/*
 * Wraps a single city id, read from the JSON key id_city, so a station can keep its cities as a
 * Realm list of objects.
 */
package ru.peltetra.models.station;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class GorodaModel extends RealmObject {

    public GorodaModel() {
    }

    @Expose
    @SerializedName("id_city")
    private String idCity;

    public String getIdCity() {
        return idCity;
    }

    public void setIdCity(String idCity) {
        this.idCity = idCity;
    }
}
