/*
 * Exposes Utils_SharedPreferences under another name, adding only a constructor that passes the
 * context and file name on.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same as {@link Utils_SharedPreferences}.
 */
public class SharedPreferencesUtil extends Utils_SharedPreferences {

    public SharedPreferencesUtil(Context context, String fileName) {
        super(context, fileName);
    }
}
