/*
 * Stores the latest InboxResponse of each team as JSON text in the inbox table, keyed by team_id.
 * insertOrUpdate serializes the inbox once for the update, and again for the insert when the
 * update matched nothing. readOne selects by team_id and lets DbUtils.getEntries parse the content
 * back. The two public methods are static synchronized and so exclude each other within the
 * process.
 */
package com.calsator.android.data.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyrillrx.logger.Logger;
import com.cyrillrx.json.JsonParser;
import com.calsator.android.ws.response.InboxResponse;

import java.util.List;

public class TableInbox implements BaseColumns {

    private static final String TAG = TableInbox.class.getSimpleName();

    private static final String TABLE_NAME = "inbox";
    private static final String COLUMN_NAME_TEAM_ID = "team_id";
    private static final String COLUMN_NAME_CONTENT = "content";

    private static final int COLUMN_ID = 0;
    private static final int COLUMN_TEAM_ID = 1;
    /**
     * The content column sits at position 2 of ALL_COLUMNS; getEntries reads the JSON from that
     * cursor index.
     */
    private static final int COLUMN_CONTENT_ID = 2;

    /**
     * Same three-column layout as the other cache tables: an autoincrement _ID, the team key and
     * the JSON text.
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
     * Adds or updates the inbox of the given team in the database.
     */
    public static synchronized void insertOrUpdate(Activity activity, int teamId, InboxResponse inbox) {
        if (!DbUtils.hasWritePermission(activity)) {
            DbUtils.requestWritePermission(activity, DbUtils.RC_WRITE_INBOX);
        }

        DbHelper dbHelper = new DbHelper(activity);
        // Opening happens before the try, so only errors from the update or insert are logged; an
        // open failure propagates, and finally closes the connection that was opened.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            insertOrUpdate(db, teamId, inbox);
        } catch (Exception e) {
            Logger.log(TAG, "Error resetting inbox", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    private static void insertOrUpdate(SQLiteDatabase db, int teamId, InboxResponse inbox) {

        // Try an update
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(inbox));

        // Matches by team: team 3 becomes the argument "3" for team_id=?, and the returned count
        // is how many rows got the new JSON.
        int count = db.update(TABLE_NAME, values, COLUMN_NAME_TEAM_ID + "=?", new String[] { String.valueOf(teamId) });

        // If the update fails, insert the new values
        if (count > 0) {
            Logger.log(TAG, "[Update inbox] update count " + count);
        } else {
            // A count of 0 means the team has no row yet, so one is inserted with its team_id set
            // for later matches.
            insert(db, teamId, inbox);
        }
    }

    /**
     * Inserts the inbox into the database.
     *
     * @param db SQLiteDatabase
     * @param inbox the inbox
     */
    private static void insert(SQLiteDatabase db, int teamId, InboxResponse inbox) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_TEAM_ID, teamId);
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(inbox));

        // Inserting Row
        long rowId = db.insert(TABLE_NAME, null, values);
        // SQLiteDatabase.insert does not throw on a failed insert; the failure shows up here as
        // row_id -1.
        Logger.log(TAG, "[Insert in " + TABLE_NAME + "] row_id " + rowId);
    }


    // ---- Read -------------------------------------------------------------------------------------------------------

    /**
     * Gets the inbox of the given team.
     *
     * @param teamId the team id
     * @return The inbox if found, null otherwise.
     */
    public static synchronized InboxResponse readOne(Activity activity, int teamId) {
        if (!DbUtils.hasReadPermission(activity)) {
            DbUtils.requestReadPermission(activity, DbUtils.RC_READ_INBOX);
            // The permission answer comes back later through the activity, so this call reports
            // null, just as for a team with no cached inbox.
            return null;
        }

        try {
            List<InboxResponse> inboxList = getInboxes(activity, COLUMN_NAME_TEAM_ID + "=?", String.valueOf(teamId));
            // Takes the first parsed row; rows with unparseable JSON never reach this list.
            return inboxList.isEmpty() ? null : inboxList.get(0);
        } catch (Exception e) {
            Logger.log(TAG, "Error while getting inbox", e);
            return null;
        }
    }

    private static List<InboxResponse> getInboxes(Context context, String selection, String ... selectionArgs) {
        return DbUtils.getEntries(context, COLUMN_CONTENT_ID, InboxResponse.class, TABLE_NAME, ALL_COLUMNS, selection, selectionArgs);
    }
}
