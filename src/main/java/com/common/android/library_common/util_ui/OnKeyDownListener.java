package com.common.android.library_common.util_ui;

import android.view.KeyEvent;

/**
 * Receives the key-down events of the hosting activity.
 */
public interface OnKeyDownListener {

    /**
     * Returns nothing, so a listener cannot mark the key as handled.
     */
    void onKeyDown(int keyCode, KeyEvent event);
}
