package app.core.base;

import android.content.Context;

import com.common.android.library_common.application.SApplication;

/**
 * Application context access of the app module.
 */
public class BaseApp {

    public static Context getAppContext() {
        // This is null until SApplication has been attached to its base context.
        return SApplication.getContext();
    }
}
