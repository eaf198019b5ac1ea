/*
 * Each public check passes one fixed lowercase name to isBrand, where an exact match on either
 * build field is enough; a field that only contains the name does not count.
 */
package net.phone;

import android.os.Build;

/**
 * Device vendor checks on Build.MANUFACTURER and Build.BRAND, case-insensitively.
 */
public class PhoneBrandUtils {

    public static boolean isOppo() {
        return isBrand("oppo");
    }

    public static boolean isVivo() {
        return isBrand("vivo");
    }

    private static boolean isBrand(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
