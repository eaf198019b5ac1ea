package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same as {@link Utils_CustomDialog}.
 */
public class DialogUtils extends Utils_CustomDialog {

    protected DialogUtils(Context context) {
        super(context);
    }

    public static DialogUtils with(Context context) {
        return new DialogUtils(context);
    }
}
