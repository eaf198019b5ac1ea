package com.common.android.library_common.application;

import android.app.Application;
import android.content.Context;

/**
 * Base application of the library; keeps the application context for static access.
 */
public class SApplication extends net.talrolor.BaseApp {

    private static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The context is set as early as attachBaseContext, so code running before onCreate can
        // read it.
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This sets the same object again.
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
