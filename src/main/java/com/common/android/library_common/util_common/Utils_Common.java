/*
 * Static helpers that read device and package facts and open the dialer. getDeviceId falls back to
 * a random id stored in the "device_info" preferences, so the same value returns on later calls
 * while that file lasts. Failures of the system lookups are printed and answered with an empty
 * string or, for the device id, the fallback.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device and package information.
 */
public class Utils_Common {

    private static final String SP_DEVICE = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The Android id; where there is none, a random id made once and kept in preferences.
     */
    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            // A lookup that throws leaves androidId null, which sends the code to the stored
            // fallback.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system id is used only when it is non-empty and not the one literal value rejected
        // here.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        Utils_SharedPreferences sp = new Utils_SharedPreferences(context, SP_DEVICE);
        String id = sp.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its dashes removed, 32 hex characters, saved so the next call
            // reads it back instead of making a new one.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.put(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * A meta-data value of the application from the manifest, as a string; "" when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // containsKey separates an absent key from a present one; absent keys and null values
            // both answer "".
            if (metaData != null && metaData.containsKey(key)) {
                Object value = metaData.get(key);
                // String.valueOf makes a number entry such as 5 come back as "5".
                return value == null ? "" : String.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isMeizu() {
        String manufacturer = Build.MANUFACTURER;
        // Matches any manufacturer string containing "meizu" in any case.
        return manufacturer != null && manufacturer.toLowerCase().contains("meizu");
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void operationMobileCall(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity needs the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app takes the dial intent, the exception is printed and nothing opens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unread messages of the in-app message box. This app keeps no message box, so there are none.
     */
    public static int queryTotalUnreadCount(Context context) {
        return 0;
    }
}
