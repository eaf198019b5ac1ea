/*
 * Room database for contact_info records, reached through one shared instance that is built on
 * first use.
 */
package com.quateno.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quateno.db.dao.ContactInfoDao;

/**
 * 来电秀数据库
 */
public abstract class QuatenoDatabase extends RoomDatabase {

    private static final Object sLock = new Object(); //多线程资源共享锁
    private static QuatenoDatabase INSTANCE;  //数据库实例

    //获取数据库实体
    public static QuatenoDatabase getInstance(Context context) {
        // The lock makes concurrent first calls build a single instance; every call takes the
        // lock.
        synchronized (sLock) { //单例~
            if (INSTANCE == null) { //单例模式
                // The application context keeps the shared instance from holding a short-lived
                // context. A version change with no migration drops and recreates the tables,
                // losing stored rows.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        QuatenoDatabase.class, "tiantianlaidian.db")
                        .fallbackToDestructiveMigration() //1.建库的时候fallbackToDestructiveMigration()，
                        // 2.表结构后更新后，database版本号要升级
                        .build();
            }
            return INSTANCE;
        }
    }

    public abstract ContactInfoDao phoneShowDao();
}
