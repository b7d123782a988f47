/*
 * Holds the helpers the table classes share: column type fragments for their CREATE statements,
 * external storage permission checks and requests, a delete by id, and a generic read. The read
 * queries a table and turns its JSON content column back into objects. Each table class builds its
 * SQL from these fragments and asks for permission before it touches the database. It then hands
 * getEntries its projection plus the index of the column that holds the JSON.
 */
package com.calsator.android.data.db;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyrillrx.logger.Logger;
import com.cyrillrx.json.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Database utility class.
 */
class DbUtils {

    private static final String TAG = DbUtils.class.getSimpleName();

    /**
     * Each type starts with a space so it can be appended straight after a column name, as in
     * "team_id" + TYPE_INTEGER.
     */
    static final String TYPE_TEXT    = " TEXT";
    static final String TYPE_INTEGER = " INTEGER";
    static final String COMMA_SEP = ",";

    // ---- Permission-------------------------------------------------------------------------------------------------

    public static final int RC_READ_AGENDA   = 0;
    /**
     * Request codes for ActivityCompat.requestPermissions, one read and one write code per table,
     * 0 through 9, so a permission result can be traced to the table that asked.
     */
    public static final int RC_WRITE_AGENDA  = 1;
    public static final int RC_READ_EVENT    = 2;
    public static final int RC_WRITE_EVENT   = 3;
    public static final int RC_READ_THREAD   = 4;
    public static final int RC_WRITE_THREAD  = 5;
    public static final int RC_READ_INBOX    = 6;
    public static final int RC_WRITE_INBOX   = 7;
    public static final int RC_READ_PLAYERS  = 8;
    public static final int RC_WRITE_PLAYERS = 9;


    /**
     * Checks whether the application has access to READ_EXTERNAL_STORAGE permission.
     */
    public static synchronized boolean hasReadPermission(Activity activity) {

        String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        int readStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, readStoragePermission);
        return readStoragePermissionGranted == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the READ_EXTERNAL_STORAGE permission.
     */
    static synchronized void requestReadPermission(Activity activity, int requestCode) {

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The request returns at once; the user's answer arrives later through the activity's
        // permission-result callback carrying this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Checks whether the application has access to WRITE_EXTERNAL_STORAGE permission.
     */
    static synchronized boolean hasWritePermission(Activity activity) {

        // A null activity is reported as not granted instead of reaching checkSelfPermission.
        if (activity == null) return false;

        String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int writeStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, writeStoragePermission);
        return (writeStoragePermissionGranted == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Requests the WRITE_EXTERNAL_STORAGE permission.
     */
    static synchronized void requestWritePermission(Activity activity, int requestCode) {

        if (activity == null) return;

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }


    // ---- Delete -----------------------------------------------------------------------------------------------------

    public static void deleteById(SQLiteDatabase db, String tableName, String idColumn, int id) {

        try {
            // The id is bound as a string argument; the number of deleted rows and any exception
            // are only logged, so callers learn nothing of the outcome.
            int count = db.delete(tableName, idColumn + "=?", new String[] { String.valueOf(id) });
            Logger.log(TAG, "[Delete from " + tableName + "] " + count + " entries");
        } catch (Exception e) {
            Logger.log(TAG, "Error while deleting entries.", e);
        }
    }

    // ---- Get --------------------------------------------------------------------------------------------------------

    public static <Entry> List<Entry> getEntries(Context context, int columnContentId,
                                                 Class<Entry> cls, String tableName, String[] columns,
                                                 String selection, String ... selectionArgs) {

        // columnContentId is a cursor position, not a row id: with the tables' projection {_ID, id
        // column, content} it is 2. Rows whose JSON does not parse are left out, so the list can
        // hold fewer items than there are matching rows, and it is empty when nothing matches.
        List<Entry> entries = new ArrayList<>();

        // Opens its own helper on every call; the database is closed here along with the cursor.
        DbHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query(tableName, columns, selection, selectionArgs, null, null, null);

        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
        // runs.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String content = cursor.getString(columnContentId);

            Entry entry = extractContentColumn(content, cls);
            if (entry != null) {

                Logger.log(TAG, "[Read from " + tableName + "] " + content);
                entries.add(entry);
            }
        }
        cursor.close();
        db.close();
        return entries;
    }

    /**
     * Returns null on malformed JSON so one bad row is skipped instead of failing the whole read;
     * only JsonSyntaxException is caught, anything else reaches the caller.
     */
    private static <T> T extractContentColumn(String content, Class<T> cls) {
        try {
            return JsonParser.fromJson(content, cls);
        } catch (JsonSyntaxException exception) {
            Logger.log(TAG, "Error while parsing COLUMN_CONTENT_ID", exception);
            return null;
        }
    }
}
