/*
 * Stores ThreadDetails objects as rows of the SQLite table thread_table through Room. Scalar
 * fields map straight to columns, while dates, the preview, the participant and message lists and
 * the permissions are turned into strings by one shared converter instance. Write methods each run
 * one adapter or the shared clear statement inside a blocking transaction on the calling thread.
 * Reads come in two forms: a LiveData that re-runs its SELECT whenever thread_table is
 * invalidated, and a one-shot coroutine lookup that can be cancelled. Both read paths decode a row
 * the same way and yield null when no row has the requested id.
 */
package com.calsator.android.data.db.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.calsator.android.data.db.room.converters.CalsaTorRoomConverters;
import com.calsator.android.data.ws.model.Profile;
import com.calsator.android.data.ws.model.ThreadDetails;
import com.calsator.android.data.ws.model.ThreadMessage;
import com.calsator.android.data.ws.model.ThreadPreview;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every method here goes through the single RoomDatabase handed to the constructor, so all of them
 * share its connection, transactions and invalidation tracker.
 */
public final class ThreadDAO_Impl implements ThreadDAO {
  /**
   * Database handle used to build every adapter and statement, to open transactions and to create
   * the observing LiveData.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for insert; its SQL uses INSERT OR REPLACE, so on a conflict the existing row is
   * replaced rather than the insert failing.
   */
  private final EntityInsertionAdapter<ThreadDetails> __insertionAdapterOfThreadDetails;

  /**
   * One converter instance serves both directions: strings written by each ...ToJson call during
   * binds are read back by the matching jsonTo... call on this same object.
   */
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  /**
   * Adapter that deletes by id alone; no other field of the passed object is used.
   */
  private final EntityDeletionOrUpdateAdapter<ThreadDetails> __deletionAdapterOfThreadDetails;

  /**
   * Adapter for full-row updates keyed on id.
   */
  private final EntityDeletionOrUpdateAdapter<ThreadDetails> __updateAdapterOfThreadDetails;

  /**
   * Adapter that rewrites only the title of an existing row, taking a ThreadTitleDBUpdate rather
   * than a full ThreadDetails.
   */
  private final EntityDeletionOrUpdateAdapter<ThreadDetails.ThreadTitleDBUpdate> __updateAdapterOfThreadTitleDBUpdateAsThreadDetails;

  /**
   * Reusable statement behind clearTable; acquire and release must be paired so the same compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ThreadDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreadDetails = new EntityInsertionAdapter<ThreadDetails>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders follow this column order, and each bind index below must match
        // its position here; reordering the column list without changing the binds would store
        // values in the wrong columns.
        return "INSERT OR REPLACE INTO `thread_table` (`id`,`teamId`,`eventId`,`type`,`updatedAt`,`preview`,`title`,`subtitle`,`totalComments`,`isSubscriber`,`totalUnreadComments`,`participants`,`messages`,`eventStartAt`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ThreadDetails value) {
        // Index 1 is id; non-null primitives are bound directly, with no null check needed.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTeamId());
        // eventId is a nullable Integer, so null becomes SQL NULL; the read paths check isNull and
        // restore null, keeping a missing event distinct from id 0.
        if (value.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getEventId());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getType());
        }
        // Converter output may be null; a null string is stored as SQL NULL, and on read the
        // column's NULL is passed back to jsonToDate as null.
        final String _tmp = __calsaTorRoomConverters.dateToJson(value.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __calsaTorRoomConverters.threadPreviewToJson(value.getPreview());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (value.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSubtitle());
        }
        statement.bindLong(9, value.getTotalComments());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; reads treat any non-zero
        // value as true, so a stored 2 also reads back as true.
        final int _tmp_2 = value.isSubscriber() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindLong(11, value.getTotalUnreadComments());
        // Participants, messages and permissions are each kept as a single text column holding the
        // converter's string form of the whole list.
        final String _tmp_3 = __calsaTorRoomConverters.profilesListToJson(value.getParticipants());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __calsaTorRoomConverters.commentsListToJson(value.getMessages());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = __calsaTorRoomConverters.dateToJson(value.getEventStartAt());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        final String _tmp_6 = __calsaTorRoomConverters.stringListToJson(value.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfThreadDetails = new EntityDeletionOrUpdateAdapter<ThreadDetails>(__db) {
      @Override
      public String createQuery() {
        // Only rows whose id equals the bound value are removed; a non-matching id deletes nothing
        // and raises no error.
        return "DELETE FROM `thread_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ThreadDetails value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfThreadDetails = new EntityDeletionOrUpdateAdapter<ThreadDetails>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fifteen column values and then the WHERE id. Because id is set
        // from the same value it is matched on, the key never changes. OR ABORT makes a constraint
        // failure roll back this statement; an id with no row updates nothing.
        return "UPDATE OR ABORT `thread_table` SET `id` = ?,`teamId` = ?,`eventId` = ?,`type` = ?,`updatedAt` = ?,`preview` = ?,`title` = ?,`subtitle` = ?,`totalComments` = ?,`isSubscriber` = ?,`totalUnreadComments` = ?,`participants` = ?,`messages` = ?,`eventStartAt` = ?,`permissions` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ThreadDetails value) {
        // Binds 1 to 15 mirror the insert adapter exactly, so both write the same encoding for
        // each column.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTeamId());
        if (value.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getEventId());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getType());
        }
        final String _tmp = __calsaTorRoomConverters.dateToJson(value.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __calsaTorRoomConverters.threadPreviewToJson(value.getPreview());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (value.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSubtitle());
        }
        statement.bindLong(9, value.getTotalComments());
        final int _tmp_2 = value.isSubscriber() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindLong(11, value.getTotalUnreadComments());
        final String _tmp_3 = __calsaTorRoomConverters.profilesListToJson(value.getParticipants());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __calsaTorRoomConverters.commentsListToJson(value.getMessages());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = __calsaTorRoomConverters.dateToJson(value.getEventStartAt());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        final String _tmp_6 = __calsaTorRoomConverters.stringListToJson(value.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        // Index 16 fills the WHERE clause; for a value with id 7 the statement becomes SET id = 7,
        // ... WHERE id = 7.
        statement.bindLong(16, value.getId());
      }
    };
    this.__updateAdapterOfThreadTitleDBUpdateAsThreadDetails = new EntityDeletionOrUpdateAdapter<ThreadDetails.ThreadTitleDBUpdate>(__db) {
      @Override
      public String createQuery() {
        // Partial update: only title changes and all other columns keep their stored values. For
        // id 7 and title "Plans" it runs SET id = 7, title = 'Plans' WHERE id = 7.
        return "UPDATE OR ABORT `thread_table` SET `id` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ThreadDetails.ThreadTitleDBUpdate value) {
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        // Third placeholder is the WHERE id, bound to the same id as placeholder 1.
        statement.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in thread_table is deleted.
        final String _query = "DELETE FROM thread_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ThreadDetails... threadDetails) {
    // Room check that rejects this blocking call when a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are inserted in one transaction: if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, so none
      // are kept.
      __insertionAdapterOfThreadDetails.insert(threadDetails);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally either commits, if marked successful, or rolls back; it runs
      // even when the adapter throws.
      __db.endTransaction();
    }
  }

  /**
   * Single-object insert with the same transaction handling as the varargs form.
   */
  @Override
  public void insert(final ThreadDetails threadDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreadDetails.insert(threadDetails);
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
      // handle runs the delete-by-id statement for this object; the count of deleted rows is
      // discarded.
      __deletionAdapterOfThreadDetails.handle(threadDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ThreadDetails val) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Full-row update; the count of affected rows is discarded, so a missing id is silent.
      __updateAdapterOfThreadDetails.handle(val);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateThreadTitle(final ThreadDetails.ThreadTitleDBUpdate threadDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the title-only update inside its own transaction; the count of affected rows is not
      // returned.
      __updateAdapterOfThreadTitleDBUpdateAsThreadDetails.handle(threadDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it is returned for reuse even if the delete throws.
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
  public LiveData<ThreadDetails> getThread(final int threadId) {
    // threadId is the only argument; it fills the single placeholder, so threadId 42 looks up the
    // row with id 42.
    final String _sql = "SELECT * FROM thread_table WHERE id = ?";
    // Acquires a pooled query with room for one bound argument; it stays bound for the LiveData's
    // whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    // The tracker watches thread_table and re-runs the Callable each time that table changes, so
    // any insert, update, delete or clear here pushes a fresh value to observers; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"thread_table"}, false, new Callable<ThreadDetails>() {
      @Override
      public ThreadDetails call() throws Exception {
        // false asks for the cursor as returned rather than a copied one; no cancellation signal
        // is used for this observing query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the order returned by SELECT * does not matter; a
          // missing column throws instead of reading the wrong data.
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
          // Only the first row is read; when no row has this id, the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final Integer _tmpEventId;
            // Nullable columns are checked with isNull first, since getInt on NULL would give 0
            // instead of null.
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Date _tmpUpdatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            // A NULL updatedAt column reaches jsonToDate as null; what comes back in that case is
            // up to the converter.
            _tmpUpdatedAt = __calsaTorRoomConverters.jsonToDate(_tmp);
            final ThreadPreview _tmpPreview;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPreview);
            }
            _tmpPreview = __calsaTorRoomConverters.jsonToThreadPreview(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final int _tmpTotalComments;
            _tmpTotalComments = _cursor.getInt(_cursorIndexOfTotalComments);
            final boolean _tmpIsSubscriber;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubscriber);
            // Reverses the 1/0 encoding used on write: 0 gives false, any other value true.
            _tmpIsSubscriber = _tmp_2 != 0;
            final int _tmpTotalUnreadComments;
            _tmpTotalUnreadComments = _cursor.getInt(_cursorIndexOfTotalUnreadComments);
            final List<Profile> _tmpParticipants;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = __calsaTorRoomConverters.jsonToProfilesList(_tmp_3);
            final List<ThreadMessage> _tmpMessages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMessages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMessages);
            }
            _tmpMessages = __calsaTorRoomConverters.jsonToCommentsList(_tmp_4);
            final Date _tmpEventStartAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEventStartAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventStartAt);
            }
            _tmpEventStartAt = __calsaTorRoomConverters.jsonToDate(_tmp_5);
            final List<String> _tmpPermissions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __calsaTorRoomConverters.jsonToStringList(_tmp_6);
            // Constructor arguments follow the column order used by the writes; changing the
            // ThreadDetails constructor requires changing this call.
            _result = new ThreadDetails(_tmpId,_tmpTeamId,_tmpEventId,_tmpType,_tmpUpdatedAt,_tmpPreview,_tmpTitle,_tmpSubtitle,_tmpTotalComments,_tmpIsSubscriber,_tmpTotalUnreadComments,_tmpParticipants,_tmpMessages,_tmpEventStartAt,_tmpPermissions);
          } else {
            // Observers receive null when the thread is absent, including after it is deleted or
            // the table is cleared.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the query object is kept so later
          // invalidations can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this Callable is finalized, because the LiveData may
        // re-run it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Object getThreadSync(final int threadId, final Continuation<? super ThreadDetails> continuation) {
    final String _sql = "SELECT * FROM thread_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    // The same signal goes to execute and to query, so cancelling the calling coroutine can abort
    // the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // CoroutinesRoom.execute runs the Callable off the caller's thread and resumes the
    // continuation with its result; false means no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ThreadDetails>() {
      @Override
      public ThreadDetails call() throws Exception {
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
          // Same decoding as getThread: the first matching row becomes a ThreadDetails, and a
          // missing id resumes the caller with null.
          if (_cursor.moveToFirst()) {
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
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Date _tmpUpdatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __calsaTorRoomConverters.jsonToDate(_tmp);
            final ThreadPreview _tmpPreview;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPreview);
            }
            _tmpPreview = __calsaTorRoomConverters.jsonToThreadPreview(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final int _tmpTotalComments;
            _tmpTotalComments = _cursor.getInt(_cursorIndexOfTotalComments);
            final boolean _tmpIsSubscriber;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubscriber);
            _tmpIsSubscriber = _tmp_2 != 0;
            final int _tmpTotalUnreadComments;
            _tmpTotalUnreadComments = _cursor.getInt(_cursorIndexOfTotalUnreadComments);
            final List<Profile> _tmpParticipants;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = __calsaTorRoomConverters.jsonToProfilesList(_tmp_3);
            final List<ThreadMessage> _tmpMessages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMessages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMessages);
            }
            _tmpMessages = __calsaTorRoomConverters.jsonToCommentsList(_tmp_4);
            final Date _tmpEventStartAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEventStartAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventStartAt);
            }
            _tmpEventStartAt = __calsaTorRoomConverters.jsonToDate(_tmp_5);
            final List<String> _tmpPermissions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __calsaTorRoomConverters.jsonToStringList(_tmp_6);
            _result = new ThreadDetails(_tmpId,_tmpTeamId,_tmpEventId,_tmpType,_tmpUpdatedAt,_tmpPreview,_tmpTitle,_tmpSubtitle,_tmpTotalComments,_tmpIsSubscriber,_tmpTotalUnreadComments,_tmpParticipants,_tmpMessages,_tmpEventStartAt,_tmpPermissions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike getThread, the query runs once, so the statement is released right after the
          // cursor closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports no extra type converters; the converters used here are created directly by the field
   * initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
