// Stand-in for the in-house report SDK (com.qb.report; private, not served by any registry, collection host unknown): QBReporter, logging each trace.
package com.qb.report;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own event trace. No collection host is known, so each trace goes to the log with the
 * current properties and user. The ad policy's remote config can switch tracing off.
 */
public class QBReporter {
    private static final String TAG = "QBReporter";

    private static boolean debug;
    private static boolean open = true;
    private static String userId;

    public static void init(Context context, boolean debug) {
        QBReporter.debug = debug;
    }

    public static void onLogin(String uid, HashMap<String, String> properties) {
        userId = uid;
        if (properties != null) {
            for (Map.Entry<String, String> e : properties.entrySet()) {
                Properties.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    public static void onTrace(String event) {
        onTrace(event, null);
    }

    public static void onTrace(String event, Map<String, String> params) {
        if (!open) {
            return;
        }
        Map<String, String> all = Properties.snapshot();
        if (params != null) {
            all.putAll(params);
        }
        if (debug) {
            Log.d(TAG, "trace " + event + " uid=" + userId + " " + all);
        }
    }

    /**
     * open turns tracing on or off; interval (seconds), batch size and the events to send at once
     * only matter to an uploader, of which there is none here.
     */
    public static void setRemoteConfig(boolean open, int interval, int batch, List realtimeEvents) {
        QBReporter.open = open;
    }
}
