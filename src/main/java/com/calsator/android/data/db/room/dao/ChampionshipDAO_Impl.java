/*
 * Stores SeasonCategory records in championship_table with ten columns, one per field. Absent
 * strings become SQL NULL and the isCurrent flag becomes 0 or 1. Two insertion adapters hold
 * identical SQL and binding; insert uses the first and insertChampionships the second. Every write
 * runs in its own transaction that is committed only if the statement finishes, so a failure
 * partway through a batch undoes the whole batch. The one read is a LiveData list of all rows,
 * rebuilt by a fresh query whenever the table changes while observed.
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

import com.calsator.android.data.ws.model.SeasonCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChampionshipDAO_Impl implements ChampionshipDAO {
  // Database that all adapters, the shared statement and the LiveData query are bound to.
  private final RoomDatabase __db;

  // Used by both insert overloads; a new row whose id matches a stored one replaces it.
  private final EntityInsertionAdapter<SeasonCategory> __insertionAdapterOfSeasonCategory;

  // Second insertion adapter with INSERT OR REPLACE, used only by insertChampionships.
  private final EntityInsertionAdapter<SeasonCategory> __insertionAdapterOfSeasonCategory_1;

  // Deletes by id only; the other nine fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<SeasonCategory> __deletionAdapterOfSeasonCategory;

  // Rewrites all ten columns of the row that has the same id.
  private final EntityDeletionOrUpdateAdapter<SeasonCategory> __updateAdapterOfSeasonCategory;

  // Compiled once and reused by clearTable through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChampionshipDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeasonCategory = new EntityInsertionAdapter<SeasonCategory>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes bind positions 1 through 10 below.
        return "INSERT OR REPLACE INTO `championship_table` (`id`,`slugName`,`name`,`playedGames`,`allGames`,`type`,`season`,`isCurrent`,`imageUrl`,`titleColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeasonCategory value) {
        // The id and the two game counts are bound as integers with no null check. Each string
        // field is checked and bound as NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getSlugName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlugName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getPlayedGames());
        stmt.bindLong(5, value.getAllGames());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeason());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true as 1, false as 0.
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getTitleColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitleColor());
        }
      }
    };
    this.__insertionAdapterOfSeasonCategory_1 = new EntityInsertionAdapter<SeasonCategory>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites the existing row when the id is already present, so insertChampionships
        // stores the latest data.
        return "INSERT OR REPLACE INTO `championship_table` (`id`,`slugName`,`name`,`playedGames`,`allGames`,`type`,`season`,`isCurrent`,`imageUrl`,`titleColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeasonCategory value) {
        // This binding mirrors the first adapter field for field, so adding, removing or
        // reordering a column means changing both adapters and the update adapter alike.
        stmt.bindLong(1, value.getId());
        if (value.getSlugName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlugName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getPlayedGames());
        stmt.bindLong(5, value.getAllGames());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeason());
        }
        final int _tmp;
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getTitleColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitleColor());
        }
      }
    };
    this.__deletionAdapterOfSeasonCategory = new EntityDeletionOrUpdateAdapter<SeasonCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `championship_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeasonCategory value) {
        // Only the id is bound, filling the single WHERE placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSeasonCategory = new EntityDeletionOrUpdateAdapter<SeasonCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw; since update then never marks its
        // transaction successful, the change is rolled back.
        return "UPDATE OR ABORT `championship_table` SET `id` = ?,`slugName` = ?,`name` = ?,`playedGames` = ?,`allGames` = ?,`type` = ?,`season` = ?,`isCurrent` = ?,`imageUrl` = ?,`titleColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeasonCategory value) {
        // The id is bound twice, at 1 for SET and at 11 for WHERE, so the row is found by its id
        // and keeps it. If no stored row has that id, nothing changes and no error is raised.
        stmt.bindLong(1, value.getId());
        if (value.getSlugName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlugName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getPlayedGames());
        stmt.bindLong(5, value.getAllGames());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeason());
        }
        final int _tmp;
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getTitleColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitleColor());
        }
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM championship_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SeasonCategory element) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeasonCategory.insert(element);
      // Reached only if the insert returns normally; otherwise endTransaction in finally rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SeasonCategory... element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements go in within one transaction, so an exception on any of them discards the
      // whole batch; an empty array commits nothing.
      __insertionAdapterOfSeasonCategory.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Like insert, rows whose id already exists are replaced.
  @Override
  public void insertChampionships(final SeasonCategory... seasonCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This batch is all-or-nothing in the same way as insert with varargs, and because both
      // adapters run the same SQL, the two methods store rows identically.
      __insertionAdapterOfSeasonCategory_1.insert(seasonCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SeasonCategory element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped, so deleting an absent id is silent.
      __deletionAdapterOfSeasonCategory.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SeasonCategory element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count is dropped as well; an id that is not stored leaves the table
      // unchanged without an error.
      __updateAdapterOfSeasonCategory.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after it ends, so it
    // is never handed out again while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so the whole table is emptied.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SeasonCategory>> getChampionships() {
    final String _sql = "SELECT * FROM championship_table";
    // No query arguments, hence zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call() whenever championship_table is written while the LiveData is observed;
    // false means the read runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"championship_table"}, false, new Callable<List<SeasonCategory>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<SeasonCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlugName = CursorUtil.getColumnIndexOrThrow(_cursor, "slugName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPlayedGames = CursorUtil.getColumnIndexOrThrow(_cursor, "playedGames");
          final int _cursorIndexOfAllGames = CursorUtil.getColumnIndexOrThrow(_cursor, "allGames");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          // The list is presized to the row count so it never grows while filling; an empty table
          // gives an empty list, never null.
          final List<SeasonCategory> _result = new ArrayList<SeasonCategory>(_cursor.getCount());
          // Each row becomes one SeasonCategory, in the order SQLite returns them, since the query
          // has no ORDER BY.
          while(_cursor.moveToNext()) {
            final SeasonCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSlugName;
            // NULL string columns come back as null rather than being read as text.
            if (_cursor.isNull(_cursorIndexOfSlugName)) {
              _tmpSlugName = null;
            } else {
              _tmpSlugName = _cursor.getString(_cursorIndexOfSlugName);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPlayedGames;
            _tmpPlayedGames = _cursor.getInt(_cursorIndexOfPlayedGames);
            final int _tmpAllGames;
            _tmpAllGames = _cursor.getInt(_cursorIndexOfAllGames);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stray 2
            // would also give true.
            _tmpIsCurrent = _tmp != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            // The ten values are passed in the same order as the table's columns.
            _item = new SeasonCategory(_tmpId,_tmpSlugName,_tmpName,_tmpPlayedGames,_tmpAllGames,_tmpType,_tmpSeason,_tmpIsCurrent,_tmpImageUrl,_tmpTitleColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Empty list: this DAO needs no converter class to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
