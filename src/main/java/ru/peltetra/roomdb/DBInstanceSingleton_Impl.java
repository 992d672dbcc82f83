/*
 * Backs the database declared by DBInstanceSingleton with Room's SQLite helper. createOpenHelper
 * wraps a delegate in RoomOpenHelper. The delegate creates the four tables on a fresh file, drops
 * them for destructive rebuilds, checks their shape after a migration, and on each open stores the
 * handle and starts change tracking. The same four table names appear in every step, so adding a
 * table means changing each of them. clearAllTables empties the tables in one transaction, and
 * daoInterface hands out one DAO that is shared per database.
 */
package ru.peltetra.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class DBInstanceSingleton_Impl extends DBInstanceSingleton {
  /**
   * Volatile so that the unlocked first read in daoInterface sees a DAO another thread has fully
   * built.
   */
  private volatile DaoInterface _daoInterface;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 10 here must equal the one in the @Database annotation. The first trailing
    // string must equal the hash written into room_master_table below, or RoomOpenHelper refuses
    // to open the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every non-TEXT column is NOT NULL, and each table keys rows by an autoincrementing
        // integer id. IF NOT EXISTS lets this run again without error when a table already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeState` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentTheme` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `radioID` TEXT, `isSmoothEnabled` INTEGER NOT NULL, `hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `isMonday` INTEGER NOT NULL, `isTuesday` INTEGER NOT NULL, `isWednesday` INTEGER NOT NULL, `isThursday` INTEGER NOT NULL, `isFriday` INTEGER NOT NULL, `isSaturday` INTEGER NOT NULL, `isSunday` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAutoPlay` INTEGER NOT NULL, `isHeadphonePlugPause` INTEGER NOT NULL, `isGrid` INTEGER NOT NULL, `isSleepTimerEnabled` INTEGER NOT NULL, `reconnect` INTEGER NOT NULL, `sleepTimerTimeCount` INTEGER NOT NULL, `sizeOfBuffer` INTEGER NOT NULL, `autoPlaySongID` TEXT, `bufferSize` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchedStations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationID` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, overwriting it after a destructive
        // rebuild.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1bf9635b48e8c67cdc1983d8f0689cee\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ThemeState`");
        _db.execSQL("DROP TABLE IF EXISTS `AlarmSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchedStations`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callbacks, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and change tracking is started before user callbacks run, so those
        // callbacks can already query and observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsThemeState = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, SQL type, not-null flag and primary-key position: 1 marks the
        // only key column, and 0 marks any other column.
        _columnsThemeState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsThemeState.put("currentTheme", new TableInfo.Column("currentTheme", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemeState = new TableInfo("ThemeState", _columnsThemeState, _foreignKeysThemeState, _indicesThemeState);
        final TableInfo _existingThemeState = TableInfo.read(_db, "ThemeState");
        // The comparison covers columns, foreign keys and indices, so even an extra column in the
        // file fails it.
        if (! _infoThemeState.equals(_existingThemeState)) {
          throw new IllegalStateException("Migration didn't properly handle ThemeState(ru.peltetra.roomdb.ThemeState).\n"
                  + " Expected:\n" + _infoThemeState + "\n"
                  + " Found:\n" + _existingThemeState);
        }
        // The capacity of 12 matches the columns put below: the id, the radio id, the smooth flag,
        // hours, minutes and seven weekday flags.
        final HashMap<String, TableInfo.Column> _columnsAlarmSettings = new HashMap<String, TableInfo.Column>(12);
        _columnsAlarmSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // The only nullable column here, matching the TEXT column in the CREATE statement that
        // lacks NOT NULL.
        _columnsAlarmSettings.put("radioID", new TableInfo.Column("radioID", "TEXT", false, 0));
        _columnsAlarmSettings.put("isSmoothEnabled", new TableInfo.Column("isSmoothEnabled", "INTEGER", true, 0));
        _columnsAlarmSettings.put("hours", new TableInfo.Column("hours", "INTEGER", true, 0));
        _columnsAlarmSettings.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0));
        _columnsAlarmSettings.put("isMonday", new TableInfo.Column("isMonday", "INTEGER", true, 0));
        _columnsAlarmSettings.put("isTuesday", new TableInfo.Column("isTuesday", "INTEGER", true, 0));
        _columnsAlarmSettings.put("isWednesday", new TableInfo.Column("isWednesday", "INTEGER", true, 0));
        _columnsAlarmSettings.put("isThursday", new TableInfo.Column("isThursday", "INTEGER", true, 0));
        _columnsAlarmSettings.put("isFriday", new TableInfo.Column("isFriday", "INTEGER", true, 0));
        _columnsAlarmSettings.put("isSaturday", new TableInfo.Column("isSaturday", "INTEGER", true, 0));
        _columnsAlarmSettings.put("isSunday", new TableInfo.Column("isSunday", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmSettings = new TableInfo("AlarmSettings", _columnsAlarmSettings, _foreignKeysAlarmSettings, _indicesAlarmSettings);
        final TableInfo _existingAlarmSettings = TableInfo.read(_db, "AlarmSettings");
        if (! _infoAlarmSettings.equals(_existingAlarmSettings)) {
          throw new IllegalStateException("Migration didn't properly handle AlarmSettings(ru.peltetra.roomdb.AlarmSettings).\n"
                  + " Expected:\n" + _infoAlarmSettings + "\n"
                  + " Found:\n" + _existingAlarmSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSettings = new HashMap<String, TableInfo.Column>(10);
        _columnsUserSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserSettings.put("isAutoPlay", new TableInfo.Column("isAutoPlay", "INTEGER", true, 0));
        _columnsUserSettings.put("isHeadphonePlugPause", new TableInfo.Column("isHeadphonePlugPause", "INTEGER", true, 0));
        _columnsUserSettings.put("isGrid", new TableInfo.Column("isGrid", "INTEGER", true, 0));
        _columnsUserSettings.put("isSleepTimerEnabled", new TableInfo.Column("isSleepTimerEnabled", "INTEGER", true, 0));
        _columnsUserSettings.put("reconnect", new TableInfo.Column("reconnect", "INTEGER", true, 0));
        _columnsUserSettings.put("sleepTimerTimeCount", new TableInfo.Column("sleepTimerTimeCount", "INTEGER", true, 0));
        _columnsUserSettings.put("sizeOfBuffer", new TableInfo.Column("sizeOfBuffer", "INTEGER", true, 0));
        _columnsUserSettings.put("autoPlaySongID", new TableInfo.Column("autoPlaySongID", "TEXT", false, 0));
        _columnsUserSettings.put("bufferSize", new TableInfo.Column("bufferSize", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSettings = new TableInfo("UserSettings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
        final TableInfo _existingUserSettings = TableInfo.read(_db, "UserSettings");
        if (! _infoUserSettings.equals(_existingUserSettings)) {
          throw new IllegalStateException("Migration didn't properly handle UserSettings(ru.peltetra.roomdb.UserSettings).\n"
                  + " Expected:\n" + _infoUserSettings + "\n"
                  + " Found:\n" + _existingUserSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsWatchedStations = new HashMap<String, TableInfo.Column>(2);
        _columnsWatchedStations.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWatchedStations.put("stationID", new TableInfo.Column("stationID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedStations = new TableInfo("WatchedStations", _columnsWatchedStations, _foreignKeysWatchedStations, _indicesWatchedStations);
        final TableInfo _existingWatchedStations = TableInfo.read(_db, "WatchedStations");
        if (! _infoWatchedStations.equals(_existingWatchedStations)) {
          throw new IllegalStateException("Migration didn't properly handle WatchedStations(ru.peltetra.roomdb.WatchedStations).\n"
                  + " Expected:\n" + _infoWatchedStations + "\n"
                  + " Found:\n" + _existingWatchedStations);
        }
      }
    }, "1bf9635b48e8c67cdc1983d8f0689cee", "96f9d3ad1bce3133a7d7199ac7b0bbd9");
    // Takes the file name from the builder's configuration and attaches the callback that drives
    // creation, migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE statements, or writes to a left-out table would not be
    // reported to observers.
    return new InvalidationTracker(this, "ThemeState","AlarmSettings","UserSettings","WatchedStations");
  }

  @Override
  public void clearAllTables() {
    // Clearing can block, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure leaves every table unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ThemeState`");
      _db.execSQL("DELETE FROM `AlarmSettings`");
      _db.execSQL("DELETE FROM `UserSettings`");
      _db.execSQL("DELETE FROM `WatchedStations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction closes. A full WAL checkpoint moves the deletes into the main
      // file before VACUUM rebuilds it, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when this clear was nested in
      // an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoInterface daoInterface() {
    // The fast path avoids locking once the DAO exists, and the second null check under the lock
    // stops two threads from each building one.
    if (_daoInterface != null) {
      return _daoInterface;
    } else {
      synchronized(this) {
        if(_daoInterface == null) {
          _daoInterface = new DaoInterface_Impl(this);
        }
        return _daoInterface;
      }
    }
  }
}
