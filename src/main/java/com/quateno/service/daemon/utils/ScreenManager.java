package com.quateno.service.daemon.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the small keep-alive activity shown while the screen is off, so it can be finished when
 * the screen comes on.
 */
public class ScreenManager {

    private static volatile ScreenManager mScreenManager;

    private WeakReference<Activity> mActivityWref;

    private ScreenManager() {
    }

    public static ScreenManager getScreenManagerInstance(Context context) {
        if (mScreenManager == null) {
            synchronized (ScreenManager.class) {
                if (mScreenManager == null) {
                    mScreenManager = new ScreenManager();
                }
            }
        }
        return mScreenManager;
    }

    public void setSingleActivity(Activity activity) {
        mActivityWref = new WeakReference<>(activity);
    }

    /**
     * Finishes the activity set last, if it is still there; otherwise nothing happens.
     */
    public void finishActivity() {
        if (mActivityWref != null) {
            Activity activity = mActivityWref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            mActivityWref = null;
        }
    }
}
