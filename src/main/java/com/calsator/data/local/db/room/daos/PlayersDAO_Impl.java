/*
 * Stores and reads the players list response in players_table through Room, one
 * PlayersSortedResponse per row keyed by id. The items, pager and headers fields are turned into
 * JSON strings by one converter instance on write and back on read. id, count and userMessage are
 * stored as plain columns. Each write method runs its adapter or shared statement inside its own
 * transaction. The two read methods run the same SELECT, one as LiveData re-run when players_table
 * changes and one as a suspend call, and both return only the first row or null.
 */
package com.calsator.data.local.db.room.daos;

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

import com.calsator.data.local.db.room.converters.CalsaTorRoomConverters;
import com.calsator.data.remote.dtos.responses.PlayersSortedResponse;
import com.calsator.domain.models.Pager;
import com.calsator.domain.models.attribute.BackAttributeDefinition;
import com.calsator.domain.models.players.PlayerCategory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayersDAO_Impl implements PlayersDAO {
  private final RoomDatabase __db;

  // One converter instance serves all adapters and both queries. A null result from its JSON
  // methods is bound as SQL NULL.
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  private final EntityInsertionAdapter<PlayersSortedResponse> __insertionAdapterOfPlayersSortedResponse;

  private final EntityDeletionOrUpdateAdapter<PlayersSortedResponse> __deletionAdapterOfPlayersSortedResponse;

  private final EntityDeletionOrUpdateAdapter<PlayersSortedResponse> __updateAdapterOfPlayersSortedResponse;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public PlayersDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row with an existing id instead of failing on the conflict.
    this.__insertionAdapterOfPlayersSortedResponse = new EntityInsertionAdapter<PlayersSortedResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `players_table` (`id`,`items`,`pager`,`headers`,`count`,`userMessage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayersSortedResponse value) {
        // Placeholders are 1-based and follow the column order in the INSERT. A new column must be
        // added to the query and bound at the matching index, in both this adapter and the update
        // adapter.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __calsaTorRoomConverters.playerCategoryArrayToJson(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __calsaTorRoomConverters.pagerToJson(value.getPager());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __calsaTorRoomConverters.backAttributeDefinitionArrayToJson(value.getHeaders());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        stmt.bindLong(5, value.getCount());
        if (value.getUserMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserMessage());
        }
      }
    };
    // Rows are deleted by id only, so the other fields of the passed object play no part.
    this.__deletionAdapterOfPlayersSortedResponse = new EntityDeletionOrUpdateAdapter<PlayersSortedResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `players_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayersSortedResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlayersSortedResponse = new EntityDeletionOrUpdateAdapter<PlayersSortedResponse>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rolls back the statement on a constraint conflict. The row is matched by
        // id, and an id that is not in the table updates nothing.
        return "UPDATE OR ABORT `players_table` SET `id` = ?,`items` = ?,`pager` = ?,`headers` = ?,`count` = ?,`userMessage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayersSortedResponse value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __calsaTorRoomConverters.playerCategoryArrayToJson(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __calsaTorRoomConverters.pagerToJson(value.getPager());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __calsaTorRoomConverters.backAttributeDefinitionArrayToJson(value.getHeaders());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        stmt.bindLong(5, value.getCount());
        if (value.getUserMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserMessage());
        }
        // The seventh placeholder is the WHERE id, bound again after the six SET values. Both come
        // from getId, so an update never moves a row to another id.
        stmt.bindLong(7, value.getId());
      }
    };
    // A single compiled DELETE without a WHERE clause is shared across clearTable calls through
    // acquire and release.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM players_table";
        return _query;
      }
    };
  }

  // Returns an empty list because the converter is constructed directly in this class rather than
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PlayersSortedResponse... players) {
    // Guards against running this blocking method inside a suspending Room transaction. The
    // transaction makes a batch insert all or nothing: if the third of five rows throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back all five.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayersSortedResponse.insert(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PlayersSortedResponse players) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayersSortedResponse.insert(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlayersSortedResponse players) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's id and runs the DELETE. An id that is not in the table changes
      // nothing.
      __deletionAdapterOfPlayersSortedResponse.handle(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlayersSortedResponse players) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlayersSortedResponse.handle(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public LiveData<PlayersSortedResponse> getPlayers() {
    final String _sql = "SELECT * FROM players_table";
    // The query has zero bind arguments and is kept for the lifetime of the LiveData, because the
    // callable re-runs it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing players_table makes any write to that table through this database re-run call and
    // publish the new result. The false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"players_table"}, false, new Callable<PlayersSortedResponse>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public PlayersSortedResponse call() throws Exception {
        // No cancellation signal is passed, so a running LiveData query cannot be aborted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the mapping does not depend on column order.
          // A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfPager = CursorUtil.getColumnIndexOrThrow(_cursor, "pager");
          final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfUserMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMessage");
          final PlayersSortedResponse _result;
          // Only the first row is mapped. An empty table yields null, and any further rows are
          // ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final PlayerCategory[] _tmpItems;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpItems = __calsaTorRoomConverters.jsonToPlayerCategoryArray(_tmp);
            final Pager _tmpPager;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPager)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPager);
            }
            _tmpPager = __calsaTorRoomConverters.jsonToPager(_tmp_1);
            final BackAttributeDefinition[] _tmpHeaders;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeaders)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeaders);
            }
            _tmpHeaders = __calsaTorRoomConverters.jsonToBackAttributeDefinitionArray(_tmp_2);
            // The constructor takes only id, items, pager and headers, so count and userMessage
            // are filled in through setters afterwards.
            _result = new PlayersSortedResponse(_tmpId,_tmpItems,_tmpPager,_tmpHeaders);
            _result.setCount(_cursor.getInt(_cursorIndexOfCount));
            final String _tmpUserMessage;
            if (_cursor.isNull(_cursorIndexOfUserMessage)) {
              _tmpUserMessage = null;
            } else {
              _tmpUserMessage = _cursor.getString(_cursorIndexOfUserMessage);
            }
            _result.setUserMessage(_tmpUserMessage);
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
  public Object getPlayersSync(final Continuation<? super PlayersSortedResponse> p) {
    final String _sql = "SELECT * FROM players_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to the query, so cancelling the coroutine can abort the cursor read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayersSortedResponse>() {
      @Override
      public PlayersSortedResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfPager = CursorUtil.getColumnIndexOrThrow(_cursor, "pager");
          final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfUserMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMessage");
          final PlayersSortedResponse _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // This mapping repeats the one in getPlayers column for column. A change to one must
            // be mirrored in the other, or the two reads will disagree.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final PlayerCategory[] _tmpItems;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpItems = __calsaTorRoomConverters.jsonToPlayerCategoryArray(_tmp);
            final Pager _tmpPager;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPager)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPager);
            }
            _tmpPager = __calsaTorRoomConverters.jsonToPager(_tmp_1);
            final BackAttributeDefinition[] _tmpHeaders;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeaders)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeaders);
            }
            _tmpHeaders = __calsaTorRoomConverters.jsonToBackAttributeDefinitionArray(_tmp_2);
            _result = new PlayersSortedResponse(_tmpId,_tmpItems,_tmpPager,_tmpHeaders);
            _result.setCount(_cursor.getInt(_cursorIndexOfCount));
            final String _tmpUserMessage;
            if (_cursor.isNull(_cursorIndexOfUserMessage)) {
              _tmpUserMessage = null;
            } else {
              _tmpUserMessage = _cursor.getString(_cursorIndexOfUserMessage);
            }
            _result.setUserMessage(_tmpUserMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData query, this statement runs only once, so it is released as soon as
          // the cursor is closed.
          _statement.release();
        }
      }
    }, p);
  }
}
