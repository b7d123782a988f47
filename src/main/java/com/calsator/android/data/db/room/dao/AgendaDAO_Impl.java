/*
 * Stores EventsResponse records in agenda_table, turning each record's event array and pager into
 * text columns through one shared converter instance and parsing them back the same way on read.
 * Every write wraps a prebuilt adapter or the shared clear statement in a transaction. That
 * transaction is marked successful only after the statement returns, so a thrown error rolls it
 * back. Reads come in two forms, both returning only the first row, or null when the table is
 * empty. One is a LiveData that requeries whenever the table changes. The other is a
 * coroutine-style call that runs once and can be cancelled.
 */
package com.calsator.android.data.db.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calsator.android.data.db.room.converters.CalsaTorRoomConverters;
import com.calsator.android.data.ws.model.Event;
import com.calsator.android.data.ws.model.Pager;
import com.calsator.android.data.ws.response.EventsResponse;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaDAO_Impl implements AgendaDAO {
  // Database that every adapter, shared statement and query below is bound to; all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // One converter instance serves insert, update and both reads, so items and pager are written
  // and parsed with the same rules in each direction.
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  // Uses INSERT OR REPLACE, so inserting an id that is already stored replaces that whole row
  // instead of failing.
  private final EntityInsertionAdapter<EventsResponse> __insertionAdapterOfEventsResponse;

  // Matches on id alone; the other fields of the passed object play no part in which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<EventsResponse> __deletionAdapterOfEventsResponse;

  // Rewrites every column of the row whose id matches the passed object.
  private final EntityDeletionOrUpdateAdapter<EventsResponse> __updateAdapterOfEventsResponse;

  // Compiled once and reused by clearTable through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AgendaDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventsResponse = new EntityInsertionAdapter<EventsResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 4 used in bind below.
        return "INSERT OR REPLACE INTO `agenda_table` (`id`,`count`,`items`,`pager`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventsResponse value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final String _tmp;
        // The whole event array is stored as a single text value; when the converter returns null,
        // the column is bound as SQL NULL rather than a string.
        _tmp = __calsaTorRoomConverters.eventArrayToJson(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __calsaTorRoomConverters.pagerToJson(value.getPager());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfEventsResponse = new EntityDeletionOrUpdateAdapter<EventsResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `agenda_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventsResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEventsResponse = new EntityDeletionOrUpdateAdapter<EventsResponse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and stop the statement; the caller's
        // transaction is then never marked successful and is rolled back.
        return "UPDATE OR ABORT `agenda_table` SET `id` = ?,`count` = ?,`items` = ?,`pager` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventsResponse value) {
        // The id fills both the SET at position 1 and the WHERE at position 5, so the row is found
        // by its current id and keeps it. An object whose id is not stored updates zero rows
        // without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final String _tmp;
        _tmp = __calsaTorRoomConverters.eventArrayToJson(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __calsaTorRoomConverters.pagerToJson(value.getPager());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM agenda_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EventsResponse element) {
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventsResponse.insert(element);
      // Reached only if the insert returns normally; if it throws, endTransaction in finally runs
      // without this mark and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EventsResponse... element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each array element is inserted in turn inside one transaction, so an exception on any
      // element discards them all; an empty array commits nothing.
      __insertionAdapterOfEventsResponse.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EventsResponse element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here, so deleting an id that
      // is not stored passes silently.
      __deletionAdapterOfEventsResponse.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EventsResponse element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEventsResponse.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and handed back only after it
    // ends, in finally, so it is not reused while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public LiveData<EventsResponse> getAgenda() {
    final String _sql = "SELECT * FROM agenda_table";
    // The query has no arguments, hence zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call() each time agenda_table is written while the LiveData is observed; false
    // means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"agenda_table"}, false, new Callable<EventsResponse>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public EventsResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws rather
          // than yielding wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfPager = CursorUtil.getColumnIndexOrThrow(_cursor, "pager");
          final EventsResponse _result;
          // Only the first row is read. With two stored rows, just one becomes the result, and
          // with no ORDER BY the choice follows SQLite's row order. An empty table yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpJsonItems;
            // A NULL column is passed to the converter as null instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmpJsonItems = null;
            } else {
              _tmpJsonItems = _cursor.getString(_cursorIndexOfItems);
            }
            final Event[] _tmpItems;
            _tmpItems = __calsaTorRoomConverters.jsonToEventArray(_tmpJsonItems);
            final String _tmpJsonPager;
            if (_cursor.isNull(_cursorIndexOfPager)) {
              _tmpJsonPager = null;
            } else {
              _tmpJsonPager = _cursor.getString(_cursorIndexOfPager);
            }
            final Pager _tmpPager;
            _tmpPager = __calsaTorRoomConverters.jsonToPager(_tmpJsonPager);
            _result = new EventsResponse(_tmpId,_tmpCount,_tmpItems,_tmpPager);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getAgendaSync(final Continuation<? super EventsResponse> continuation) {
    final String _sql = "SELECT * FROM agenda_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tied to the query below, so cancelling the coroutine can cancel the running SQLite read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // CoroutinesRoom.execute runs call() away from the caller's thread and resumes the
    // continuation with its result; false again means no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EventsResponse>() {
      @Override
      public EventsResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfPager = CursorUtil.getColumnIndexOrThrow(_cursor, "pager");
          final EventsResponse _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpJsonItems;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmpJsonItems = null;
            } else {
              _tmpJsonItems = _cursor.getString(_cursorIndexOfItems);
            }
            final Event[] _tmpItems;
            _tmpItems = __calsaTorRoomConverters.jsonToEventArray(_tmpJsonItems);
            final String _tmpJsonPager;
            if (_cursor.isNull(_cursorIndexOfPager)) {
              _tmpJsonPager = null;
            } else {
              _tmpJsonPager = _cursor.getString(_cursorIndexOfPager);
            }
            final Pager _tmpPager;
            _tmpPager = __calsaTorRoomConverters.jsonToPager(_tmpJsonPager);
            _result = new EventsResponse(_tmpId,_tmpCount,_tmpItems,_tmpPager);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This callable runs only once, so the statement goes back to the pool right after the
          // query, unlike in getAgenda.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty list: no converter class has to be supplied to the database for this DAO, since the
  // converter it uses is created by its own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
