/*
 * Stores ChoreTemplate rows in chore_template_table and exposes them as LiveData that reloads when
 * the table changes. The constructor builds the statement objects once and the write methods share
 * them. Each write runs in its own transaction and is rolled back if it throws. Inserts replace a
 * template whose iconName is already present, while update and delete find the row by iconName.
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

import com.calsator.domain.models.ChoreTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChoreTemplatesDAO_Impl implements ChoreTemplatesDAO {
  // The database shared by all adapters, the clear statement and the LiveData query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChoreTemplate> __insertionAdapterOfChoreTemplate;

  private final EntityDeletionOrUpdateAdapter<ChoreTemplate> __deletionAdapterOfChoreTemplate;

  private final EntityDeletionOrUpdateAdapter<ChoreTemplate> __updateAdapterOfChoreTemplate;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChoreTemplatesDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChoreTemplate = new EntityInsertionAdapter<ChoreTemplate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Inserting a template whose iconName is already stored replaces that row, so the second
        // iconUrl wins.
        return "INSERT OR REPLACE INTO `chore_template_table` (`iconName`,`iconUrl`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChoreTemplate entity) {
        // Both values go straight to q with no null branch, unlike the nullable columns in the
        // other DAOs here.
        statement.q(1, entity.getIconName());
        statement.q(2, entity.getIconUrl());
      }
    };
    this.__deletionAdapterOfChoreTemplate = new EntityDeletionOrUpdateAdapter<ChoreTemplate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on iconName only, so a template is deleted by name whatever its iconUrl.
        return "DELETE FROM `chore_template_table` WHERE `iconName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChoreTemplate entity) {
        statement.q(1, entity.getIconName());
      }
    };
    this.__updateAdapterOfChoreTemplate = new EntityDeletionOrUpdateAdapter<ChoreTemplate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `chore_template_table` SET `iconName` = ?,`iconUrl` = ? WHERE `iconName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChoreTemplate entity) {
        statement.q(1, entity.getIconName());
        statement.q(2, entity.getIconUrl());
        // iconName is bound both as the new value and as the WHERE key. An update can therefore
        // only change iconUrl, and a name not in the table changes nothing.
        statement.q(3, entity.getIconName());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chore_template_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(@NonNull final ChoreTemplate choreTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChoreTemplate.insert(choreTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(@NonNull final ChoreTemplate... choreTemplates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All templates go through one transaction, so a failure partway also undoes the rows
      // already inserted by this call.
      __insertionAdapterOfChoreTemplate.insert(choreTemplates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final ChoreTemplate choreTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChoreTemplate.handle(choreTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(@NonNull final ChoreTemplate choreTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChoreTemplate.handle(choreTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally block, so the shared
    // statement is returned even when the delete throws.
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
  public LiveData<List<ChoreTemplate>> getAllChoresTemplates() {
    final String _sql = "SELECT * FROM chore_template_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs call() when it is observed and again after each change to
    // chore_template_table. false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chore_template_table"}, false, new Callable<List<ChoreTemplate>>() {
      @Override
      @NonNull
      public List<ChoreTemplate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final List<ChoreTemplate> _result = new ArrayList<ChoreTemplate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChoreTemplate _item;
            final String _tmpIconName;
            // Both columns are read without an isNull check, matching the write side, which has no
            // null branch either.
            _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            // Arguments are passed in the order iconName, then iconUrl. This is the same order
            // used by the INSERT column list.
            _item = new ChoreTemplate(_tmpIconName,_tmpIconUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the callable is collected, because every reload reuses
        // the same _statement.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, since both columns are plain strings.
    return Collections.emptyList();
  }
}
