/*
 * Adds to Utils_SharedPreferences a put that takes any object and picks the typed store by the
 * value's runtime class.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same as {@link Utils_SharedPreferences}, plus put of a value of any stored type.
 */
public class SharedPrefsUtil extends Utils_SharedPreferences {

    public SharedPrefsUtil(Context context, String fileName) {
        super(context, fileName);
    }

    public void put(String key, Object value) {
        // Unboxing each value makes the call resolve to the parent's primitive put rather than
        // back to this Object one.
        if (value instanceof Boolean) {
            put(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            put(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            put(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            put(key, ((Float) value).floatValue());
        } else if (value == null) {
            remove(key);
        } else {
            put(key, value.toString());
        }
    }
}
