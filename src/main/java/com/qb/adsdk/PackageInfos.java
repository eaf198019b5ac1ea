package com.qb.adsdk;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own package info, or null when the package manager cannot give it.
 */
public class PackageInfos {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for basic info only; any failure, such as an unknown package, gives
            // null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
