/*
 * Keeps ad SDK records in one SQLite database: clicks, requests and a queue of report events.
 * Events leave the queue in batches. queryEvents returns the oldest ones together with the highest
 * id among them, and deleteEvents removes rows up to that id, so events added between the two
 * calls stay queued.
 */
package com.qb.adsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.linkin.common.util.Logger;

public class AdDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Any change of this number makes onUpgrade drop and recreate every table.
     */
    private static final int DATABASE_VERSION = 8;
    private static final String DATABASE_NAME = "q_b.db";

    private static AdDatabaseHelper instance;

    public static synchronized AdDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the shared helper holds no activity.
            instance = new AdDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public AdDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Matches the columns insertClick writes: t is the time in milliseconds and c is the
        // content.
        String sql = "create table t_a_c(_id integer primary key autoincrement,t long,ty varchar(255), u varchar(255),v varchar(255),vu varchar(255),c text)";
        db.execSQL(sql);
        Logger.d("AD_SDK", "create table t_ad_click ");
        sql = "create table t_a_q(_id integer primary key autoincrement,t long,ty varchar(255), i varchar(255), u varchar(255),v varchar(255),vu varchar(255),rc varchar(255))";
        db.execSQL(sql);
        Logger.d("AD_SDK", "create table t_ad_request ");
        db.execSQL("create table t_a_e(_id integer primary key autoincrement,c text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.d("AD_SDK", "u old = " + oldVersion + " new = " + newVersion);
        // Upgrades keep no data: all three tables, including unsent events, are dropped and then
        // created anew.
        db.execSQL("drop table if exists t_a_c");
        db.execSQL("drop table if exists t_a_q");
        db.execSQL("drop table if exists t_a_e");
        onCreate(db);
    }

    /**
     * Stores one report event (a JSON object) and returns how many events are stored.
     */
    public int insertEvent(String eventJson) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("c", eventJson);
        db.insert("t_a_e", null, values);
        return (int) DatabaseUtils.queryNumEntries(db, "t_a_e");
    }

    /**
     * The oldest events, at most limit: [0] the highest row id among them (for deleteEvents),
     * [1] the events as a JSON array. Null when none are stored.
     */
    public String[] queryEvents(int limit) {
        SQLiteDatabase db = getReadableDatabase();
        // -1 means no row has been read yet; it decides both the comma and the null result.
        long lastId = -1;
        StringBuilder sb = new StringBuilder("[");
        // Sorted by _id ascending, so the last row read holds the batch's highest id. Example: ids
        // 4, 7 and 9 with limit 2 return 7 and a two-element array.
        try (Cursor cursor = db.query("t_a_e", new String[]{"_id", "c"}, null, null, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                if (lastId >= 0) {
                    sb.append(',');
                }
                lastId = cursor.getLong(0);
                // Stored strings are joined as they are, so each must already be valid JSON for
                // the array to parse.
                sb.append(cursor.getString(1));
            }
        }
        if (lastId < 0) {
            return null;
        }
        sb.append(']');
        return new String[]{String.valueOf(lastId), sb.toString()};
    }

    /**
     * Deletes the events up to the row id queryEvents returned and returns how many are left.
     */
    public int deleteEvents(String lastId) {
        SQLiteDatabase db = getWritableDatabase();
        // Rows inserted after queryEvents get higher autoincrement ids and survive this delete.
        db.delete("t_a_e", "_id <= ?", new String[]{lastId});
        return (int) DatabaseUtils.queryNumEntries(db, "t_a_e");
    }

    /**
     * Stores one clicked ad: time, ad type, user, vendor, vendor unit and the click data JSON.
     */
    public void insertClick(String type, String userId, String vendor, String vendorUnit, String content) {
        ContentValues values = new ContentValues();
        values.put("t", System.currentTimeMillis());
        values.put("ty", type);
        values.put("u", userId);
        values.put("v", vendor);
        values.put("vu", vendorUnit);
        values.put("c", content);
        getWritableDatabase().insert("t_a_c", null, values);
    }
}
