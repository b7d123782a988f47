/*
 * Stores and reads Chore rows in chore_table through Room. The constructor builds the insert,
 * delete and update adapters and a shared clear-table statement, all bound to the one database
 * handle. Each single-step write follows the same order: check that no suspending transaction is
 * open, begin a transaction, run one adapter or statement, mark the transaction successful, and
 * end it. replaceChores instead wraps the interface's default body in one outer transaction.
 * getAllChores hands a query to the invalidation tracker, which reruns it and emits a fresh list
 * to its LiveData whenever chore_table changes.
 */
package com.calsator.android.data.db.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calsator.android.data.ws.model.Chore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChoresDAO_Impl implements ChoresDAO {
  // Every adapter and statement below is built on this handle, and each write method opens and
  // closes its own transaction on it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a Chore whose chore_id already exists overwrites that row
  // instead of failing.
  private final EntityInsertionAdapter<Chore> __insertionAdapterOfChore;

  private final EntityDeletionOrUpdateAdapter<Chore> __deletionAdapterOfChore;

  // Binds six parameters: the five columns in table order, then chore_id again as the WHERE key.
  private final EntityDeletionOrUpdateAdapter<Chore> __updateAdapterOfChore;

  // One compiled DELETE is shared across calls; clearTable must acquire it and release it again so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChoresDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChore = new EntityInsertionAdapter<Chore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chore_table` (`chore_id`,`name`,`iconName`,`iconUrl`,`count`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chore value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getIconName());
        stmt.bindString(4, value.getIconUrl());
        // Of the bound fields, only count is checked for null. A null count binds SQL NULL rather
        // than 0, and getAllChores reads it back as null.
        if (value.getCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCount());
        }
      }
    };
    this.__deletionAdapterOfChore = new EntityDeletionOrUpdateAdapter<Chore>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chore_table` WHERE `chore_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chore value) {
        // Deletion matches on chore_id only, so the other fields of the passed Chore have no
        // effect.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChore = new EntityDeletionOrUpdateAdapter<Chore>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint conflict; an id with no row updates nothing
        // and raises no error.
        return "UPDATE OR ABORT `chore_table` SET `chore_id` = ?,`name` = ?,`iconName` = ?,`iconUrl` = ?,`count` = ? WHERE `chore_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chore value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getIconName());
        stmt.bindString(4, value.getIconUrl());
        if (value.getCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCount());
        }
        // Binding the same id at 1 and 6 rewrites the primary key to its own value, so an update
        // never moves a row to another key.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chore_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Chore element) {
    // Each write first guards against being called inside a suspending transaction, then runs as a
    // blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChore.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Chore... element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every varargs element is written in this one transaction, so either all rows are stored or
      // none is.
      __insertionAdapterOfChore.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Chore element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is ignored here; deleting a chore that
      // has no row is not an error.
      __deletionAdapterOfChore.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Chore element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChore.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and handed back only after endTransaction
    // in the finally block.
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
  public void replaceChores(final Chore... chores) {
    // The interface's default body runs inside this one transaction, so clearing and inserting
    // land together.
    __db.beginTransaction();
    try {
      ChoresDAO.super.replaceChores(chores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Chore>> getAllChores() {
    final String _sql = "SELECT * FROM chore_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run in a transaction; the callable runs again on every change
    // to chore_table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chore_table"}, false, new Callable<List<Chore>>() {
      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, because the
        // LiveData may rerun it many times.
        _statement.release();
      }

      @Override
      public List<Chore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "chore_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<Chore> _result = new ArrayList<Chore>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chore _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconName;
            _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final Integer _tmpCount;
            // getInt alone cannot tell a NULL from 0, so isNull is checked first to keep a missing
            // count as null.
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item = new Chore(_tmpId,_tmpName,_tmpIconName,_tmpIconUrl,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even if column lookup or row mapping
          // throws.
          _cursor.close();
        }
      }
    });
  }

  // Returns an empty list: Chore's columns are all stored directly, with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
