/*
 * Stores SeasonCategory rows in championship_table through a single RoomDatabase and reads them
 * back as a Flow that runs the query again whenever that table changes. The constructor builds
 * each SQL statement object once. Each blocking write method then runs one of them inside its own
 * transaction, so a write that throws is rolled back. Inserts replace a row whose id already
 * exists, update and delete match rows on id alone, and clearTable empties the table with a
 * reusable shared statement. The ten columns are bound and read in one fixed order. isCurrent is
 * stored as 1 or 0, and imageUrl and titleColor are the only columns with a null branch on both
 * write and read.
 */
package com.calsator.data.local.db.room.daos;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.calsator.domain.models.SeasonCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for championship_table. Every member works through the database passed to the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChampionshipDAO_Impl implements ChampionshipDAO {
  // The shared database. All adapters, the shared statement and the queries run against it, and
  // every write method opens and closes its transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeasonCategory> __insertionAdapterOfSeasonCategory;

  // Used only by insertChampionships. Both insert overloads use the first adapter.
  private final EntityInsertionAdapter<SeasonCategory> __insertionAdapterOfSeasonCategory_1;

  private final EntityDeletionOrUpdateAdapter<SeasonCategory> __deletionAdapterOfSeasonCategory;

  private final EntityDeletionOrUpdateAdapter<SeasonCategory> __updateAdapterOfSeasonCategory;

  // A reusable statement that empties the table. It must be acquired before use and released
  // afterwards, as clearTable does.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChampionshipDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeasonCategory = new EntityInsertionAdapter<SeasonCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, inserting a category with id 5 while a row with id 5 exists removes the
        // old row and writes the new one in its place. A duplicate id therefore never causes a
        // failure.
        return "INSERT OR REPLACE INTO `championship_table` (`id`,`slugName`,`name`,`playedGames`,`allGames`,`type`,`season`,`isCurrent`,`imageUrl`,`titleColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonCategory entity) {
        // Parameter indexes 1 to 10 follow the column list in createQuery. Reordering either one
        // without the other would store values in the wrong columns.
        statement.M(1, entity.getId());
        statement.q(2, entity.getSlugName());
        statement.q(3, entity.getName());
        statement.M(4, entity.getPlayedGames());
        statement.M(5, entity.getAllGames());
        statement.q(6, entity.getType());
        statement.q(7, entity.getSeason());
        // true is written as 1 and false as 0. The read side in getChampionships treats any
        // non-zero value as true.
        final int _tmp = entity.isCurrent() ? 1 : 0;
        statement.M(8, _tmp);
        // imageUrl and titleColor take o0 with their index when null and q otherwise. The other
        // text fields go straight to q with no null branch.
        if (entity.getImageUrl() == null) {
          statement.o0(9);
        } else {
          statement.q(9, entity.getImageUrl());
        }
        if (entity.getTitleColor() == null) {
          statement.o0(10);
        } else {
          statement.q(10, entity.getTitleColor());
        }
      }
    };
    // Same binding as the first adapter, and the statement is also INSERT OR REPLACE.
    this.__insertionAdapterOfSeasonCategory_1 = new EntityInsertionAdapter<SeasonCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On an id clash the existing row is replaced by the new entity.
        return "INSERT OR REPLACE INTO `championship_table` (`id`,`slugName`,`name`,`playedGames`,`allGames`,`type`,`season`,`isCurrent`,`imageUrl`,`titleColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonCategory entity) {
        statement.M(1, entity.getId());
        statement.q(2, entity.getSlugName());
        statement.q(3, entity.getName());
        statement.M(4, entity.getPlayedGames());
        statement.M(5, entity.getAllGames());
        statement.q(6, entity.getType());
        statement.q(7, entity.getSeason());
        final int _tmp = entity.isCurrent() ? 1 : 0;
        statement.M(8, _tmp);
        if (entity.getImageUrl() == null) {
          statement.o0(9);
        } else {
          statement.q(9, entity.getImageUrl());
        }
        if (entity.getTitleColor() == null) {
          statement.o0(10);
        } else {
          statement.q(10, entity.getTitleColor());
        }
      }
    };
    this.__deletionAdapterOfSeasonCategory = new EntityDeletionOrUpdateAdapter<SeasonCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so the other fields of the entity passed in are ignored. An id
        // with no matching row deletes nothing and does not fail.
        return "DELETE FROM `championship_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonCategory entity) {
        statement.M(1, entity.getId());
      }
    };
    this.__updateAdapterOfSeasonCategory = new EntityDeletionOrUpdateAdapter<SeasonCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven placeholders: ten for the SET list and one for the WHERE clause. With OR ABORT, a
        // constraint violation stops this statement instead of replacing rows.
        return "UPDATE OR ABORT `championship_table` SET `id` = ?,`slugName` = ?,`name` = ?,`playedGames` = ?,`allGames` = ?,`type` = ?,`season` = ?,`isCurrent` = ?,`imageUrl` = ?,`titleColor` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonCategory entity) {
        statement.M(1, entity.getId());
        statement.q(2, entity.getSlugName());
        statement.q(3, entity.getName());
        statement.M(4, entity.getPlayedGames());
        statement.M(5, entity.getAllGames());
        statement.q(6, entity.getType());
        statement.q(7, entity.getSeason());
        final int _tmp = entity.isCurrent() ? 1 : 0;
        statement.M(8, _tmp);
        if (entity.getImageUrl() == null) {
          statement.o0(9);
        } else {
          statement.q(9, entity.getImageUrl());
        }
        if (entity.getTitleColor() == null) {
          statement.o0(10);
        } else {
          statement.q(10, entity.getTitleColor());
        }
        // Parameter 11 is the WHERE id and takes the same value as parameter 1. An update
        // therefore only rewrites the row that already has this id. An entity whose id is not in
        // the table changes nothing.
        statement.M(11, entity.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM championship_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(@NonNull final SeasonCategory category) {
    // Rejects this blocking write when it is made from inside a suspending Room transaction such
    // as the one in updateChampionships.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeasonCategory.insert(category);
      // Marked successful only after the insert returns. If the insert throws, endTransaction in
      // the finally block rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(@NonNull final SeasonCategory... categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written in one transaction, so a failure partway through also undoes
      // the rows already inserted by this call. An empty array commits an empty transaction.
      __insertionAdapterOfSeasonCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChampionships(@NonNull final SeasonCategory... championships) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter: championships whose id already exists are replaced.
      __insertionAdapterOfSeasonCategory_1.insert(championships);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final SeasonCategory championship) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. The return value from handle is not used here.
      __deletionAdapterOfSeasonCategory.handle(championship);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(@NonNull final SeasonCategory championship) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSeasonCategory.handle(championship);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally
    // block. This returns it to the shared statement even if beginTransaction or the delete
    // throws.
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
  public Object updateChampionships(final SeasonCategory[] championships,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default updateChampionships body inside a suspending transaction. The
    // Object result follows the Kotlin continuation convention of a suspend function.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChampionshipDAO.DefaultImpls.updateChampionships(ChampionshipDAO_Impl.this, championships, __cont), $completion);
  }

  @Override
  public Flow<List<SeasonCategory>> getChampionships() {
    final String _sql = "SELECT * FROM championship_table";
    // Zero bind arguments, because the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table array tells the
    // invalidation tracker which table triggers a fresh run of call().
    return CoroutinesRoom.createFlow(__db, false, new String[] {"championship_table"}, new Callable<List<SeasonCategory>>() {
      @Override
      @NonNull
      public List<SeasonCategory> call() throws Exception {
        // The same _statement serves every run of the Flow. The cursor is opened without copying
        // and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run. A missing column throws here, before any
          // row is read.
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
          // The list is sized from the row count, so an empty table yields an empty list rather
          // than null.
          final List<SeasonCategory> _result = new ArrayList<SeasonCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SeasonCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSlugName;
            _tmpSlugName = _cursor.getString(_cursorIndexOfSlugName);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPlayedGames;
            _tmpPlayedGames = _cursor.getInt(_cursorIndexOfPlayedGames);
            final int _tmpAllGames;
            _tmpAllGames = _cursor.getInt(_cursorIndexOfAllGames);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSeason;
            _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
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
            // The argument order must match the SeasonCategory constructor. Swapping the two int
            // fields or the string fields would compile but mix up the values.
            _item = new SeasonCategory(_tmpId,_tmpSlugName,_tmpName,_tmpPlayedGames,_tmpAllGames,_tmpType,_tmpSeason,_tmpIsCurrent,_tmpImageUrl,_tmpTitleColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is collected. The release cannot happen
        // after each call because every re-run reuses the same _statement.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is stored as an int or a string.
    return Collections.emptyList();
  }
}
