/*
 * Reads and writes values in private SharedPreferences files. get and put take a file name and
 * convert values by their type, while getString and putString always use the SDK's default file.
 * Every call opens the file through prefs, and writes are committed with apply, which does not
 * wait for the disk.
 */
package com.qb.adsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access for the SDK's own files.
 */
public class PrefsUtils {
    private static final String DEFAULT_FILE = "qb_pref_ad_sdk";

    /**
     * Reads key from fileName and converts it to the type of def; def comes back when the key is
     * missing or its value cannot be converted.
     */
    public static <T> Object get(String fileName, Context context, String key, T def) {
        // Reading through getAll finds a stored value of any type, so a number saved as a string,
        // or a string saved as a number, can still be converted below.
        Object value = prefs(fileName, context).getAll().get(key);
        if (value == null) {
            return def;
        }
        // A null default gives no type to convert to, so the raw value comes back.
        if (def == null || def.getClass().isInstance(value)) {
            return value;
        }
        // Example: a stored string "42" with a Long default becomes 42L, while "abc" throws
        // NumberFormatException and def comes back.
        String s = String.valueOf(value);
        try {
            if (def instanceof String) return s;
            if (def instanceof Integer) return Integer.valueOf(s);
            if (def instanceof Long) return Long.valueOf(s);
            if (def instanceof Float) return Float.valueOf(s);
            if (def instanceof Boolean) return Boolean.valueOf(s);
        } catch (NumberFormatException e) {
            return def;
        }
        // Defaults of any other type, such as Double, fall through to def.
        return def;
    }

    public static void put(String fileName, Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(fileName, context).edit();
        // A null value removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, including String, is stored as its string form.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(DEFAULT_FILE, context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(DEFAULT_FILE, context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(String fileName, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
