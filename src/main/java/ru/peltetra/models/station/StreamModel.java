/*
 * Holds one playable stream of a station: its MIGX_id, bitrate and url, all strings read from JSON
 * and storable in Realm.
 */
package ru.peltetra.models.station;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class StreamModel extends RealmObject {

    public StreamModel() {
    }

    /**
     * Copies the three values one by one from another stream into this one and leaves the source
     * unchanged; passing null throws a NullPointerException on the first getter.
     */
    public void setData(StreamModel model){
        setMIGXId(model.getMIGXId());
        setBitrate(model.getBitrate());
        setUrl(model.getUrl());
    }

    @Expose
    @SerializedName("MIGX_id")
    private String mIGXId;

    @Expose
    @SerializedName("bitrate")
    private String bitrate;

    @Expose
    @SerializedName("url")
    private String url;

    public String getMIGXId() {
        return mIGXId;
    }

    public void setMIGXId(String mIGXId) {
        this.mIGXId = mIGXId;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
