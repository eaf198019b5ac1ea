/*
 * Shows and dismisses the shared loading dialog of Utils_Dialog under shorter names.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same loading dialog as {@link Utils_Dialog}.
 */
public class LoadingDialogUtil extends Utils_Dialog {

    public static void show(Context context, String message, boolean cancelable) {
        // Both branches let the back key cancel; cancelable only adds closing on a touch outside.
        if (cancelable) {
            showProgressDialogCancel(context, message);
        } else {
            showProgressDialog(context, message);
        }
    }

    public static void dismiss() {
        dismessProgressDialog();
    }
}
