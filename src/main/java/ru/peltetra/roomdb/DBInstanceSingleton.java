/*
 * Holds one shared Room database for the theme, alarm, user settings and watched-station tables,
 * built on first use with double-checked locking on the class.
 */
package ru.peltetra.roomdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ThemeState.class, AlarmSettings.class, UserSettings.class, WatchedStations.class}, version = 10)
public abstract class DBInstanceSingleton extends RoomDatabase {
    private static volatile DBInstanceSingleton INSTANCE;


    public abstract DaoInterface daoInterface();

    public static DBInstanceSingleton getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (DBInstanceSingleton.class) {
                if (INSTANCE == null) {
                    // The application context keeps the database from holding on to a caller's
                    // activity. On a version change with no migration, the tables are dropped and
                    // rebuilt, and stored rows are lost.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DBInstanceSingleton.class, "database").fallbackToDestructiveMigration().build();
                }
            }
        }
        return INSTANCE;
    }


}
