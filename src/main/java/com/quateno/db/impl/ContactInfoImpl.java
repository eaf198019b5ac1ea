/*
 * Each call queues its database work on the shared single IO thread and, when done, posts the
 * callback to the main thread, so callbacks arrive in the order the calls were made. The instance
 * is a singleton per database and is rebuilt when another database is passed in.
 */
package com.quateno.db.impl;

import com.quateno.bean.BN_Contact_Info;
import com.quateno.db.AppExecutors;
import com.quateno.db.QuatenoDatabase;
import com.quateno.db.dao.ContactInfoDao;

/**
 * 联系人来电秀数据操作:数据库读写在IO线程,回调在主线程
 */
public class ContactInfoImpl implements IContactImpl {

    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile ContactInfoImpl INSTANCE;

    private final QuatenoDatabase database;
    private final ContactInfoDao dao;
    private final AppExecutors appExecutors;

    private ContactInfoImpl(QuatenoDatabase database) {
        this.database = database;
        this.dao = database.phoneShowDao();
        this.appExecutors = new AppExecutors();
    }

    public static ContactInfoImpl getInstance(QuatenoDatabase database) {
        // A different database replaces the instance, so callers holding the old one keep using
        // the old database.
        if (INSTANCE == null || INSTANCE.database != database) {
            synchronized (ContactInfoImpl.class) {
                if (INSTANCE == null || INSTANCE.database != database) {
                    INSTANCE = new ContactInfoImpl(database);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getContactById(final String contactId, final GetOneCallback callback) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final BN_Contact_Info info = dao.getContactById(contactId);
                appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The read runs even with a null callback; only the delivery is skipped.
                        if (callback != null) {
                            callback.onShowLoaded(info);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void saveContact(final BN_Contact_Info contact_info, final SaveUserCallBack callBack) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // If insert throws, notifySaved is not reached and the callback never runs.
                dao.insert(contact_info);
                notifySaved(callBack);
            }
        });
    }

    @Override
    public void updateContact(final BN_Contact_Info contact_info, final SaveUserCallBack callBack) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                dao.update(contact_info);
                notifySaved(callBack);
            }
        });
    }

    /**
     * Reports success only after the write has returned, runs the callback on the main thread, and
     * does nothing for a null callback.
     */
    private void notifySaved(final SaveUserCallBack callBack) {
        if (callBack == null) {
            return;
        }
        appExecutors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callBack.onSaveSuccess();
            }
        });
    }
}
