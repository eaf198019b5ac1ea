package com.common.android.library_common.application;

import android.content.Context;

/**
 * Static access to the application context.
 */
public class AppContext {

    public static Context getContext() {
        // This is null until SApplication has been attached to its base context.
        return SApplication.getContext();
    }
}
