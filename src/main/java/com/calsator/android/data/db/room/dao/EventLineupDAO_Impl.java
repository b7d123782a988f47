/*
 * Reads and writes EventLineupResponse rows in event_lineup_table on a Room database, keyed by
 * event_id. The constructor builds three entity adapters and one shared statement once. Each write
 * method wraps its adapter or statement in its own transaction, so a throw rolls that write back.
 * Attendees, lineups, category, config, tactics and actions pass through one
 * CalsaTorRoomConverters instance as strings. getLineup converts them back into objects inside a
 * LiveData that re-runs the query whenever the table changes.
 */
package com.calsator.android.data.db.room.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.calsator.android.data.db.room.converters.CalsaTorRoomConverters;
import com.calsator.android.data.ws.model.Action;
import com.calsator.android.data.ws.model.Event;
import com.calsator.android.data.ws.response.EventLineupResponse;
import com.calsator.android.data.ws.response.Lineup;
import com.calsator.android.data.ws.response.LineupConfig;
import com.calsator.android.data.ws.response.LineupTactic;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for event_lineup_table, keyed by event_id. Every non-primitive field is stored as a
 * JSON string through CalsaTorRoomConverters, so column order in the SQL must match the bind
 * indexes below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventLineupDAO_Impl implements EventLineupDAO {
  // Database that every adapter, statement and query in this DAO is bound to; it also opens and
  // ends each transaction.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement and binds one entity's nine columns in column-list
  // order.
  private final EntityInsertionAdapter<EventLineupResponse> __insertionAdapterOfEventLineupResponse;

  // One converter instance shared by the insert and update bind methods and by getLineup, so each
  // field is written and read back through the same pair of conversions.
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  // Deletes by primary key only, so just event_id is read from the entity passed in.
  private final EntityDeletionOrUpdateAdapter<EventLineupResponse> __deletionAdapterOfEventLineupResponse;

  // Rewrites all nine columns of the row whose event_id matches the entity's own.
  private final EntityDeletionOrUpdateAdapter<EventLineupResponse> __updateAdapterOfEventLineupResponse;

  // Reusable DELETE statement for clearTable; it is acquired and released on each call, not held
  // open.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public EventLineupDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventLineupResponse = new EntityInsertionAdapter<EventLineupResponse>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means inserting an event_id that already exists replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `event_lineup_table` (`event_id`,`attendees`,`lineups`,`category`,`isPast`,`step`,`config`,`tactics`,`actions`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EventLineupResponse value) {
        // Bind indexes 1 to 9 must follow the column list in the query above. Shifting one would
        // put a value into the wrong column.
        stmt.bindLong(1, value.getEventId());
        final String _tmp = __calsaTorRoomConverters.playerArrayToJson(value.getAttendees());
        stmt.bindString(2, _tmp);
        final String _tmp_1 = __calsaTorRoomConverters.lineupArrayToJson(value.getLineups());
        stmt.bindString(3, _tmp_1);
        final String _tmp_2 = __calsaTorRoomConverters.eventCategoryToJson(value.getCategory());
        stmt.bindString(4, _tmp_2);
        // SQLite has no boolean type, so isPast is stored as 1 or 0. getLineup reads any nonzero
        // value back as true.
        final int _tmp_3 = value.isPast() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        stmt.bindString(6, value.getStep());
        final String _tmp_4 = __calsaTorRoomConverters.lineupConfigToJson(value.getConfig());
        stmt.bindString(7, _tmp_4);
        final String _tmp_5 = __calsaTorRoomConverters.lineupTacticsArrayToJson(value.getTactics());
        stmt.bindString(8, _tmp_5);
        final String _tmp_6 = __calsaTorRoomConverters.actionMapToJson(value.getActions());
        stmt.bindString(9, _tmp_6);
      }
    };
    this.__deletionAdapterOfEventLineupResponse = new EntityDeletionOrUpdateAdapter<EventLineupResponse>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `event_lineup_table` WHERE `event_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EventLineupResponse value) {
        stmt.bindLong(1, value.getEventId());
      }
    };
    this.__updateAdapterOfEventLineupResponse = new EntityDeletionOrUpdateAdapter<EventLineupResponse>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE key is bound at index 10 from the same getEventId as index 1, so the key
        // column is rewritten with its own value. When no row has that id, nothing changes.
        return "UPDATE OR ABORT `event_lineup_table` SET `event_id` = ?,`attendees` = ?,`lineups` = ?,`category` = ?,`isPast` = ?,`step` = ?,`config` = ?,`tactics` = ?,`actions` = ? WHERE `event_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EventLineupResponse value) {
        stmt.bindLong(1, value.getEventId());
        final String _tmp = __calsaTorRoomConverters.playerArrayToJson(value.getAttendees());
        stmt.bindString(2, _tmp);
        final String _tmp_1 = __calsaTorRoomConverters.lineupArrayToJson(value.getLineups());
        stmt.bindString(3, _tmp_1);
        final String _tmp_2 = __calsaTorRoomConverters.eventCategoryToJson(value.getCategory());
        stmt.bindString(4, _tmp_2);
        final int _tmp_3 = value.isPast() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        stmt.bindString(6, value.getStep());
        final String _tmp_4 = __calsaTorRoomConverters.lineupConfigToJson(value.getConfig());
        stmt.bindString(7, _tmp_4);
        final String _tmp_5 = __calsaTorRoomConverters.lineupTacticsArrayToJson(value.getTactics());
        stmt.bindString(8, _tmp_5);
        final String _tmp_6 = __calsaTorRoomConverters.actionMapToJson(value.getActions());
        stmt.bindString(9, _tmp_6);
        // Tenth placeholder, the WHERE event_id, which follows the nine SET values.
        stmt.bindLong(10, value.getEventId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every lineup row is removed.
        final String _query = "DELETE FROM event_lineup_table";
        return _query;
      }
    };
  }

  // Lists the converter classes this DAO needs supplied from outside. CalsaTorRoomConverters is
  // created here directly, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All entities in the varargs array are written in one transaction. If one insert throws, none
  // of them are kept.
  @Override
  public void insert(final EventLineupResponse... eventLineup) {
    // Room check that fails when a suspending transaction is already running, since this blocking
    // call would conflict with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventLineupResponse.insert(eventLineup);
      // Marks the transaction for commit; if the adapter throws first, this is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity form of the varargs insert, with the same transaction and replace-on-conflict
  // behaviour.
  @Override
  public void insert(final EventLineupResponse eventLineup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventLineupResponse.insert(eventLineup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with this entity's event_id. An entity whose id has no row changes nothing.
  @Override
  public void delete(final EventLineupResponse eventLineup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventLineupResponse.handle(eventLineup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row with every field of the given entity, in one transaction.
  @Override
  public void update(final EventLineupResponse eventLineup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEventLineupResponse.handle(eventLineup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every lineup row in one transaction.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement before the transaction opens. The outer finally hands it back
    // even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public LiveData<EventLineupResponse> getLineup(final int eventId) {
    // Returns a LiveData that watches one event's lineup; the query runs on observation, not at
    // this call.
    final String _sql = "SELECT * FROM event_lineup_table WHERE event_id = ?";
    // Takes a pooled query object sized for one argument. The LiveData below keeps it for as long
    // as it may re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    // Observes only event_lineup_table. Any invalidation of that table re-runs call(), so inserts,
    // updates, deletes and clearTable all push a new value. The false flag runs the query outside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"event_lineup_table"}, false, new Callable<EventLineupResponse>() {
      @Override
      @Nullable
      public EventLineupResponse call() throws Exception {
        // Columns are looked up by name below, so the order in which SELECT * returns them does
        // not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
          final int _cursorIndexOfLineups = CursorUtil.getColumnIndexOrThrow(_cursor, "lineups");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIsPast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPast");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfTactics = CursorUtil.getColumnIndexOrThrow(_cursor, "tactics");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final EventLineupResponse _result;
          // At most the first row is read, which is the single matching row because event_id is
          // the key. When no row matches, the LiveData value is null.
          if(_cursor.moveToFirst()) {
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final Event.PlayerArray[] _tmpAttendees;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAttendees);
            _tmpAttendees = __calsaTorRoomConverters.jsonToPlayerArray(_tmp);
            // A null result from the converter throws here and ends this query run. Category and
            // config are not checked, so they can come back null.
            if (_tmpAttendees == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.calsator.android.data.ws.model.Event.PlayerArray[]', but it was NULL.");
            }
            final Lineup[] _tmpLineups;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLineups);
            _tmpLineups = __calsaTorRoomConverters.jsonToLineupArray(_tmp_1);
            if (_tmpLineups == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.calsator.android.data.ws.response.Lineup[]', but it was NULL.");
            }
            final Event.Category _tmpCategory;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = __calsaTorRoomConverters.jsonToEventCategory(_tmp_2);
            final boolean _tmpIsPast;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPast);
            _tmpIsPast = _tmp_3 != 0;
            final String _tmpStep;
            _tmpStep = _cursor.getString(_cursorIndexOfStep);
            final LineupConfig _tmpConfig;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfConfig);
            _tmpConfig = __calsaTorRoomConverters.jsonToLineupConfig(_tmp_4);
            final LineupTactic[] _tmpTactics;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTactics);
            _tmpTactics = __calsaTorRoomConverters.jsonToLineupTacticsArray(_tmp_5);
            if (_tmpTactics == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.calsator.android.data.ws.response.LineupTactic[]', but it was NULL.");
            }
            final Map<String, Action> _tmpActions;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __calsaTorRoomConverters.jsonToActionMap(_tmp_6);
            if (_tmpActions == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, com.calsator.android.data.ws.model.Action>', but it was NULL.");
            }
            // Constructor arguments follow the same field order as the insert bind above.
            _result = new EventLineupResponse(_tmpEventId,_tmpAttendees,_tmpLineups,_tmpCategory,_tmpIsPast,_tmpStep,_tmpConfig,_tmpTactics,_tmpActions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because the
      // LiveData may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
