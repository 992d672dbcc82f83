/*
 * Implements DaoInterface over a RoomDatabase for four tables: user settings, theme state, alarm
 * settings and watched stations. The constructor builds one insertion adapter and one whole-table
 * DELETE statement per table, and each insert or delete method runs one of them inside its own
 * transaction. The settings, theme and alarm reads return an RxJava Single that reads at most one
 * row when subscribed and fails with EmptyResultSetException on an empty table. The
 * watched-station reads return a 0/1 existence flag or the full list. Booleans travel as 1/0
 * integers in both directions.
 */
package ru.peltetra.roomdb;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The only state is the database handle plus the adapters and statements created once in the
 * constructor, which every later call reuses.
 */
public final class DaoInterface_Impl implements DaoInterface {
  /**
   * Every adapter, shared statement and query in this class runs against this one handle, so their
   * transactions and reads all see the same database.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs an INSERT string with a bind method that copies one entity's
   * fields into the ? placeholders in the order the column list names them.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserSettings;

  private final EntityInsertionAdapter __insertionAdapterOfThemeState;

  private final EntityInsertionAdapter __insertionAdapterOfAlarmSettings;

  private final EntityInsertionAdapter __insertionAdapterOfWatchedStations;

  /**
   * Each shared statement wraps one parameterless DELETE; acquire hands out the compiled statement
   * and release returns it so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThemes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarmSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromWatchedStations;

  public DaoInterface_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSettings = new EntityInsertionAdapter<UserSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object whose id was never set gets a key
        // chosen by the database, while a nonzero id is written as given. OR ABORT makes a
        // duplicate id fail the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `UserSettings`(`id`,`isAutoPlay`,`isHeadphonePlugPause`,`isGrid`,`isSleepTimerEnabled`,`reconnect`,`sleepTimerTimeCount`,`sizeOfBuffer`,`autoPlaySongID`,`bufferSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSettings value) {
        // Placeholder indexes must match the column list above; binding to the wrong index would
        // store a value in another column without any error.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are written as 1 for true and 0 for false; the read path turns any nonzero
        // value back into true.
        _tmp = value.isAutoPlay() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHeadphonePlugPause() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isGrid() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getSleepTimerEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isReconnect() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        stmt.bindLong(7, value.getSleepTimerTimeCount());
        stmt.bindLong(8, value.getSizeOfBuffer());
        // A null song ID is written as SQL NULL rather than passed to bindString.
        if (value.getAutoPlaySongID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAutoPlaySongID());
        }
        // bufferSize and sizeOfBuffer are two separate columns (index 10 and 8), each bound from
        // its own getter.
        stmt.bindLong(10, value.getBufferSize());
      }
    };
    this.__insertionAdapterOfThemeState = new EntityInsertionAdapter<ThemeState>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as the user settings insert: an id of 0 lets the database pick the key, and
        // a duplicate nonzero id aborts.
        return "INSERT OR ABORT INTO `ThemeState`(`id`,`currentTheme`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeState value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getCurrentTheme());
      }
    };
    this.__insertionAdapterOfAlarmSettings = new EntityInsertionAdapter<AlarmSettings>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: id, radio ID, smooth flag, hour, minute, then one 0/1 flag per
        // weekday, with Monday at index 6 and Sunday at index 12.
        return "INSERT OR ABORT INTO `AlarmSettings`(`id`,`radioID`,`isSmoothEnabled`,`hours`,`minutes`,`isMonday`,`isTuesday`,`isWednesday`,`isThursday`,`isFriday`,`isSaturday`,`isSunday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmSettings value) {
        stmt.bindLong(1, value.id);
        // A null radio ID is written as SQL NULL.
        if (value.getRadioID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRadioID());
        }
        final int _tmp;
        _tmp = value.isSmoothEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Hours and minutes are written as given; nothing here checks their range, so a value such
        // as 25 or 61 is stored unchanged.
        stmt.bindLong(4, value.getHours());
        stmt.bindLong(5, value.getMinutes());
        final int _tmp_1;
        _tmp_1 = value.isMonday() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTuesday() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isWednesday() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isThursday() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isFriday() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isSaturday() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isSunday() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
      }
    };
    this.__insertionAdapterOfWatchedStations = new EntityInsertionAdapter<WatchedStations>(__db) {
      @Override
      public String createQuery() {
        // Only id goes through nullif; stationID is bound as text or NULL.
        return "INSERT OR ABORT INTO `WatchedStations`(`id`,`stationID`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedStations value) {
        stmt.bindLong(1, value.id);
        if (value.stationID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.stationID);
        }
      }
    };
    this.__preparedStmtOfDeleteUSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of the table, not only the single row that
        // getUSettings returns.
        final String _query = "delete from UserSettings";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteThemes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ThemeState";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlarmSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AlarmSettings";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromWatchedStations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from WatchedStations";
        return _query;
      }
    };
  }

  @Override
  public void insertUSettings(UserSettings uSettings) {
    // If insert throws, for example on a duplicate id under OR ABORT, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserSettings.insert(uSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTheme(ThemeState theme) {
    // Same transaction pattern as insertUSettings: the single insert commits only if it returns
    // normally.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeState.insert(theme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAlarmSetting(AlarmSettings alarm) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertUSettings: the single insert commits only if it returns
      // normally.
      __insertionAdapterOfAlarmSettings.insert(alarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWatchedValues(WatchedStations watchedStations) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertUSettings: the single insert commits only if it returns
      // normally.
      __insertionAdapterOfWatchedStations.insert(watchedStations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUSettings() {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUSettings.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUSettings.release(_stmt);
    }
  }

  @Override
  public void deleteThemes() {
    // Same acquire, transaction and release order as deleteUSettings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThemes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThemes.release(_stmt);
    }
  }

  @Override
  public void deleteAlarmSettings() {
    // Same acquire, transaction and release order as deleteUSettings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarmSettings.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlarmSettings.release(_stmt);
    }
  }

  @Override
  public void deleteFromWatchedStations() {
    // Same acquire, transaction and release order as deleteUSettings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromWatchedStations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromWatchedStations.release(_stmt);
    }
  }

  @Override
  public Single<UserSettings> getUSettings() {
    // limit 1 with no ORDER BY returns whichever row SQLite yields first. The inserts add rows
    // instead of replacing them, so if several rows exist, the returned row is not chosen by id.
    final String _sql = "select * from UserSettings limit 1";
    // The pooled query is acquired when getUSettings is called, but the database is read only when
    // the Single is subscribed, and every subscription runs the query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<UserSettings>() {
      @Override
      public UserSettings call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name before the cursor moves, so a table missing any
          // of these columns throws here even when it has no rows.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsAutoPlay = _cursor.getColumnIndexOrThrow("isAutoPlay");
          final int _cursorIndexOfIsHeadphonePlugPause = _cursor.getColumnIndexOrThrow("isHeadphonePlugPause");
          final int _cursorIndexOfIsGrid = _cursor.getColumnIndexOrThrow("isGrid");
          final int _cursorIndexOfIsSleepTimerEnabled = _cursor.getColumnIndexOrThrow("isSleepTimerEnabled");
          final int _cursorIndexOfReconnect = _cursor.getColumnIndexOrThrow("reconnect");
          final int _cursorIndexOfSleepTimerTimeCount = _cursor.getColumnIndexOrThrow("sleepTimerTimeCount");
          final int _cursorIndexOfSizeOfBuffer = _cursor.getColumnIndexOrThrow("sizeOfBuffer");
          final int _cursorIndexOfAutoPlaySongID = _cursor.getColumnIndexOrThrow("autoPlaySongID");
          final int _cursorIndexOfBufferSize = _cursor.getColumnIndexOrThrow("bufferSize");
          final UserSettings _result;
          // moveToFirst is false on an empty table, which leaves _result null.
          if(_cursor.moveToFirst()) {
            _result = new UserSettings();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpIsAutoPlay;
            _tmpIsAutoPlay = _cursor.getInt(_cursorIndexOfIsAutoPlay) != 0;
            _result.setAutoPlay(_tmpIsAutoPlay);
            final boolean _tmpIsHeadphonePlugPause;
            _tmpIsHeadphonePlugPause = _cursor.getInt(_cursorIndexOfIsHeadphonePlugPause) != 0;
            _result.setHeadphonePlugPause(_tmpIsHeadphonePlugPause);
            final boolean _tmpIsGrid;
            _tmpIsGrid = _cursor.getInt(_cursorIndexOfIsGrid) != 0;
            _result.setGrid(_tmpIsGrid);
            final boolean _tmpIsSleepTimerEnabled;
            _tmpIsSleepTimerEnabled = _cursor.getInt(_cursorIndexOfIsSleepTimerEnabled) != 0;
            _result.setSleepTimerEnabled(_tmpIsSleepTimerEnabled);
            final boolean _tmpReconnect;
            _tmpReconnect = _cursor.getInt(_cursorIndexOfReconnect) != 0;
            _result.setReconnect(_tmpReconnect);
            final int _tmpSleepTimerTimeCount;
            _tmpSleepTimerTimeCount = _cursor.getInt(_cursorIndexOfSleepTimerTimeCount);
            _result.setSleepTimerTimeCount(_tmpSleepTimerTimeCount);
            final int _tmpSizeOfBuffer;
            _tmpSizeOfBuffer = _cursor.getInt(_cursorIndexOfSizeOfBuffer);
            _result.setSizeOfBuffer(_tmpSizeOfBuffer);
            final String _tmpAutoPlaySongID;
            _tmpAutoPlaySongID = _cursor.getString(_cursorIndexOfAutoPlaySongID);
            _result.setAutoPlaySongID(_tmpAutoPlaySongID);
            final int _tmpBufferSize;
            _tmpBufferSize = _cursor.getInt(_cursorIndexOfBufferSize);
            _result.setBufferSize(_tmpBufferSize);
          } else {
            _result = null;
          }
          // An empty table becomes an EmptyResultSetException, which Single.fromCallable delivers
          // to the subscriber as an error instead of a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on both the success and the exception paths.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, not after
      // call(), because repeated subscriptions reuse the same _statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<ThemeState> getTheme() {
    // Same single-row rules as getUSettings: at most one row, chosen without ordering, and an
    // error when the table is empty.
    final String _sql = "select * from ThemeState limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<ThemeState>() {
      @Override
      public ThemeState call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCurrentTheme = _cursor.getColumnIndexOrThrow("currentTheme");
          final ThemeState _result;
          if(_cursor.moveToFirst()) {
            _result = new ThemeState();
            // The id is assigned through the public field, while currentTheme goes through its
            // setter.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCurrentTheme;
            _tmpCurrentTheme = _cursor.getInt(_cursorIndexOfCurrentTheme);
            _result.setCurrentTheme(_tmpCurrentTheme);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<AlarmSettings> getAlarmSettings() {
    // Same single-row rules as getUSettings: at most one row, chosen without ordering, and an
    // error when the table is empty.
    final String _sql = "select * from AlarmSettings limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<AlarmSettings>() {
      @Override
      public AlarmSettings call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRadioID = _cursor.getColumnIndexOrThrow("radioID");
          final int _cursorIndexOfIsSmoothEnabled = _cursor.getColumnIndexOrThrow("isSmoothEnabled");
          final int _cursorIndexOfHours = _cursor.getColumnIndexOrThrow("hours");
          final int _cursorIndexOfMinutes = _cursor.getColumnIndexOrThrow("minutes");
          final int _cursorIndexOfIsMonday = _cursor.getColumnIndexOrThrow("isMonday");
          final int _cursorIndexOfIsTuesday = _cursor.getColumnIndexOrThrow("isTuesday");
          final int _cursorIndexOfIsWednesday = _cursor.getColumnIndexOrThrow("isWednesday");
          final int _cursorIndexOfIsThursday = _cursor.getColumnIndexOrThrow("isThursday");
          final int _cursorIndexOfIsFriday = _cursor.getColumnIndexOrThrow("isFriday");
          final int _cursorIndexOfIsSaturday = _cursor.getColumnIndexOrThrow("isSaturday");
          final int _cursorIndexOfIsSunday = _cursor.getColumnIndexOrThrow("isSunday");
          final AlarmSettings _result;
          if(_cursor.moveToFirst()) {
            _result = new AlarmSettings();
            // The id is assigned through the public field, while every other column goes through a
            // setter.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRadioID;
            _tmpRadioID = _cursor.getString(_cursorIndexOfRadioID);
            _result.setRadioID(_tmpRadioID);
            final boolean _tmpIsSmoothEnabled;
            // Each flag column maps back to true for any nonzero value, matching the 1/0 written
            // by the insert adapter.
            _tmpIsSmoothEnabled = _cursor.getInt(_cursorIndexOfIsSmoothEnabled) != 0;
            _result.setSmoothEnabled(_tmpIsSmoothEnabled);
            final int _tmpHours;
            _tmpHours = _cursor.getInt(_cursorIndexOfHours);
            _result.setHours(_tmpHours);
            final int _tmpMinutes;
            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
            _result.setMinutes(_tmpMinutes);
            final boolean _tmpIsMonday;
            _tmpIsMonday = _cursor.getInt(_cursorIndexOfIsMonday) != 0;
            _result.setMonday(_tmpIsMonday);
            final boolean _tmpIsTuesday;
            _tmpIsTuesday = _cursor.getInt(_cursorIndexOfIsTuesday) != 0;
            _result.setTuesday(_tmpIsTuesday);
            final boolean _tmpIsWednesday;
            _tmpIsWednesday = _cursor.getInt(_cursorIndexOfIsWednesday) != 0;
            _result.setWednesday(_tmpIsWednesday);
            final boolean _tmpIsThursday;
            _tmpIsThursday = _cursor.getInt(_cursorIndexOfIsThursday) != 0;
            _result.setThursday(_tmpIsThursday);
            final boolean _tmpIsFriday;
            _tmpIsFriday = _cursor.getInt(_cursorIndexOfIsFriday) != 0;
            _result.setFriday(_tmpIsFriday);
            final boolean _tmpIsSaturday;
            _tmpIsSaturday = _cursor.getInt(_cursorIndexOfIsSaturday) != 0;
            _result.setSaturday(_tmpIsSaturday);
            final boolean _tmpIsSunday;
            _tmpIsSunday = _cursor.getInt(_cursorIndexOfIsSunday) != 0;
            _result.setSunday(_tmpIsSunday);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> ifWatchedExists(String nameToCheck) {
    // exists(...) yields exactly one row holding 0 or 1: 0 when no row has this stationID, and 1
    // when one or more rows do, so duplicate station rows still give 1.
    final String _sql = "select exists(select * from WatchedStations where stationID=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds NULL, and stationID=NULL is never true in SQL, so the answer is 0 even
    // when rows with a NULL stationID exist.
    if (nameToCheck == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nameToCheck);
    }
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // Column 0 is the only column, the exists value.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<WatchedStations>> getWatchedStations() {
    // No LIMIT and no ORDER BY, so every row is returned in whatever order SQLite yields them.
    final String _sql = "select * from WatchedStations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<WatchedStations>>() {
      @Override
      public List<WatchedStations> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
          // Sizing the list to the row count avoids regrowth while the loop adds items.
          final List<WatchedStations> _result = new ArrayList<WatchedStations>(_cursor.getCount());
          // moveToNext from the cursor's start position visits every row. An empty table ends the
          // loop at once and yields an empty list, not an EmptyResultSetException as in the
          // single-row reads.
          while(_cursor.moveToNext()) {
            final WatchedStations _item;
            _item = new WatchedStations();
            // id and stationID are set directly on the public fields.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.stationID = _cursor.getString(_cursorIndexOfStationID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
