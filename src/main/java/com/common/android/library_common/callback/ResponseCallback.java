package com.common.android.library_common.callback;

import android.content.Context;

/**
 * Same as {@link HttpCallback}.
 */
public abstract class ResponseCallback<T> extends HttpCallback<T> {

    public ResponseCallback(Context context) {
        super(context);
    }

    public ResponseCallback(Context context, boolean showProgressDialog) {
        super(context, showProgressDialog);
    }
}
