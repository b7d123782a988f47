/*
 * Stores team field records in the Room table team_field_table and reads them back. The
 * constructor builds four statement holders over the shared RoomDatabase: an insert-or-replace, a
 * delete and an update keyed on fieldId plus teamId, and a delete of the whole table. Each write
 * method runs one of these inside its own transaction. The parameters map is kept as a JSON string
 * through CalsaTorRoomConverters, and the four permission flags are kept as 0/1 integers.
 * getTeamFields returns one team's rows together with rows stored under teamId -1, rebuilding each
 * entity column by column.
 */
package com.calsator.data.local.db.room.daos;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.calsator.data.local.db.room.converters.CalsaTorRoomConverters;
import com.calsator.data.local.entities.TeamFieldEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TeamFieldDAO_Impl implements TeamFieldDAO {
  /**
   * Shared by every adapter and statement below; each public method calls
   * assertNotSuspendingTransaction on it before touching the table.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamFieldEntity> __insertionAdapterOfTeamFieldEntity;

  private final EntityDeletionOrUpdateAdapter<TeamFieldEntity> __deletionAdapterOfTeamFieldEntity;

  private final EntityDeletionOrUpdateAdapter<TeamFieldEntity> __updateAdapterOfTeamFieldEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * The insert and update binders use this one instance to write parameters, and the read path
   * uses it to parse them, so whatever anyToJson produces must be accepted by
   * jsonToFieldParametersChoices.
   */
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  public TeamFieldDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamFieldEntity = new EntityInsertionAdapter<TeamFieldEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, an existing row that clashes on a unique key is replaced instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `team_field_table` (`fieldId`,`teamId`,`type`,`category`,`label`,`parameters`,`canReadMyself`,`canReadOthers`,`canWriteMyself`,`canWriteOthers`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamFieldEntity value) {
        // Placeholder positions 1 to 10 follow the column list in createQuery, so reordering one
        // without the other stores values in the wrong columns.
        stmt.bindString(1, value.getFieldId());
        stmt.bindLong(2, value.getTeamId());
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getCategory());
        stmt.bindString(5, value.getLabel());
        // A null result from the converter is stored as SQL NULL, which getTeamFields turns back
        // into a null map.
        final String _tmp = __calsaTorRoomConverters.anyToJson(value.getParameters());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Each flag is stored as an integer: true binds 1 and false binds 0. The read path treats
        // any nonzero value as true.
        final int _tmp_1 = value.getCanReadMyself() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = value.getCanReadOthers() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.getCanWriteMyself() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getCanWriteOthers() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
      }
    };
    this.__deletionAdapterOfTeamFieldEntity = new EntityDeletionOrUpdateAdapter<TeamFieldEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only fieldId and teamId select the row, so the other values on the passed entity have no
        // effect on the delete.
        return "DELETE FROM `team_field_table` WHERE `fieldId` = ? AND `teamId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamFieldEntity value) {
        stmt.bindString(1, value.getFieldId());
        stmt.bindLong(2, value.getTeamId());
      }
    };
    this.__updateAdapterOfTeamFieldEntity = new EntityDeletionOrUpdateAdapter<TeamFieldEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement. The key columns are also
        // rewritten, using the same values that the WHERE clause matches on.
        return "UPDATE OR ABORT `team_field_table` SET `fieldId` = ?,`teamId` = ?,`type` = ?,`category` = ?,`label` = ?,`parameters` = ?,`canReadMyself` = ?,`canReadOthers` = ?,`canWriteMyself` = ?,`canWriteOthers` = ? WHERE `fieldId` = ? AND `teamId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamFieldEntity value) {
        stmt.bindString(1, value.getFieldId());
        stmt.bindLong(2, value.getTeamId());
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getCategory());
        stmt.bindString(5, value.getLabel());
        final String _tmp = __calsaTorRoomConverters.anyToJson(value.getParameters());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final int _tmp_1 = value.getCanReadMyself() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = value.getCanReadOthers() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.getCanWriteMyself() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getCanWriteOthers() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        // Positions 11 and 12 take the key from the same entity as positions 1 and 2, so an update
        // cannot move a row to a new key. An entity whose key matches no row changes nothing.
        stmt.bindString(11, value.getFieldId());
        stmt.bindLong(12, value.getTeamId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so rows of every team are removed, including those stored
        // under teamId -1.
        return "DELETE FROM team_field_table";
      }
    };
  }

  /**
   * The converter instance is created in a field here, so no converter has to be supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TeamFieldEntity... elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeamFieldEntity.insert(elements);
      // This line is reached only if the write did not throw. endTransaction in the finally block
      // then commits; without this call it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TeamFieldEntity element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeamFieldEntity.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TeamFieldEntity element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the keyed DELETE once for this element.
      __deletionAdapterOfTeamFieldEntity.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TeamFieldEntity element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamFieldEntity.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared. The outer finally returns it through release even if the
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
  public List<TeamFieldEntity> getTeamFields(final int teamId) {
    // Rows with teamId -1 appear in every team's result. For example, getTeamFields(7) returns the
    // rows for team 7 plus all -1 rows, and getTeamFields(-1) returns only the -1 rows.
    final String _sql = "SELECT * FROM team_field_table WHERE teamId = ? OR teamId = -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    // The query takes no cancellation signal and reads rows straight from the returned cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column.
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      final int _cursorIndexOfCanReadMyself = CursorUtil.getColumnIndexOrThrow(_cursor, "canReadMyself");
      final int _cursorIndexOfCanReadOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "canReadOthers");
      final int _cursorIndexOfCanWriteMyself = CursorUtil.getColumnIndexOrThrow(_cursor, "canWriteMyself");
      final int _cursorIndexOfCanWriteOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "canWriteOthers");
      // The list is sized to the row count up front.
      final List<TeamFieldEntity> _result = new ArrayList<TeamFieldEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeamFieldEntity _item;
        final String _tmpFieldId;
        _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        final int _tmpTeamId;
        _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final Map<String, String> _tmpParameters;
        final String _tmp;
        // A NULL parameters column yields a null map without calling the converter, so
        // jsonToFieldParametersChoices only ever sees non-null text.
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParameters);
        }
        _tmpParameters = _tmp == null ? null : __calsaTorRoomConverters.jsonToFieldParametersChoices(_tmp);
        final boolean _tmpCanReadMyself;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanReadMyself);
        _tmpCanReadMyself = _tmp_1 != 0;
        final boolean _tmpCanReadOthers;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanReadOthers);
        _tmpCanReadOthers = _tmp_2 != 0;
        final boolean _tmpCanWriteMyself;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanWriteMyself);
        _tmpCanWriteMyself = _tmp_3 != 0;
        final boolean _tmpCanWriteOthers;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanWriteOthers);
        _tmpCanWriteOthers = _tmp_4 != 0;
        // Arguments follow the order of the table's columns, matching the order in which the
        // insert binds them.
        _item = new TeamFieldEntity(_tmpFieldId,_tmpTeamId,_tmpType,_tmpCategory,_tmpLabel,_tmpParameters,_tmpCanReadMyself,_tmpCanReadOthers,_tmpCanWriteMyself,_tmpCanWriteOthers);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a row or parsing JSON
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
