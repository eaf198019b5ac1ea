package com.common.android.library_common.util_ui;

import android.content.Intent;

/**
 * Receives the activity results of the hosting activity.
 */
public interface OnActivityForResultListener {

    /**
     * Arguments arrive as the activity received them; data may be null when the result carries no
     * intent.
     */
    void activityForResultHandler(int requestCode, int resultCode, Intent data);
}
