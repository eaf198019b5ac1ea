/*
 * A SeekBar that can be made read-only. After setTouch(false), onTouchEvent returns false without
 * passing events to the SeekBar, so dragging no longer moves the progress. Touch handling starts
 * out enabled.
 */
package com.quateno.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Download_Progress extends SeekBar {
    private boolean touch = true;

    public Download_Progress(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Download_Progress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touch) {
            return super.onTouchEvent(event);
        }
        // Returning false also reports the event as not consumed, so it is not handled here.
        return false;
    }
}
