package analytics.event;

import android.content.Context;

import net.talmetec.AnalyticsLogger;
import net.talrolor.BaseApp;

/**
 * Static entry to the app's event logging for code that has no context of its own.
 */
public class EventTracker {

    /**
     * The application; read when this class is first used, which is after the application has
     * been attached.
     */
    public static Context appContext = BaseApp.instance;

    /**
     * Goes to BaseApp's event logger through AnalyticsLogger.
     */
    public static void onEvent(String event) {
        // The event name is passed on unchanged; no check of it happens here.
        AnalyticsLogger.logEvent(event);
    }
}
