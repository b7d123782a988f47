/*
 * Persists InboxResponse objects in threads_table and serves the stored inbox as LiveData. Writes
 * go through adapters and a shared statement created once in the constructor, each run inside its
 * own transaction. On writing, the links map and the thread list are turned into JSON strings by
 * one converter instance. getInbox uses the same instance to turn them back. getInbox registers
 * its query with the invalidation tracker, so the LiveData re-emits after any insert, update,
 * delete or clear on threads_table.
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
import com.calsator.android.data.ws.model.ThreadDetails;
import com.calsator.android.data.ws.response.InboxResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for threads_table, keyed by id. Links and items are stored as JSON strings through
 * CalsaTorRoomConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxDAO_Impl implements InboxDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InboxResponse> __insertionAdapterOfInboxResponse;

  // One converter instance is shared by both write adapters and by getInbox, so JSON written by
  // one path is read back by the same mapping.
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  private final EntityDeletionOrUpdateAdapter<InboxResponse> __deletionAdapterOfInboxResponse;

  private final EntityDeletionOrUpdateAdapter<InboxResponse> __updateAdapterOfInboxResponse;

  // A single compiled DELETE reused by clearTable through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public InboxDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxResponse = new EntityInsertionAdapter<InboxResponse>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites any existing row with the same id.
        return "INSERT OR REPLACE INTO `threads_table` (`id`,`count`,`links`,`items`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InboxResponse value) {
        // Bind indexes must follow the column order id, count, links, items.
        stmt.bindLong(1, value.getId());
        // count is bound as a plain integer with no null branch, and is read back with getInt.
        stmt.bindLong(2, value.getCount());
        // links and items become JSON text before binding; each is bound with bindString and no
        // null branch.
        final String _tmp = __calsaTorRoomConverters.linksToJson(value.getLinks());
        stmt.bindString(3, _tmp);
        final String _tmp_1 = __calsaTorRoomConverters.threadListToJson(value.getItems());
        stmt.bindString(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfInboxResponse = new EntityDeletionOrUpdateAdapter<InboxResponse>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `threads_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InboxResponse value) {
        // Deletion keys on id alone; count, links and items of the passed object are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInboxResponse = new EntityDeletionOrUpdateAdapter<InboxResponse>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT fails on a constraint conflict. Updating an id that has no row changes nothing.
        return "UPDATE OR ABORT `threads_table` SET `id` = ?,`count` = ?,`links` = ?,`items` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InboxResponse value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final String _tmp = __calsaTorRoomConverters.linksToJson(value.getLinks());
        stmt.bindString(3, _tmp);
        final String _tmp_1 = __calsaTorRoomConverters.threadListToJson(value.getItems());
        stmt.bindString(4, _tmp_1);
        // Parameter 5 repeats the id as the WHERE key.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM threads_table";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final InboxResponse... inbox) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs inboxes are written in one transaction, so a failure part way leaves none
      // stored.
      __insertionAdapterOfInboxResponse.insert(inbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final InboxResponse inbox) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-object insert runs in its own transaction, like the varargs form.
      __insertionAdapterOfInboxResponse.insert(inbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InboxResponse inbox) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's row count is discarded; deleting an inbox whose id has no row changes nothing and
      // does not fail.
      __deletionAdapterOfInboxResponse.handle(inbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InboxResponse inbox) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update writes every column from the passed object, so any field left unset in it
      // replaces what was stored.
      __updateAdapterOfInboxResponse.handle(inbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally even if the delete or the transaction throws.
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
  public LiveData<InboxResponse> getInbox() {
    final String _sql = "SELECT * FROM threads_table";
    // Zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is rerun and a new InboxResponse emitted each time threads_table is invalidated
    // by a write.
    return __db.getInvalidationTracker().createLiveData(new String[]{"threads_table"}, false, new Callable<InboxResponse>() {
      @Override
      @Nullable
      public InboxResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is absent from the result, so a schema missing one of
          // these four columns fails here, not later.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final InboxResponse _result;
          // The query has no WHERE or ORDER BY, so with several rows the one returned is whichever
          // SQLite yields first; an empty table emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCount;
            // count is a primitive int, so a NULL stored value would read back as 0.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final Map<String, String> _tmpLinks;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLinks);
            // Unlike the lineup DAO, there is no null check here: links and items are passed to
            // InboxResponse exactly as the converters return them, even if null.
            _tmpLinks = __calsaTorRoomConverters.jsonToLinks(_tmp);
            final List<ThreadDetails> _tmpItems;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfItems);
            _tmpItems = __calsaTorRoomConverters.jsonToThreadList(_tmp_1);
            // Arguments follow the column order id, count, links, items, matching the
            // constructor's parameter order.
            _result = new InboxResponse(_tmpId,_tmpCount,_tmpLinks,_tmpItems);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a converter throws while decoding
          // JSON.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only at finalization, since the LiveData may run it again.
        _statement.release();
      }
    });
  }
}
