/*
 * Declares Room inserts, reads and deletes over the four tables. Reads return RxJava Single
 * values, and the void inserts and deletes run on the calling thread.
 */
package ru.peltetra.roomdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface DaoInterface {
    @Insert
    void insertUSettings(UserSettings uSettings);

    @Insert
    void insertWatchedValues(WatchedStations stationID);

    @Insert
    void insertAlarmSetting(AlarmSettings alarmSettings);

    /**
     * limit 1 with no ordering means that if several rows exist, which one is returned is not
     * fixed. On an empty table, Room makes the Single fail instead of emitting null.
     */
    @Query("select * from UserSettings limit 1")
    Single<UserSettings> getUSettings();

    /**
     * Emits 1 when some row has the given station id and 0 otherwise.
     */
    @Query("select exists(select * from WatchedStations where stationID=:stationIDString)")
    Single<Integer> ifWatchedExists(String stationIDString);

    @Query("select * from WatchedStations")
    Single<List<WatchedStations>> getWatchedStations();

    @Query("delete from UserSettings")
    void deleteUSettings();

    @Query("delete from WatchedStations")
    void deleteFromWatchedStations();

    @Insert
    void insertTheme(ThemeState themeState);

    @Query("select * from ThemeState limit 1")
    Single<ThemeState> getTheme();

    @Query("delete from ThemeState")
    void deleteThemes();

    @Query("delete from AlarmSettings")
    void deleteAlarmSettings();

    @Query("select * from AlarmSettings limit 1")
    Single<AlarmSettings> getAlarmSettings();

}
