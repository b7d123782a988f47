/*
 * Stores and reads challenge participant records in one SQLite table through Room. Writes go
 * through insertChallenge, which turns dates and the three nested challenge-data objects into
 * strings via the shared converter; clearTable empties the table. Both reads run the same SELECT
 * by challenge_id and rebuild the object through that same converter, yielding null when no row
 * matches. getChallenge returns LiveData that re-runs the query whenever the table is invalidated,
 * while getChallengeSync runs once as a suspending call. Because both directions use one converter
 * instance, stored strings read back in the same format they were written.
 */
package com.calsator.android.data.db.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calsator.android.data.db.room.converters.CalsaTorRoomConverters;
import com.calsator.android.data.ws.response.SOChallengeFinishedData;
import com.calsator.android.data.ws.response.SOChallengeParticipantResponse;
import com.calsator.android.data.ws.response.SOChallengeProgressData;
import com.calsator.android.data.ws.response.SOChallengeUnstartedData;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class SpecialOpsDAO_Impl implements SpecialOpsDAO {
  /**
   * Database handle used for transactions, one-off queries and the invalidation tracker behind the
   * LiveData read.
   */
  private final RoomDatabase __db;

  /**
   * Builds the insert statement once and binds each response's fields onto it for every insert.
   */
  private final EntityInsertionAdapter<SOChallengeParticipantResponse> __insertionAdapterOfSOChallengeParticipantResponse;

  /**
   * Shared by the insert binder and both read paths, so a change to one conversion method affects
   * writes and reads alike.
   */
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  /**
   * Reusable DELETE statement, handed out with acquire and given back with release on each
   * clearTable call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public SpecialOpsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSOChallengeParticipantResponse = new EntityInsertionAdapter<SOChallengeParticipantResponse>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, OR REPLACE deletes the existing row and inserts the new one
        // instead of throwing. The nine placeholders match bind indexes 1 to 9 in column-list
        // order, so adding a column means changing both places.
        return "INSERT OR REPLACE INTO `so_challenge_participant_table` (`challenge_id`,`startAt`,`endAt`,`title`,`stateString`,`userStateString`,`unstartedData`,`progressData`,`finishedData`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SOChallengeParticipantResponse value) {
        // The id is bound without a null check, unlike every other column, so getId must always
        // yield a value.
        stmt.bindLong(1, value.getId());
        // A date whose converted form is null is stored as SQL NULL, and the read paths pass that
        // NULL back to jsonToDate as null.
        final String _tmp = __calsaTorRoomConverters.dateToJson(value.getStartAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __calsaTorRoomConverters.dateToJson(value.getEndAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Plain string columns are stored as-is, with null becoming SQL NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getStateString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStateString());
        }
        if (value.getUserStateString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserStateString());
        }
        // Each of the three challenge-data blocks is converted separately and may be null on its
        // own, so a row can hold any mix of them.
        final String _tmp_2 = __calsaTorRoomConverters.challengeUnstartedDataToJson(value.getUnstartedData());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __calsaTorRoomConverters.challengeProgressDataToJson(value.getProgressData());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __calsaTorRoomConverters.challengeFinishedDataToJson(value.getFinishedData());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
      }
    };
    // The query has no WHERE clause, so every row in the table is deleted.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM so_challenge_participant_table";
        return _query;
      }
    };
  }

  @Override
  public void insertChallenge(final SOChallengeParticipantResponse challenge) {
    // Room's guard against making this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; an exception skips it, and
    // endTransaction then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSOChallengeParticipantResponse.insert(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public LiveData<SOChallengeParticipantResponse> getChallenge(final int challengeId) {
    final String _sql = "SELECT * FROM so_challenge_participant_table WHERE challenge_id = ?";
    // Takes a pooled query with room for one argument; challengeId is then bound at index 1 as a
    // long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, challengeId);
    // The callable re-runs each time the named table is invalidated, so an insert or clearTable
    // pushes a fresh value, or null, to observers. The bound statement is reused across those
    // runs, so it is not released after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"so_challenge_participant_table"}, false, new Callable<SOChallengeParticipantResponse>() {
      @Override
      public SOChallengeParticipantResponse call() throws Exception {
        // No cancellation signal is passed, so a LiveData query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when a column is missing, so renaming a table column
          // without updating these names fails at read time rather than returning partial data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStateString = CursorUtil.getColumnIndexOrThrow(_cursor, "stateString");
          final int _cursorIndexOfUserStateString = CursorUtil.getColumnIndexOrThrow(_cursor, "userStateString");
          final int _cursorIndexOfUnstartedData = CursorUtil.getColumnIndexOrThrow(_cursor, "unstartedData");
          final int _cursorIndexOfProgressData = CursorUtil.getColumnIndexOrThrow(_cursor, "progressData");
          final int _cursorIndexOfFinishedData = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedData");
          final SOChallengeParticipantResponse _result;
          // Only the first row is read; an empty result gives null, which observers receive as the
          // current value.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read back as an int although it was bound as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            // A NULL column becomes a null string, which is handed to the converter, so jsonToDate
            // must accept null.
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartAt);
            }
            final Date _tmpStartAt;
            _tmpStartAt = __calsaTorRoomConverters.jsonToDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndAt);
            }
            final Date _tmpEndAt;
            _tmpEndAt = __calsaTorRoomConverters.jsonToDate(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpStateString;
            if (_cursor.isNull(_cursorIndexOfStateString)) {
              _tmpStateString = null;
            } else {
              _tmpStateString = _cursor.getString(_cursorIndexOfStateString);
            }
            final String _tmpUserStateString;
            if (_cursor.isNull(_cursorIndexOfUserStateString)) {
              _tmpUserStateString = null;
            } else {
              _tmpUserStateString = _cursor.getString(_cursorIndexOfUserStateString);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnstartedData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUnstartedData);
            }
            final SOChallengeUnstartedData _tmpUnstartedData;
            _tmpUnstartedData = __calsaTorRoomConverters.jsonToUnstartedChallengeData(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProgressData)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProgressData);
            }
            final SOChallengeProgressData _tmpProgressData;
            _tmpProgressData = __calsaTorRoomConverters.jsonToProgressChallengeData(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFinishedData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFinishedData);
            }
            final SOChallengeFinishedData _tmpFinishedData;
            _tmpFinishedData = __calsaTorRoomConverters.jsonToFinishedChallengeData(_tmp_4);
            // Arguments must follow the constructor's parameter order. Its types (int, Date, Date,
            // three Strings, then the three data types) catch a misplaced converted object, but
            // not swapped string fields.
            _result = new SOChallengeParticipantResponse(_tmpId,_tmpStartAt,_tmpEndAt,_tmpTitle,_tmpStateString,_tmpUserStateString,_tmpUnstartedData,_tmpProgressData,_tmpFinishedData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the statement stays bound for the next
          // run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable itself is garbage collected, because the LiveData may
        // run the query many times over its life.
        _statement.release();
      }
    });
  }

  /**
   * The Object return and the Continuation parameter follow Kotlin's suspend calling convention:
   * the value is either the loaded record or a marker that the call has suspended.
   */
  @Override
  public Object getChallengeSync(final int challengeId,
      final Continuation<? super SOChallengeParticipantResponse> $completion) {
    final String _sql = "SELECT * FROM so_challenge_participant_table WHERE challenge_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, challengeId);
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the query is not wrapped in a transaction; the callable runs once
    // and its result resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SOChallengeParticipantResponse>() {
      @Override
      public SOChallengeParticipantResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStateString = CursorUtil.getColumnIndexOrThrow(_cursor, "stateString");
          final int _cursorIndexOfUserStateString = CursorUtil.getColumnIndexOrThrow(_cursor, "userStateString");
          final int _cursorIndexOfUnstartedData = CursorUtil.getColumnIndexOrThrow(_cursor, "unstartedData");
          final int _cursorIndexOfProgressData = CursorUtil.getColumnIndexOrThrow(_cursor, "progressData");
          final int _cursorIndexOfFinishedData = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedData");
          final SOChallengeParticipantResponse _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartAt);
            }
            final Date _tmpStartAt;
            _tmpStartAt = __calsaTorRoomConverters.jsonToDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndAt);
            }
            final Date _tmpEndAt;
            _tmpEndAt = __calsaTorRoomConverters.jsonToDate(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpStateString;
            if (_cursor.isNull(_cursorIndexOfStateString)) {
              _tmpStateString = null;
            } else {
              _tmpStateString = _cursor.getString(_cursorIndexOfStateString);
            }
            final String _tmpUserStateString;
            if (_cursor.isNull(_cursorIndexOfUserStateString)) {
              _tmpUserStateString = null;
            } else {
              _tmpUserStateString = _cursor.getString(_cursorIndexOfUserStateString);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnstartedData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUnstartedData);
            }
            final SOChallengeUnstartedData _tmpUnstartedData;
            _tmpUnstartedData = __calsaTorRoomConverters.jsonToUnstartedChallengeData(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProgressData)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProgressData);
            }
            final SOChallengeProgressData _tmpProgressData;
            _tmpProgressData = __calsaTorRoomConverters.jsonToProgressChallengeData(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFinishedData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFinishedData);
            }
            final SOChallengeFinishedData _tmpFinishedData;
            _tmpFinishedData = __calsaTorRoomConverters.jsonToFinishedChallengeData(_tmp_4);
            _result = new SOChallengeParticipantResponse(_tmpId,_tmpStartAt,_tmpEndAt,_tmpTitle,_tmpStateString,_tmpUserStateString,_tmpUnstartedData,_tmpProgressData,_tmpFinishedData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData read, this statement serves a single run, so it is returned to the
          // pool right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No converters are supplied from outside; CalsaTorRoomConverters is created directly by this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    // An empty list tells Room it has no converter instances to supply to this class.
    return Collections.emptyList();
  }
}
