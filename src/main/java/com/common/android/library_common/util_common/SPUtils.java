package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same as {@link Utils_SharedPreferences}.
 */
public class SPUtils extends Utils_SharedPreferences {

    public SPUtils(Context context, String fileName) {
        super(context, fileName);
    }
}
