/*
 * Keeps one process-wide instance holding the application context and the last Toast. Every show
 * cancels that Toast before making and showing a new one, so messages never queue.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts through one Toast, so a new message replaces the one on screen.
 */
public class ToastUtilAdapter {

    /**
     * Made on the first getInstance; contexts passed on later calls are ignored.
     */
    private static ToastUtilAdapter sInstance;

    private final Context mContext;
    private Toast mToast;

    private ToastUtilAdapter(Context context) {
        // The application context, when there is one, keeps the singleton from holding an
        // Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ToastUtilAdapter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtilAdapter(context);
        }
        return sInstance;
    }

    private void show(CharSequence msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, msg, duration);
        mToast.show();
    }

    public void toast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * The resource-id forms read the text through the stored context before showing it.
     */
    public void toast(int resId) {
        show(mContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public void toastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public void toastLong(int resId) {
        show(mContext.getString(resId), Toast.LENGTH_LONG);
    }
}
