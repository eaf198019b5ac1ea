package com.common.android.library_common.util_common;

import android.content.Context;

import com.common.android.library_common.http.ProgressSubscriber;

/**
 * Network state.
 */
public class Utils_Network {

    public static boolean isNetworkAvaiable(Context context) {
        return ProgressSubscriber.isNetworkReachable(context);
    }
}
