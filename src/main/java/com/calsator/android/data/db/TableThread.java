/*
 * Caches the app's own Thread model, not java.lang.Thread, as JSON, one row per thread id.
 * insertOrUpdate writes each given thread over a single connection. It updates the row whose
 * thread_id equals getId() and inserts when none matched. readOne loads one thread by id through
 * DbUtils.getEntries. The public methods share the class lock, so thread reads and writes never
 * overlap in the process.
 */
package com.calsator.android.data.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyrillrx.logger.Logger;
import com.cyrillrx.json.JsonParser;
import com.calsator.android.ws.model.Thread;

import java.util.List;

public class TableThread implements BaseColumns {

    private static final String TAG = TableThread.class.getSimpleName();

    private static final String TABLE_NAME = "thread";
    private static final String COLUMN_NAME_THREAD_ID = "thread_id";
    private static final String COLUMN_NAME_CONTENT   = "content";

    private static final int COLUMN_ID = 0;
    private static final int COLUMN_THREAD_ID = 1;
    /**
     * Position of the JSON column in ALL_COLUMNS; getEntries reads each row's content from this
     * index.
     */
    private static final int COLUMN_CONTENT_ID = 2;

    /**
     * thread_id has no UNIQUE constraint; one row per thread relies on the update being tried
     * before the insert.
     */
    static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME_THREAD_ID + DbUtils.TYPE_INTEGER + DbUtils.COMMA_SEP +
                    COLUMN_NAME_CONTENT + DbUtils.TYPE_TEXT +
                    ")";
    static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private static final String[] ALL_COLUMNS = {
            _ID,
            COLUMN_NAME_THREAD_ID,
            COLUMN_NAME_CONTENT
    };

    // ---- Write ------------------------------------------------------------------------------------------------------

    /**
     * Adds or updates the given threads in the database.
     */
    public static synchronized void insertOrUpdate(Activity activity, Thread ... threads) {
        if (!DbUtils.hasWritePermission(activity)) {
            DbUtils.requestWritePermission(activity, DbUtils.RC_WRITE_THREAD);
        }

        DbHelper dbHelper = new DbHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // A null array or a null element throws inside the try and is only logged; threads
            // written earlier in the loop stay stored, since no transaction wraps them.
            for (Thread thread : threads) {
                insertOrUpdate(db, thread);
            }
        } catch (Exception e) {
            Logger.log(TAG, "Error resetting thread", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Add the thread to the database, or update it if it already exists.
     *
     * @param db the database
     * @param thread the thread to add
     */
    private static void insertOrUpdate(SQLiteDatabase db, Thread thread) {

        // Try an update
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(thread));

        // The id goes in as a string argument: thread 5 updates the rows whose thread_id matches
        // "5", and count says how many were replaced.
        int count = db.update(TABLE_NAME, values, COLUMN_NAME_THREAD_ID + "=?", new String[] { String.valueOf(thread.getId()) });

        // If the update fails, insert the new values
        if (count > 0) {
            Logger.log(TAG, "[Update thread] update count " + count);
        } else {
            // A count of 0 means this thread id is not stored yet, so a new row carrying thread_id
            // and content is added.
            insert(db, thread);
        }
    }

    /**
     * Store the thread into the database.
     *
     * @param db SQLiteDatabase
     * @param thread Thread
     */
    private static void insert(SQLiteDatabase db, Thread thread) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_THREAD_ID, thread.getId());
        values.put(COLUMN_NAME_CONTENT, JsonParser.toJson(thread));
        // Inserting Row
        long rowId = db.insert(TABLE_NAME, null, values);
        // row_id -1 here means SQLiteDatabase.insert failed, as it reports errors by return value,
        // not by exception.
        Logger.log(TAG, "[Insert in " + TABLE_NAME + "] row_id " + rowId);
    }


    // ---- Read -------------------------------------------------------------------------------------------------------

    /**
     * Reads the thread which has the given id from the database.
     *
     * @param threadId the thread id
     * @return The thread if found, null otherwise.
     */
    public static synchronized Thread readOne(Activity activity, int threadId) {
        if (!DbUtils.hasReadPermission(activity)) {
            DbUtils.requestReadPermission(activity, DbUtils.RC_READ_THREAD);
            // The system prompt is only started; this call returns null, the same result as an
            // unknown thread id.
            return null;
        }

        try {
            List<Thread> threadList = getThreads(activity, COLUMN_NAME_THREAD_ID + "=?", String.valueOf(threadId));
            // An empty list, meaning no row or only unparseable rows, gives null; otherwise the
            // first parsed row is returned.
            return threadList.isEmpty() ? null : threadList.get(0);
        } catch (Exception e) {
            Logger.log(TAG, "Error while getting the thread", e);
            return null;
        }
    }

    private static List<Thread> getThreads(Context context, String selection, String ... selectionArgs) {
        return DbUtils.getEntries(context, COLUMN_CONTENT_ID, Thread.class, TABLE_NAME, ALL_COLUMNS, selection, selectionArgs);
    }
}
