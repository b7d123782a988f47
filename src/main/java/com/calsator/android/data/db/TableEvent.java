/*
 * Caches Event objects as JSON, one row per event id, in the event table. insertOrUpdate writes
 * any number of events over one connection. For each event it updates the row whose event_id
 * matches getId() and inserts when none does. readOne fetches a single event by id through
 * DbUtils.getEntries. Both public methods take the class lock, so reads and writes of events run
 * one at a time.
 */
package com.calsator.android.data.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyrillrx.logger.Logger;
import com.cyrillrx.json.JsonParser;
import com.calsator.android.ws.model.Event;

import java.util.List;

public class TableEvent implements BaseColumns {

    private static final String TAG = TableEvent.class.getSimpleName();

    private static final String TABLE_NAME = "event";
    private static final String COLUMN_NAME_EVENT_ID = "event_id";
    private static final String COLUMN_NAME_CONTENT = "content";

    private static final int COLUMN_ID = 0;
    private static final int COLUMN_EVENT_ID = 1;
    /**
     * Index of the content column within ALL_COLUMNS, handed to getEntries to find the JSON.
     */
    private static final int COLUMN_CONTENT_ID = 2;

    /**
     * event_id is not unique at the SQL level; the update-before-insert in insertOrUpdate is what
     * keeps one row per event.
     */
    static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME_EVENT_ID + DbUtils.TYPE_INTEGER + DbUtils.COMMA_SEP +
                    COLUMN_NAME_CONTENT + DbUtils.TYPE_TEXT +
                    ")";
    static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private static final String[] ALL_COLUMNS = {
            _ID,
            COLUMN_NAME_EVENT_ID,
            COLUMN_NAME_CONTENT
    };

    // ---- Write ------------------------------------------------------------------------------------------------------

    /**
     * Adds or updates the given events in the database.
     */
    public static synchronized void insertOrUpdate(Activity activity, Event... events) {
        if (!DbUtils.hasWritePermission(activity)) {
            DbUtils.requestWritePermission(activity, DbUtils.RC_WRITE_EVENT);
        }
        // A null varargs array ends the call before any database is opened; an empty one opens and
        // closes the database without writing.
        if (events == null) return;

        DbHelper dbHelper = new DbHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Events are written one by one with no transaction around them. If one throws, for
            // example a null element failing on getId(), the catch stops the loop and the events
            // already written stay stored.
            for (Event event : events) {
                insertOrUpdate(db, event);
            }
        } catch (Exception e) {
            Logger.log(TAG, "Error adding event", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    private static void insertOrUpdate(SQLiteDatabase db, Event event) {

        // Try an update
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(event));

        // The match key is event.getId() turned into a string, so an event with id 42 updates the
        // rows whose event_id matches "42".
        int count = db.update(TABLE_NAME, values, COLUMN_NAME_EVENT_ID + "=?", new String[] { String.valueOf(event.getId()) });

        // If the update fails, insert the new values
        if (count > 0) {
            Logger.log(TAG, "[Update event] update count " + count);
        } else {
            // No stored row has this id, so a new one is added with both event_id and content.
            insert(db, event);
        }
    }

    /**
     * Store the event into the database.
     *
     * @param db SQLiteDatabase
     * @param event the event
     */
    private static void insert(SQLiteDatabase db, Event event) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_EVENT_ID, event.getId());
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(event));
        // Inserting Row
        long rowId = db.insert(TABLE_NAME, null, values);
        // row_id is -1 when SQLiteDatabase.insert fails, since it reports errors through its
        // return value.
        Logger.log(TAG, "[Insert in " + TABLE_NAME + "] row_id " + rowId);
    }


    // ---- Read -------------------------------------------------------------------------------------------------------

    /**
     * Reads the event which has the given id from the database.
     *
     * @param eventId the event id
     * @return The event if found, null otherwise.
     */
    public static synchronized Event readOne(Activity activity, int eventId) {
        if (!DbUtils.hasReadPermission(activity)) {
            DbUtils.requestReadPermission(activity, DbUtils.RC_READ_EVENT);
            // Without read permission the request is started and null returned, which callers
            // cannot tell apart from an unknown event.
            return null;
        }

        try {
            List<Event> eventList = getEvents(activity, COLUMN_NAME_EVENT_ID + "=?", String.valueOf(eventId));
            // An id with no row, or whose only row fails to parse, yields null.
            return eventList.isEmpty() ? null : eventList.get(0);
        } catch (Exception e) {
            Logger.log(TAG, "Error while getting event", e);
            return null;
        }
    }

    private static List<Event> getEvents(Context context, String selection, String ... selectionArgs) {
        return DbUtils.getEntries(context, COLUMN_CONTENT_ID, Event.class, TABLE_NAME, ALL_COLUMNS, selection, selectionArgs);
    }
}
