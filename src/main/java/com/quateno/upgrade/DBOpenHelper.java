/*
 * Creates the download.db table that records how many bytes each download thread has fetched for a
 * download path.
 */
package com.quateno.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 多线程下载记录库:每条线程已下载的长度
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DBNAME = "download.db";
    /**
     * Raising this number runs onUpgrade on devices that already have the database.
     */
    private static final int VERSION = 1;

    public DBOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema has no unique key on path and thread, so the writers must avoid duplicate
        // rows themselves.
        db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so the saved progress of any unfinished download is lost and
        // it starts over.
        db.execSQL("DROP TABLE IF EXISTS filedownlog");
        onCreate(db);
    }
}
