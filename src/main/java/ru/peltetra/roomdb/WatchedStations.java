package ru.peltetra.roomdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One station opened from the station list.
 */
@Entity
public class WatchedStations {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String stationID;

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }
}
