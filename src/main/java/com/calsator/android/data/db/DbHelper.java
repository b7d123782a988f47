/*
 * Opens the app's SQLite file and creates its five cache tables, taking each CREATE and DROP
 * statement from the table classes in this package.
 */
package com.calsator.android.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final String TAG = DbHelper.class.getSimpleName();

    /**
     * Raising this makes Android call onUpgrade the next time an older file is opened.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "calsator.db";


    /** Default constructor. */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableAgenda.SQL_CREATE_TABLE);
        db.execSQL(TableEvent.SQL_CREATE_TABLE);
        db.execSQL(TableThread.SQL_CREATE_TABLE);
        db.execSQL(TableInbox.SQL_CREATE_TABLE);
        db.execSQL(TablePlayer.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped whatever the old version is, so cached rows are lost and onCreate
        // rebuilds the tables empty.
        db.execSQL(TableAgenda.SQL_DROP_TABLE);
        db.execSQL(TableEvent.SQL_DROP_TABLE);
        db.execSQL(TableThread.SQL_DROP_TABLE);
        db.execSQL(TableInbox.SQL_DROP_TABLE);
        db.execSQL(TablePlayer.SQL_DROP_TABLE);
        onCreate(db);
    }
}
