/*
 * Caches one JSON-serialized EventsResponse per team in the agenda table. A write opens a fresh
 * helper and tries an UPDATE keyed on team_id, falling back to an INSERT when no row matched. A
 * read queries by team_id through DbUtils.getEntries and parses the content column back. Both
 * public methods are static synchronized, so they share the class lock and never overlap within
 * the process.
 */
package com.calsator.android.data.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyrillrx.logger.Logger;
import com.cyrillrx.json.JsonParser;
import com.calsator.android.ws.response.EventsResponse;

import java.util.List;

public class TableAgenda implements BaseColumns {

    private static final String TAG = TableAgenda.class.getSimpleName();

    private static final String TABLE_NAME = "agenda";
    private static final String COLUMN_NAME_TEAM_ID = "team_id";
    private static final String COLUMN_NAME_CONTENT = "content";

    /**
     * Positions in ALL_COLUMNS; COLUMN_CONTENT_ID tells getEntries which cursor column holds the
     * JSON, so the two must stay in step.
     */
    private static final int COLUMN_ID = 0;
    private static final int COLUMN_TEAM_ID = 1;
    private static final int COLUMN_CONTENT_ID = 2;

    /**
     * team_id carries no UNIQUE constraint; one row per team is kept only by insertOrUpdate
     * updating before it inserts.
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
     * Adds or updates the agenda of the given team in the database.
     */
    public static synchronized void insertOrUpdate(Activity activity, int teamId, EventsResponse agenda) {
        if (!DbUtils.hasWritePermission(activity)) {
            DbUtils.requestWritePermission(activity, DbUtils.RC_WRITE_AGENDA);
        }

        DbHelper dbHelper = new DbHelper(activity);
        // getWritableDatabase sits outside the try, so a failure to open the file reaches the
        // caller, while errors during the write are only logged; finally closes the connection
        // either way.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            insertOrUpdate(db, teamId, agenda);
        } catch (Exception e) {
            Logger.log(TAG, "Error resetting agenda", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * The update sets only the content, since team_id is the match key; every row with that
     * team_id gets the same JSON.
     */
    private static void insertOrUpdate(SQLiteDatabase db, int teamId, EventsResponse agenda) {

        // Try an update
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(agenda));

        int count = db.update(TABLE_NAME, values, COLUMN_NAME_TEAM_ID + "=?", new String[] { String.valueOf(teamId) });

        // If the update fails, insert the new values
        if (count > 0) {
            Logger.log(TAG, "[Update agenda] update count " + count);
        } else {
            // No row matched, so the team has nothing cached yet. Example: the first save for team
            // 7 updates 0 rows and inserts one; the next save for team 7 updates that row with
            // count 1.
            insert(db, teamId, agenda);
        }
    }

    /**
     * Inserts the agenda into the database.
     *
     * @param db SQLiteDatabase
     * @param agenda the agenda
     */
    private static void insert(SQLiteDatabase db, int teamId, EventsResponse agenda) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_TEAM_ID, teamId);
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(agenda));

        // Inserting Row
        long rowId = db.insert(TABLE_NAME, null, values);
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a failed
        // insert shows only as row_id -1 here.
        Logger.log(TAG, "[Insert in " + TABLE_NAME + "] row_id " + rowId);
    }


    // ---- Read -------------------------------------------------------------------------------------------------------

    /**
     * Gets the agenda of the given team.
     *
     * @param teamId the team id
     * @return The agenda if found, null otherwise.
     */
    public static synchronized EventsResponse readOne(Activity activity, int teamId) {
        if (!DbUtils.hasReadPermission(activity)) {
            DbUtils.requestReadPermission(activity, DbUtils.RC_READ_AGENDA);
            // This null looks the same as a team with no cached agenda; the answer to the request
            // arrives later through the activity callback.
            return null;
        }

        try {
            List<EventsResponse> responseList = getTeamAgenda(activity, COLUMN_NAME_TEAM_ID + "=?", String.valueOf(teamId));
            // Only the first parsed row is used; rows whose JSON failed to parse were already
            // dropped by getEntries.
            return responseList.isEmpty() ? null : responseList.get(0);
        } catch (Exception e) {
            Logger.log(TAG, "Error while getting agenda", e);
            return null;
        }
    }

    private static List<EventsResponse> getTeamAgenda(Context context, String selection, String ... selectionArgs) {
        return DbUtils.getEntries(context, COLUMN_CONTENT_ID, EventsResponse.class, TABLE_NAME, ALL_COLUMNS, selection, selectionArgs);
    }
}
