package ru.peltetra.roomdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The one stored alarm: the station, the time, smooth start and the weekdays it rings on.
 */
@Entity
public class AlarmSettings {
    @PrimaryKey(autoGenerate = true)
    int id;
    private String radioID;
    private boolean isSmoothEnabled;
    private int hours;
    private int minutes;
    private boolean isMonday;
    private boolean isTuesday;
    private boolean isWednesday;
    private boolean isThursday;
    private boolean isFriday;
    private boolean isSaturday;
    private boolean isSunday;

    public String getRadioID() {
        return radioID;
    }

    public void setRadioID(String radioID) {
        this.radioID = radioID;
    }

    public boolean isSmoothEnabled() {
        return isSmoothEnabled;
    }

    public void setSmoothEnabled(boolean smoothEnabled) {
        isSmoothEnabled = smoothEnabled;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public boolean isMonday() {
        return isMonday;
    }

    public void setMonday(boolean monday) {
        isMonday = monday;
    }

    public boolean isTuesday() {
        return isTuesday;
    }

    public void setTuesday(boolean tuesday) {
        isTuesday = tuesday;
    }

    public boolean isWednesday() {
        return isWednesday;
    }

    public void setWednesday(boolean wednesday) {
        isWednesday = wednesday;
    }

    public boolean isThursday() {
        return isThursday;
    }

    public void setThursday(boolean thursday) {
        isThursday = thursday;
    }

    public boolean isFriday() {
        return isFriday;
    }

    public void setFriday(boolean friday) {
        isFriday = friday;
    }

    public boolean isSaturday() {
        return isSaturday;
    }

    public void setSaturday(boolean saturday) {
        isSaturday = saturday;
    }

    public boolean isSunday() {
        return isSunday;
    }

    public void setSunday(boolean sunday) {
        isSunday = sunday;
    }
}
