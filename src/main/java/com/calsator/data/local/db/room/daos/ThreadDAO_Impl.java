/*
 * Stores, changes and reads thread records in the Room table thread_table as the ThreadDAO
 * implementation. The constructor builds one prepared-statement adapter per write:
 * insert-or-replace, delete by id, full update, title-only update, and a statement that clears the
 * table. Each public write runs its adapter inside a database transaction. The two reads run the
 * same single-row SELECT by id: one as LiveData that re-runs whenever thread_table changes, the
 * other as a suspending call. Dates, the preview, participants, messages and permissions pass
 * through one shared CalsaTorRoomConverters instance as text in both directions.
 */
package com.calsator.data.local.db.room.daos;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calsator.data.local.db.room.converters.CalsaTorRoomConverters;
import com.calsator.domain.models.Profile;
import com.calsator.domain.models.ThreadDetails;
import com.calsator.domain.models.ThreadMessage;
import com.calsator.domain.models.ThreadPreview;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreadDAO_Impl implements ThreadDAO {
  // Database that every adapter, statement and query in this class is bound to; all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // Writes all 15 columns with INSERT OR REPLACE, so on a uniqueness conflict SQLite removes the
  // old row and inserts the new one instead of failing.
  private final EntityInsertionAdapter<ThreadDetails> __insertionAdapterOfThreadDetails;

  private final EntityDeletionOrUpdateAdapter<ThreadDetails> __deletionAdapterOfThreadDetails;

  // Rewrites every column of the row whose id matches the given ThreadDetails.
  private final EntityDeletionOrUpdateAdapter<ThreadDetails> __updateAdapterOfThreadDetails;

  // Changes only the title of the row whose id matches, leaving every other column untouched.
  private final EntityDeletionOrUpdateAdapter<ThreadDetails.ThreadTitleDBUpdate> __updateAdapterOfThreadTitleDBUpdateAsThreadDetails;

  // Shared DELETE statement for clearTable; it is acquired and released on each call rather than
  // compiled each time.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // One converter instance used both when binding values on writes and when decoding them on
  // reads, so the text format written is the one read back.
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  public ThreadDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreadDetails = new EntityInsertionAdapter<ThreadDetails>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order must match the bind indices 1 to 15 below; a new column needs both a
        // placeholder here and a matching bind call.
        return "INSERT OR REPLACE INTO `thread_table` (`id`,`teamId`,`eventId`,`type`,`updatedAt`,`preview`,`title`,`subtitle`,`totalComments`,`isSubscriber`,`totalUnreadComments`,`participants`,`messages`,`eventStartAt`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

          @Override
          protected void bind(SupportSQLiteStatement stmt, ThreadDetails value) {
          // Only eventId, subtitle, messages and eventStartAt have null branches; every other
          // value is bound directly with no null check.
          stmt.bindLong(1, value.getId());
          stmt.bindLong(2, value.getTeamId());
          if (value.getEventId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, value.getEventId());
          }
          stmt.bindString(4, value.getType());
          // updatedAt is stored as the converter's text form, and the reads decode it with
          // jsonToDate.
          final String _tmp = __calsaTorRoomConverters.dateToJson(value.getUpdatedAt());
          stmt.bindString(5, _tmp);
          final String _tmp_1 = __calsaTorRoomConverters.threadPreviewToJson(value.getPreview());
          stmt.bindString(6, _tmp_1);
          stmt.bindString(7, value.getTitle());
          if (value.getSubtitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.getSubtitle());
          }
          stmt.bindLong(9, value.getTotalComments());
          // SQLite has no boolean type, so the flag is stored as 1 or 0; the reads turn any
          // non-zero value back into true.
          final int _tmp_2 = value.isSubscriber() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, value.getTotalUnreadComments());
          final String _tmp_3 = __calsaTorRoomConverters.profilesListToJson(value.getParticipants());
          stmt.bindString(12, _tmp_3);
          // A null result from the converter is stored as SQL NULL, which the reads turn back into
          // a null list without calling the converter.
          final String _tmp_4 = __calsaTorRoomConverters.anyToJson(value.getMessages());
          if (_tmp_4 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_4);
          }
          // eventStartAt follows the same null rule as messages, so a thread with no event start
          // time round-trips as null.
          final String _tmp_5 = __calsaTorRoomConverters.anyToJson(value.getEventStartAt());
          if (_tmp_5 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_5);
          }
          final String _tmp_6 = __calsaTorRoomConverters.stringListToJson(value.getPermissions());
          stmt.bindString(15, _tmp_6);
        }
      };
    this.__deletionAdapterOfThreadDetails = new EntityDeletionOrUpdateAdapter<ThreadDetails>(__db) {
      @Override
      protected String createQuery() {
        // Only the id of the passed object is used; all its other fields are ignored.
        return "DELETE FROM `thread_table` WHERE `id` = ?";
      }

          @Override
          protected void bind(SupportSQLiteStatement stmt, ThreadDetails value) {
          stmt.bindLong(1, value.getId());
        }
      };
    this.__updateAdapterOfThreadDetails = new EntityDeletionOrUpdateAdapter<ThreadDetails>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes on a constraint violation. id
        // is also set, but with the same value that the WHERE clause matches, so the key never
        // changes.
        return "UPDATE OR ABORT `thread_table` SET `id` = ?,`teamId` = ?,`eventId` = ?,`type` = ?,`updatedAt` = ?,`preview` = ?,`title` = ?,`subtitle` = ?,`totalComments` = ?,`isSubscriber` = ?,`totalUnreadComments` = ?,`participants` = ?,`messages` = ?,`eventStartAt` = ?,`permissions` = ? WHERE `id` = ?";
      }

          @Override
          protected void bind(SupportSQLiteStatement stmt, ThreadDetails value) {
          stmt.bindLong(1, value.getId());
          stmt.bindLong(2, value.getTeamId());
          if (value.getEventId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, value.getEventId());
          }
          stmt.bindString(4, value.getType());
          final String _tmp = __calsaTorRoomConverters.dateToJson(value.getUpdatedAt());
          stmt.bindString(5, _tmp);
          final String _tmp_1 = __calsaTorRoomConverters.threadPreviewToJson(value.getPreview());
          stmt.bindString(6, _tmp_1);
          stmt.bindString(7, value.getTitle());
          if (value.getSubtitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.getSubtitle());
          }
          stmt.bindLong(9, value.getTotalComments());
          final int _tmp_2 = value.isSubscriber() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, value.getTotalUnreadComments());
          final String _tmp_3 = __calsaTorRoomConverters.profilesListToJson(value.getParticipants());
          stmt.bindString(12, _tmp_3);
          final String _tmp_4 = __calsaTorRoomConverters.anyToJson(value.getMessages());
          if (_tmp_4 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_4);
          }
          final String _tmp_5 = __calsaTorRoomConverters.anyToJson(value.getEventStartAt());
          if (_tmp_5 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_5);
          }
          final String _tmp_6 = __calsaTorRoomConverters.stringListToJson(value.getPermissions());
          stmt.bindString(15, _tmp_6);
          // Index 16 fills the WHERE clause; it matches the id bound at index 1.
          stmt.bindLong(16, value.getId());
        }
      };
    this.__updateAdapterOfThreadTitleDBUpdateAsThreadDetails = new EntityDeletionOrUpdateAdapter<ThreadDetails.ThreadTitleDBUpdate>(__db) {
      @Override
      protected String createQuery() {
        // Writes only id and title; because id is set to the same value as the WHERE match, only
        // the title changes in practice.
        return "UPDATE OR ABORT `thread_table` SET `id` = ?,`title` = ? WHERE `id` = ?";
      }

          @Override
          protected void bind(SupportSQLiteStatement stmt, ThreadDetails.ThreadTitleDBUpdate value) {
          // For an update with id 7 and title "Match", the binds are 7, "Match", 7: row 7 gets the
          // new title and keeps its other columns.
          stmt.bindLong(1, value.getId());
          stmt.bindString(2, value.getTitle());
          stmt.bindLong(3, value.getId());
        }
      };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row in thread_table.
        final String _query = "DELETE FROM thread_table";
        return _query;
      }
    };
  }

  // No converter has to be supplied from outside, because this DAO creates its own
  // CalsaTorRoomConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ThreadDetails threadDetails) {
    // Guards this blocking write against being run inside a suspending Room transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when the insert returns normally; if it throws,
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreadDetails.insert(threadDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ThreadDetails... args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given rows are written in one transaction, so one failing row rolls back the whole
      // batch. An empty array inserts nothing and still commits.
      __insertionAdapterOfThreadDetails.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ThreadDetails threadDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete matches by id alone; if no row has that id, nothing is removed and no error is
      // raised.
      __deletionAdapterOfThreadDetails.handle(threadDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ThreadDetails threadDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an id with no matching row changes nothing and raises nothing.
      __updateAdapterOfThreadDetails.handle(threadDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateThreadTitle(final ThreadDetails.ThreadTitleDBUpdate threadTitleDBUpdate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Leaves any other in-memory ThreadDetails copies stale, because only the title column is
      // written.
      __updateAdapterOfThreadTitleDBUpdateAsThreadDetails.handle(threadTitleDBUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and the outer finally releases it
    // even if beginning or committing the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded; clearing an empty table succeeds the same way.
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
  public LiveData<ThreadDetails> getThread(final int id) {
    final String _sql = "SELECT * FROM thread_table WHERE id = ?";
    // The query is acquired from Room's pool with one argument slot, which the id fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The LiveData re-runs the callable each time thread_table is written and emits the new
    // result; false marks the query as not needing a transaction. Observers receive null when no
    // row has this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"thread_table"}, false, new Callable<ThreadDetails>() {
      @Override
      public ThreadDetails call() throws Exception {
        // The same bound statement is reused on every re-run, which is why it is released in
        // finalize rather than after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query is SELECT *; a missing column throws here
          // instead of yielding wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTotalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComments");
          final int _cursorIndexOfIsSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscriber");
          final int _cursorIndexOfTotalUnreadComments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnreadComments");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
          final int _cursorIndexOfEventStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final ThreadDetails _result;
          // Only the first row is read; when the cursor is empty the result is null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final Integer _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Date _tmpUpdatedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            // updatedAt must decode to a date; if the converter returns null, an
            // IllegalStateException propagates out of the callable and no ThreadDetails is built.
            Date _tmp_1 = __calsaTorRoomConverters.jsonToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_1;
            }
            final ThreadPreview _tmpPreview;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPreview);
            // preview, participants and permissions are passed to their converters with no SQL
            // NULL check, unlike messages and eventStartAt.
            _tmpPreview = __calsaTorRoomConverters.jsonToThreadPreview(_tmp_2);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final int _tmpTotalComments;
            _tmpTotalComments = _cursor.getInt(_cursorIndexOfTotalComments);
            final boolean _tmpIsSubscriber;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscriber);
            // Any non-zero stored value counts as subscribed, for example both 1 and 2 yield true.
            _tmpIsSubscriber = _tmp_3 != 0;
            final int _tmpTotalUnreadComments;
            _tmpTotalUnreadComments = _cursor.getInt(_cursorIndexOfTotalUnreadComments);
            final List<Profile> _tmpParticipants;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipants);
            _tmpParticipants = __calsaTorRoomConverters.jsonToProfilesList(_tmp_4);
            final List<ThreadMessage> _tmpMessages;
            final String _tmp_5;
            // A SQL NULL skips the converter entirely and leaves messages null, matching how the
            // binds store a null converter result.
            if (_cursor.isNull(_cursorIndexOfMessages)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMessages);
            }
            if (_tmp_5 == null) {
              _tmpMessages = null;
            } else {
              _tmpMessages = __calsaTorRoomConverters.jsonToCommentsMutableList(_tmp_5);
            }
            final Date _tmpEventStartAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEventStartAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventStartAt);
            }
            if (_tmp_6 == null) {
              _tmpEventStartAt = null;
            } else {
              // A stored event start is decoded with the same jsonToDate used for updatedAt, but a
              // null result here is allowed rather than rejected.
              _tmpEventStartAt = __calsaTorRoomConverters.jsonToDate(_tmp_6);
            }
            final List<String> _tmpPermissions;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __calsaTorRoomConverters.jsonToStringList(_tmp_7);
            // Arguments follow the column order of the table, so a new column must be added here
            // in its matching position.
            _result = new ThreadDetails(_tmpId,_tmpTeamId,_tmpEventId,_tmpType,_tmpUpdatedAt,_tmpPreview,_tmpTitle,_tmpSubtitle,_tmpTotalComments,_tmpIsSubscriber,_tmpTotalUnreadComments,_tmpParticipants,_tmpMessages,_tmpEventStartAt,_tmpPermissions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on both the found and not-found paths, and also when decoding
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement lives as long as this callable, because the LiveData may run it many
        // times; it is returned to the pool only when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object getThreadSync(final int id, Continuation<? super ThreadDetails> $completion) {
    final String _sql = "SELECT * FROM thread_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal is passed to the query below, so cancelling the calling coroutine
    // can stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable off the caller's thread without a transaction, once rather than on every
    // table change.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ThreadDetails>() {
      @Override
      public ThreadDetails call() throws Exception {
        // Unlike the LiveData query, this one receives the cancellation signal, so it can be
        // interrupted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTotalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComments");
          final int _cursorIndexOfIsSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscriber");
          final int _cursorIndexOfTotalUnreadComments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnreadComments");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
          final int _cursorIndexOfEventStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final ThreadDetails _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final Integer _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Date _tmpUpdatedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            Date _tmp_1 = __calsaTorRoomConverters.jsonToDate(_tmp);
            if (_tmp_1 == null) {
              // As in getThread, an undecodable updatedAt throws, and the exception reaches the
              // suspended caller through the coroutine.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_1;
            }
            final ThreadPreview _tmpPreview;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPreview);
            _tmpPreview = __calsaTorRoomConverters.jsonToThreadPreview(_tmp_2);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final int _tmpTotalComments;
            _tmpTotalComments = _cursor.getInt(_cursorIndexOfTotalComments);
            final boolean _tmpIsSubscriber;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscriber);
            _tmpIsSubscriber = _tmp_3 != 0;
            final int _tmpTotalUnreadComments;
            _tmpTotalUnreadComments = _cursor.getInt(_cursorIndexOfTotalUnreadComments);
            final List<Profile> _tmpParticipants;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipants);
            _tmpParticipants = __calsaTorRoomConverters.jsonToProfilesList(_tmp_4);
            final List<ThreadMessage> _tmpMessages;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMessages)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMessages);
            }
            if (_tmp_5 == null) {
              _tmpMessages = null;
            } else {
              _tmpMessages = __calsaTorRoomConverters.jsonToCommentsMutableList(_tmp_5);
            }
            final Date _tmpEventStartAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEventStartAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventStartAt);
            }
            if (_tmp_6 == null) {
              _tmpEventStartAt = null;
            } else {
              _tmpEventStartAt = __calsaTorRoomConverters.jsonToDate(_tmp_6);
            }
            final List<String> _tmpPermissions;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __calsaTorRoomConverters.jsonToStringList(_tmp_7);
            _result = new ThreadDetails(_tmpId,_tmpTeamId,_tmpEventId,_tmpType,_tmpUpdatedAt,_tmpPreview,_tmpTitle,_tmpSubtitle,_tmpTotalComments,_tmpIsSubscriber,_tmpTotalUnreadComments,_tmpParticipants,_tmpMessages,_tmpEventStartAt,_tmpPermissions);
          } else {
            // No matching id resumes the caller with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query runs only once here, so the statement goes back to the pool right after the
          // cursor closes, even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
