package com.quateno.service.daemon.utils;

import android.content.Context;

/**
 * Finishes the small keep-alive activity shown while the screen is off, when the screen comes on.
 * This version shows no such activity, so there is none to finish.
 */
public class ScreenManager {

    private static volatile ScreenManager mScreenManager;

    private ScreenManager() {
    }

    /**
     * The context is not used. The instance is built once under the class lock, and the volatile
     * field makes it visible to every thread.
     */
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

    public void finishActivity() {
    }
}
