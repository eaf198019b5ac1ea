package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same loading dialog as {@link Utils_Dialog}.
 */
public class LoadingUtils extends Utils_Dialog {

    public static void show(Context context) {
        showProgressDialog(context);
    }

    public static void dismiss() {
        dismessProgressDialog();
    }
}
