package com.common.android.library_common.util_ui;

import android.view.MotionEvent;

/**
 * Sees every touch event the hosting activity dispatches.
 */
public interface DispatchTouchEventListener {

    /**
     * Called for each event with no return value, so a listener cannot consume it.
     */
    void dispatchTouchEvent(MotionEvent ev);
}
