/*
 * Keeps ProfileResponse rows in profile_table in the same way. The constructor wires insert,
 * delete, update and clear statements to one RoomDatabase, and every write runs in a transaction
 * on the caller's thread. getProfile returns the first stored row as LiveData that reloads when
 * profile_table changes. Each row holds an id and a stats column, which the converter field writes
 * as text and parses back on read.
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

import com.calsator.android.data.db.room.converters.CalsaTorRoomConverters;
import com.calsator.android.data.ws.response.ProfileResponse;
import com.calsator.android.data.ws.response.ProfileStatsData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDAO_Impl implements ProfileDAO {
  private final RoomDatabase __db;

  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  private final EntityInsertionAdapter<ProfileResponse> __insertionAdapterOfProfileResponse;

  private final EntityDeletionOrUpdateAdapter<ProfileResponse> __deletionAdapterOfProfileResponse;

  private final EntityDeletionOrUpdateAdapter<ProfileResponse> __updateAdapterOfProfileResponse;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ProfileDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileResponse = new EntityInsertionAdapter<ProfileResponse>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, saving a new ProfileResponse under an id that is already present swaps in
        // the new stats instead of failing with a key clash.
        return "INSERT OR REPLACE INTO `profile_table` (`id`,`stats`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A null text from profileStatsDataToJson is stored as SQL NULL, and on read such a NULL
        // is handed to jsonToProfileStatsData as null.
        _tmp = __calsaTorRoomConverters.profileStatsDataToJson(value.getStats());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfProfileResponse = new EntityDeletionOrUpdateAdapter<ProfileResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profile_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        // Only the id decides which row goes; the stats of the passed value play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProfileResponse = new EntityDeletionOrUpdateAdapter<ProfileResponse>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `profile_table` SET `id` = ?,`stats` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __calsaTorRoomConverters.profileStatsDataToJson(value.getStats());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Parameter 3 repeats getId() from parameter 1, so the row with that id has its stats
        // rewritten and keeps its id.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile_table";
        return _query;
      }
    };
  }

  // Both insert overloads share one adapter, so a single value and an array go through the same
  // REPLACE statement.
  @Override
  public void insert(final ProfileResponse element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileResponse.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every element of the array is written in the same transaction, so one failure rolls all of
  // them back.
  @Override
  public void insert(final ProfileResponse... element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileResponse.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfileResponse element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProfileResponse.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProfileResponse element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfileResponse.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Every row of profile_table is deleted, and the number of rows removed is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public LiveData<ProfileResponse> getProfile() {
    final String _sql = "SELECT * FROM profile_table";
    // There is one query object per getProfile call. It is kept for every reload of that LiveData
    // and freed only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_table"}, false, new Callable<ProfileResponse>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ProfileResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final ProfileResponse _result;
          // With an empty table the result is null, so observers must handle a null profile. When
          // several rows exist, only the first one the cursor returns is used, and SELECT * has no
          // ORDER BY to fix which row that is.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpJsonStats;
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _tmpJsonStats = null;
            } else {
              _tmpJsonStats = _cursor.getString(_cursorIndexOfStats);
            }
            final ProfileStatsData _tmpStats;
            _tmpStats = __calsaTorRoomConverters.jsonToProfileStatsData(_tmpJsonStats);
            // The stats value goes to the constructor along with the id, so no setters are needed
            // after the result is built.
            _result = new ProfileResponse(_tmpId,_tmpStats);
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

  // No converter classes have to be supplied to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
