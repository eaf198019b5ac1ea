/*
 * Passes screen-off, screen-on and unlock events from the app's ScreenMonitor to one
 * SreenStateListener. The wrapper registers with the monitor once, and swapping listeners needs no
 * new registration. Stopping unregisters it, and setting a listener again registers it again.
 */
package com.quateno.service.daemon.utils;

import android.content.Context;

import com.main.ScreenMonitor;

/**
 * Screen on/off and unlock for KeepAliveManager, taken from the app's ScreenMonitor. Must be used
 * on the main thread, like ScreenMonitor.
 */
public class ScreenReceiverUtil {

    /**
     * Holds the current receiver. Events that arrive while it is null are dropped.
     */
    private SreenStateListener mStateReceiverListener;
    /**
     * Guards against registering the same monitor listener twice.
     */
    private boolean mRegistered;

    /**
     * Reads the current listener on every event, so a listener swapped later receives the next
     * event without re-registering.
     */
    private final ScreenMonitor.Listener mMonitorListener = new ScreenMonitor.Listener() {
        @Override
        public void onScreenOff() {
            if (mStateReceiverListener != null) {
                mStateReceiverListener.onSreenOff();
            }
        }

        @Override
        public void onScreenOn() {
            if (mStateReceiverListener != null) {
                mStateReceiverListener.onSreenOn();
            }
        }

        @Override
        public void onUserPresent() {
            if (mStateReceiverListener != null) {
                mStateReceiverListener.onUserPresent();
            }
        }
    };

    /**
     * ScreenMonitor works on the application, so the context is not kept.
     */
    public ScreenReceiverUtil(Context context) {
    }

    /**
     * The first call registers with ScreenMonitor, and later calls only replace the listener.
     */
    public void setScreenReceiverListener(SreenStateListener listener) {
        mStateReceiverListener = listener;
        if (!mRegistered) {
            ScreenMonitor.getInstance().register(mMonitorListener, null);
            mRegistered = true;
        }
    }

    /**
     * Leaves the listener field set. A later setScreenReceiverListener registers again, and that
     * listener resumes getting events.
     */
    public void stopScreenReceiverListener() {
        if (mRegistered) {
            ScreenMonitor.getInstance().unregister(mMonitorListener, null);
            mRegistered = false;
        }
    }

    /**
     * The method names keep their spelling, since implementers override them by these exact names.
     */
    public interface SreenStateListener {
        void onSreenOn();

        void onSreenOff();

        void onUserPresent();
    }
}
