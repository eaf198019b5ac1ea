/*
 * Static helpers that pass toast text or string resource ids to
 * ToastUtilAdapter.getInstance(context). The text overloads return quietly on null or empty text.
 * The resource-id overloads forward unchecked. show is an alias for the short toast.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.text.TextUtils;

/**
 * Description: Toast工具类，使用单例Toast
 */
public class ToastUtil {

    public static void toast(Context context, String toastMsg) {
        // 当传递的文本为空时
        if (TextUtils.isEmpty(toastMsg)) {
            // TextUtils.isEmpty is true for both null and "", so neither reaches the adapter.
            return;
        }

        ToastUtilAdapter.getInstance(context).toast(toastMsg);
    }


    public static void toast(Context context, int stringResId) {

        // Forwards the resource id with no validity check.
        ToastUtilAdapter.getInstance(context).toast(stringResId);
    }

    public static void toastLong(Context context, String toastMsg) {
        // 当传递的文本为空时
        if (TextUtils.isEmpty(toastMsg)) {
            return;
        }

        ToastUtilAdapter.getInstance(context).toastLong(toastMsg);
    }


    public static void toastLong(Context context, int stringResId) {

        ToastUtilAdapter.getInstance(context).toastLong(stringResId);
    }

    public static void show(Context context, String toastMsg) {
        // Same as toast, so it uses the short duration.
        toast(context, toastMsg);
    }

    public static void show(Context context, int stringResId) {
        toast(context, stringResId);
    }
}
