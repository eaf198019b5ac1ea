package com.qb.adsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DeviceUtils {

    /**
     * The application label, or "" when it cannot be read.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = context.getApplicationInfo();
            // getApplicationLabel falls back to the package name when no label is set; any failure
            // gives "".
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The time the app was first installed, in milliseconds, as a string; "" when unknown.
     */
    public static String getFirstInstallDate(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Milliseconds since the epoch, e.g. "1700000000000", not a formatted date.
            return String.valueOf(info.firstInstallTime);
        } catch (Exception e) {
            return "";
        }
    }
}
