/*
 * Keeps ChoreTemplate records in chore_template_table as two text columns, iconName and iconUrl;
 * iconName is the column that delete and update match on. Each write runs inside a transaction
 * that commits only if its statement completes. A shared prepared statement empties the table. The
 * read is a LiveData list of all rows, requeried whenever the table changes while observed.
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

import com.calsator.android.data.ws.model.ChoreTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChoreTemplatesDAO_Impl implements ChoreTemplatesDAO {
  // Database that all adapters, the shared statement and the LiveData query use.
  private final RoomDatabase __db;

  // A row that conflicts with a stored one on a unique key is replaced rather than rejected.
  private final EntityInsertionAdapter<ChoreTemplate> __insertionAdapterOfChoreTemplate;

  private final EntityDeletionOrUpdateAdapter<ChoreTemplate> __deletionAdapterOfChoreTemplate;

  private final EntityDeletionOrUpdateAdapter<ChoreTemplate> __updateAdapterOfChoreTemplate;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChoreTemplatesDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChoreTemplate = new EntityInsertionAdapter<ChoreTemplate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chore_template_table` (`iconName`,`iconUrl`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChoreTemplate value) {
        if (value.getIconName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIconName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIconUrl());
        }
      }
    };
    // Matches on iconName alone. A null iconName binds NULL, and `iconName = NULL` is never true
    // in SQL, so such a delete removes no row.
    this.__deletionAdapterOfChoreTemplate = new EntityDeletionOrUpdateAdapter<ChoreTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chore_template_table` WHERE `iconName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChoreTemplate value) {
        if (value.getIconName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIconName());
        }
      }
    };
    // The iconName is bound at 1 and at 3, so the matched row keeps its name and only iconUrl can
    // change. A null or unknown name matches no row.
    this.__updateAdapterOfChoreTemplate = new EntityDeletionOrUpdateAdapter<ChoreTemplate>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `chore_template_table` SET `iconName` = ?,`iconUrl` = ? WHERE `iconName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChoreTemplate value) {
        if (value.getIconName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIconName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIconUrl());
        }
        if (value.getIconName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconName());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chore_template_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChoreTemplate element) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChoreTemplate.insert(element);
      // Reached only if the insert returns normally; otherwise the transaction is rolled back in
      // finally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ChoreTemplate... element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction, so a failure on any element discards them
      // all.
      __insertionAdapterOfChoreTemplate.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChoreTemplate element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped, so a miss passes silently.
      __deletionAdapterOfChoreTemplate.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChoreTemplate element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT a conflict throws before the success mark, and the update is rolled back.
      __updateAdapterOfChoreTemplate.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released only after the transaction ends, so it is not reused
    // mid-execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause: every template row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChoreTemplate>> getAllChoresTemplates() {
    final String _sql = "SELECT * FROM chore_template_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call() whenever chore_template_table is written while observed; false means the
    // read runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chore_template_table"}, false, new Callable<List<ChoreTemplate>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ChoreTemplate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<ChoreTemplate> _result = new ArrayList<ChoreTemplate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChoreTemplate _item;
            final String _tmpIconName;
            // Both columns are nullable on read, and NULL becomes a null field in the built
            // ChoreTemplate.
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIconName = null;
            } else {
              _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _item = new ChoreTemplate(_tmpIconName,_tmpIconUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Empty list: this DAO needs no converter class supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
