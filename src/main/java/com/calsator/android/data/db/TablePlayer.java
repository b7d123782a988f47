/*
 * Keeps a JSON copy of each team's PlayersSortedResponse in the players table, one row per
 * team_id. Saving tries an UPDATE on the team's row and inserts only when nothing matched. Loading
 * queries by team_id and uses DbUtils.getEntries to rebuild the object from the content column.
 * Unlike the other table classes, the writable database is opened inside the try, so an open
 * failure is logged instead of thrown.
 */
package com.calsator.android.data.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyrillrx.logger.Logger;
import com.cyrillrx.json.JsonParser;
import com.calsator.android.ws.response.PlayersSortedResponse;

import java.util.List;

public class TablePlayer implements BaseColumns {

    private static final String TAG = TablePlayer.class.getSimpleName();

    private static final String TABLE_NAME = "players";
    private static final String COLUMN_NAME_TEAM_ID = "team_id";
    private static final String COLUMN_NAME_CONTENT = "content";

    private static final int COLUMN_ID = 0;
    private static final int COLUMN_TEAM_ID = 1;
    /**
     * Cursor position of the JSON column in ALL_COLUMNS, passed to getEntries.
     */
    private static final int COLUMN_CONTENT_ID = 2;

    /**
     * No UNIQUE on team_id; one row per team depends on insertOrUpdate trying the update first.
     */
    static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME_TEAM_ID + DbUtils.TYPE_INTEGER + DbUtils.COMMA_SEP +
                    COLUMN_NAME_CONTENT + DbUtils.TYPE_TEXT +
                    ")";
    static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private static final String[] ALL_COLUMNS = {
            _ID,
            COLUMN_NAME_TEAM_ID,
            COLUMN_NAME_CONTENT
    };

    // ---- Write ------------------------------------------------------------------------------------------------------

    /**
     * Adds or updates the player list of the given team in the database.
     */
    public static synchronized void insertOrUpdate(Activity activity, int teamId, PlayersSortedResponse lineupPlayers) {
        if (!DbUtils.hasWritePermission(activity)) {
            DbUtils.requestWritePermission(activity, DbUtils.RC_WRITE_PLAYERS);
        }

        DbHelper dbHelper = new DbHelper(activity);
        // Starts as null so the finally can tell whether a connection was ever opened before
        // closing it.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            insertOrUpdate(db, teamId, lineupPlayers);
        } catch (Exception e) {
            Logger.log(TAG, "Error resetting the lineupPlayer list", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Only content is in the update values; team_id is the match key and stays as stored.
     */
    private static void insertOrUpdate(SQLiteDatabase db, int teamId, PlayersSortedResponse lineupPlayers) {

        // Try an update
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(lineupPlayers));

        int count = db.update(TABLE_NAME, values, COLUMN_NAME_TEAM_ID + "=?", new String[] { String.valueOf(teamId) });

        // If the update fails, insert the new values
        if (count > 0) {
            Logger.log(TAG, "[Update players] update count " + count);
        } else {
            // Reached when count is 0. Example: saving team 12 for the first time updates nothing
            // and inserts a row; saving it again replaces that row's JSON with count 1.
            insert(db, teamId, lineupPlayers);
        }
    }

    /**
     * Inserts the PlayerList into the database.
     *
     * @param db SQLiteDatabase
     * @param lineupPlayers the player list
     */
    private static void insert(SQLiteDatabase db, int teamId, PlayersSortedResponse lineupPlayers) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_TEAM_ID, teamId);
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(lineupPlayers));

        // Inserting Row
        long rowId = db.insert(TABLE_NAME, null, values);
        // SQLiteDatabase.insert returns -1 instead of throwing on failure, so that value in the
        // log marks a lost write.
        Logger.log(TAG, "[Insert in " + TABLE_NAME + "] row_id " + rowId);
    }


    // ---- Read -------------------------------------------------------------------------------------------------------

    /**
     * Gets the PlayerList of the given team.
     *
     * @param teamId the team id
     * @return The player list if found, null otherwise.
     */
    public static synchronized PlayersSortedResponse readOne(Activity activity, int teamId) {
        if (!DbUtils.hasReadPermission(activity)) {
            DbUtils.requestReadPermission(activity, DbUtils.RC_READ_PLAYERS);
            // Returns before any query; callers see the same null as for a team never saved, and
            // the permission answer reaches the activity later.
            return null;
        }

        try {
            // The team id goes in as a bound string argument, so team 12 selects the rows whose
            // team_id matches "12".
            List<PlayersSortedResponse> responseList = TablePlayer.getPlayers(activity, COLUMN_NAME_TEAM_ID + "=?", String.valueOf(teamId));
            // Keeps the first parsed row and ignores any further ones.
            return responseList.isEmpty() ? null : responseList.get(0);
        } catch (Exception e) {
            Logger.log(TAG, "Error while getting the lineupPlayer list", e);
            return null;
        }
    }

    private static List<PlayersSortedResponse> getPlayers(Context context, String selection, String ... selectionArgs) {
        return DbUtils.getEntries(context, COLUMN_CONTENT_ID, PlayersSortedResponse.class, TABLE_NAME, ALL_COLUMNS, selection, selectionArgs);
    }
}
