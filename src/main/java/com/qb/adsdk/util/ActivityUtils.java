package com.qb.adsdk.util;

import android.app.Activity;

public class ActivityUtils {

    /**
     * An activity can host an ad only while it is neither finishing nor destroyed.
     */
    public static boolean isAvailable(Activity activity) {
        // Activity.isDestroyed needs API 17 or later.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
