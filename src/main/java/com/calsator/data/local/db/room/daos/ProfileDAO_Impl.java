/*
 * Keeps ProfileResponse rows, an id plus stats held as JSON text, in profile_table and exposes the
 * first row as LiveData. Insert, delete and update each run their adapter in a separate
 * transaction. clearTable empties the table through a reusable statement. Any of these writes
 * invalidates the table, so getProfile's query runs again. Stats pass through
 * profileStatsDataToJson on write and jsonToProfileStatsData on read, both on the shared
 * converter.
 */
package com.calsator.data.local.db.room.daos;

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

import com.calsator.data.local.db.room.converters.CalsaTorRoomConverters;
import com.calsator.data.remote.dtos.responses.ProfileResponse;
import com.calsator.data.remote.dtos.responses.ProfileStatsData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each adapter built in the constructor owns one SQL string, and its bind method must fill the
 * placeholders in the order they appear there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDAO_Impl implements ProfileDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileResponse> __insertionAdapterOfProfileResponse;

  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  private final EntityDeletionOrUpdateAdapter<ProfileResponse> __deletionAdapterOfProfileResponse;

  private final EntityDeletionOrUpdateAdapter<ProfileResponse> __updateAdapterOfProfileResponse;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ProfileDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileResponse = new EntityInsertionAdapter<ProfileResponse>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes inserting an existing id overwrite that row's stats instead of failing.
        return "INSERT OR REPLACE INTO `profile_table` (`id`,`stats`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        stmt.bindLong(1, value.getId());
        // The JSON goes to bindString with no null branch, so profileStatsDataToJson must give
        // non-null text.
        final String _tmp = __calsaTorRoomConverters.profileStatsDataToJson(value.getStats());
        stmt.bindString(2, _tmp);
      }
    };
    this.__deletionAdapterOfProfileResponse = new EntityDeletionOrUpdateAdapter<ProfileResponse>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `profile_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        // Only the id is bound; stats on the passed entity are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProfileResponse = new EntityDeletionOrUpdateAdapter<ProfileResponse>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `profile_table` SET `id` = ?,`stats` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __calsaTorRoomConverters.profileStatsDataToJson(value.getStats());
        stmt.bindString(2, _tmp);
        // Placeholder 3 is the WHERE key, from the same getter as placeholder 1. For id 5, both
        // slots hold 5, so the row's key never changes.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every profile row.
        final String _query = "DELETE FROM profile_table";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ProfileResponse... profile) {
    // Throws when called inside a suspending Room transaction, where this blocking transaction
    // must not start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction. If one fails, none of the array is committed.
      __insertionAdapterOfProfileResponse.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ProfileResponse profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileResponse.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfileResponse profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id alone. An id with no row changes nothing, and the affected count is not
      // used.
      __deletionAdapterOfProfileResponse.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProfileResponse profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's id, the update touches nothing and raises no error.
      __updateAdapterOfProfileResponse.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Release sits in the outer finally, so the shared statement is returned even if the
    // transaction throws.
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
  public LiveData<ProfileResponse> getProfile() {
    // Reads the whole table with no arguments; only the first row is used below.
    final String _sql = "SELECT * FROM profile_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() off the main thread when observed and again each time profile_table is
    // invalidated, without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_table"}, false, new Callable<ProfileResponse>() {
      @Override
      @Nullable
      public ProfileResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final ProfileResponse _result;
          // An empty table makes the LiveData emit null. Extra rows beyond the first are never
          // read.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ProfileStatsData _tmpStats;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStats);
            _tmpStats = __calsaTorRoomConverters.jsonToProfileStatsData(_tmp);
            // Stats that decode to null raise IllegalStateException inside the background query
            // instead of producing a ProfileResponse without stats.
            if (_tmpStats == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.calsator.data.remote.dtos.responses.ProfileStatsData', but it was NULL.");
            }
            _result = new ProfileResponse(_tmpId,_tmpStats);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query stays alive while the callable exists, because each re-query reuses it.
        _statement.release();
      }
    });
  }
}
