/*
 * Room entity holding one row of player preferences. DaoInterface_Impl writes and reads it column
 * by column, storing each boolean as 1/0 and the song ID as text or NULL.
 */
package ru.peltetra.roomdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserSettings {
    private boolean isAutoPlay;
    private boolean reconnect;
    private String autoPlaySongID;
    private int sleepTimerTimeCount;
    private int sizeOfBuffer;
    private boolean isGrid;
    /**
     * These initializers set the defaults for a new object: headphone pause on, sleep timer off,
     * buffer size 500. getUSettings overwrites every field from the row, so the defaults apply
     * only to objects not loaded from the table.
     */
    private boolean isHeadphonePlugPause = true;
    private boolean isSleepTimerEnabled = false;
    private int bufferSize = 500;
    /**
     * If left at 0, the insert turns it into NULL through nullif and the database assigns the key;
     * setId lets a loaded row keep its stored key.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    public boolean isGrid() {
        return isGrid;
    }

    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    public String getAutoPlaySongID() {
        return autoPlaySongID;
    }

    public int getBufferSize(){return bufferSize;}

    public void setBufferSize(int bufferSize){this.bufferSize = bufferSize;}

    public void setAutoPlaySongID(String autoPlaySongID) {
        this.autoPlaySongID = autoPlaySongID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public boolean isHeadphonePlugPause() {
        return isHeadphonePlugPause;
    }

    public void setHeadphonePlugPause(boolean headphonePlugPause) {
        isHeadphonePlugPause = headphonePlugPause;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public int getSleepTimerTimeCount() {
        return sleepTimerTimeCount;
    }

    public void setSleepTimerTimeCount(int sleepTimerTimeCount) {
        this.sleepTimerTimeCount = sleepTimerTimeCount;
    }

    public int getSizeOfBuffer() {
        return sizeOfBuffer;
    }

    public void setSizeOfBuffer(int sizeOfBuffer) {
        this.sizeOfBuffer = sizeOfBuffer;
    }

    public void setSleepTimerEnabled(boolean sleepTimerEnabled){
        isSleepTimerEnabled = sleepTimerEnabled;
    }

    /**
     * The DAO reads and writes the isSleepTimerEnabled column through this getter and
     * setSleepTimerEnabled.
     */
    public boolean getSleepTimerEnabled(){
        return isSleepTimerEnabled;
    }
}
