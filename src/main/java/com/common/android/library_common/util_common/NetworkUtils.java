package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same as {@link Utils_Network}.
 */
public class NetworkUtils extends Utils_Network {

    public static boolean isAvailable(Context context) {
        return isNetworkAvaiable(context);
    }
}
