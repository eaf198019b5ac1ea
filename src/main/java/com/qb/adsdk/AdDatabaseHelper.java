package com.qb.adsdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.linkin.common.util.Logger;

public class AdDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raise this whenever the table layout changes; a higher version runs onUpgrade.
     */
    private static final int DATABASE_VERSION = 7;
    private static final String DATABASE_NAME = "q_b.db";

    public AdDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table t_a_c(_id integer primary key autoincrement,t long,ty varchar(255), u varchar(255),v varchar(255),vu varchar(255),c text)";
        db.execSQL(sql);
        Logger.d("AD_SDK", "create table t_ad_click ");
        sql = "create table t_a_q(_id integer primary key autoincrement,t long,ty varchar(255), i varchar(255), u varchar(255),v varchar(255),vu varchar(255),rc varchar(255))";
        db.execSQL(sql);
        Logger.d("AD_SDK", "create table t_ad_request ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.d("AD_SDK", "u old = " + oldVersion + " new = " + newVersion);
        db.execSQL("drop table if exists t_a_c");
        db.execSQL("drop table if exists t_a_q");
        onCreate(db);
    }
}
