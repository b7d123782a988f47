/*
 * Stores Chore rows in chore_table, matched on the chore_id column, and exposes them as LiveData
 * that reloads when the table changes. count is the only nullable column: it is bound through o0
 * when null and read back as null through an isNull check. Blocking writes each run one prepared
 * statement in their own transaction. replaceChores wraps the interface's default body in a single
 * transaction so that its writes commit or roll back together.
 */
package com.calsator.data.local.db.room.daos;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.calsator.domain.models.Chore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChoresDAO_Impl implements ChoresDAO {
  // The database shared by all adapters, the clear statement, replaceChores and the LiveData
  // query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Chore> __insertionAdapterOfChore;

  private final EntityDeletionOrUpdateAdapter<Chore> __deletionAdapterOfChore;

  private final EntityDeletionOrUpdateAdapter<Chore> __updateAdapterOfChore;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChoresDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChore = new EntityInsertionAdapter<Chore>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The entity's id goes into the chore_id column. An insert with an existing chore_id
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `chore_table` (`chore_id`,`name`,`iconName`,`iconUrl`,`count`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Chore entity) {
        statement.M(1, entity.getId());
        statement.q(2, entity.getName());
        statement.q(3, entity.getIconName());
        statement.q(4, entity.getIconUrl());
        // count is an Integer, so null takes o0 with index 5. Any other value, for example 3, goes
        // through M as a number.
        if (entity.getCount() == null) {
          statement.o0(5);
        } else {
          statement.M(5, entity.getCount());
        }
      }
    };
    this.__deletionAdapterOfChore = new EntityDeletionOrUpdateAdapter<Chore>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `chore_table` WHERE `chore_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Chore entity) {
        // Only the id is bound, so a chore is deleted by chore_id alone. An unknown id removes
        // nothing.
        statement.M(1, entity.getId());
      }
    };
    this.__updateAdapterOfChore = new EntityDeletionOrUpdateAdapter<Chore>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `chore_table` SET `chore_id` = ?,`name` = ?,`iconName` = ?,`iconUrl` = ?,`count` = ? WHERE `chore_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Chore entity) {
        statement.M(1, entity.getId());
        statement.q(2, entity.getName());
        statement.q(3, entity.getIconName());
        statement.q(4, entity.getIconUrl());
        if (entity.getCount() == null) {
          statement.o0(5);
        } else {
          statement.M(5, entity.getCount());
        }
        // Parameter 6 is the WHERE chore_id and takes the same value as parameter 1. An update
        // therefore rewrites only the existing row with that id and never changes the id itself.
        statement.M(6, entity.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chore_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(@NonNull final Chore chore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChore.insert(chore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(@NonNull final Chore... chores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array, so a failure partway also undoes the rows already
      // inserted by this call.
      __insertionAdapterOfChore.insert(chores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final Chore chore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChore.handle(chore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(@NonNull final Chore chore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChore.handle(chore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally block, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.t();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void replaceChores(final Chore... chores) {
    __db.beginTransaction();
    try {
      // Whatever the default body writes commits together when it returns normally. If it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls everything back.
      ChoresDAO.DefaultImpls.replaceChores(ChoresDAO_Impl.this, chores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Chore>> getAllChores() {
    final String _sql = "SELECT * FROM chore_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. Any change to chore_table makes the
    // LiveData run call() again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chore_table"}, false, new Callable<List<Chore>>() {
      @Override
      @NonNull
      public List<Chore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column is named chore_id in the table but is loaded into the Chore id argument.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "chore_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<Chore> _result = new ArrayList<Chore>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // The isNull check keeps a stored NULL count as null in the Chore, instead of reading
            // it as a number.
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            // The argument order is id, name, iconName, iconUrl, count, the same as the INSERT
            // column list.
            _item = new Chore(_tmpId,_tmpName,_tmpIconName,_tmpIconUrl,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the callable is collected, because each reload reuses the
        // same _statement.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, since the columns hold only ints, strings and a nullable int.
    return Collections.emptyList();
  }
}
