/*
 * Watches the screen and the lock screen by polling on a background thread, and passes each change
 * to registered listeners. One ScreenStatusMonitor, reached through getInstance, holds the
 * listener list and the current MonitorThread in mMonitorThread. Its start, pause, resume and stop
 * calls only set that thread's state, which the loop reads each round. Every 150 ms the thread
 * asks PowerManager whether the screen is on. On a change it sends an EventTracker event and calls
 * notifyScreenOn or notifyScreenOff. After the screen turns on, the first poll that finds the
 * keyguard unlocked calls notifyUserPresent.
 */
package com.module.account.daemon;

import android.app.KeyguardManager;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import analytics.event.EventTracker;
import kotlin.jvm.functions.Function1;

public class ScreenStatusMonitor {
    public static final String TAG = "sync." + ScreenStatusMonitor.class.getSimpleName();
    public static ScreenStatusMonitor instance = null;
    public MonitorThread mMonitorThread;

    /**
     * Creates the instance on first use under the class lock, so the monitor thread and every
     * caller share one listener list and one thread field.
     */
    public static ScreenStatusMonitor getInstance() {
        synchronized (ScreenStatusMonitor.class) {
            synchronized (ScreenStatusMonitor.class) {
                if (instance == null) {
                    instance = new ScreenStatusMonitor();
                }
                return instance;
            }
        }
    }

    /**
     * Milliseconds the thread sleeps between two polls, so a change is seen within about this
     * delay plus one check.
     */
    public static final int QUERY_INTERVAL = 150;

    /**
     * The state field drives the poll loop: RUNNING polls, PAUSED blocks in wait, STOPPED ends
     * run. The control methods synchronize on this thread object, which is the lock run waits on,
     * so their notify reaches it.
     */
    public static class MonitorThread extends Thread {

        public PowerManager powerManager;
        public KeyguardManager keyguardManager;
        /**
         * Volatile because run reads it outside the lock at the top of each round while other
         * threads write it.
         */
        public volatile int state = STATE_STOPPED;
        /**
         * Set once the keyguard is seen unlocked with the screen on, and cleared on screen-off, so
         * each unlock after a screen-on is reported once.
         */
        public boolean userPresent;
        public boolean screenOn;

        /**
         * Reads the current screen and keyguard state first, so the first poll reports only a real
         * change. A failing lookup leaves the manager null and the flag false.
         */
        public MonitorThread() {
            try {
                powerManager = (PowerManager) EventTracker.appContext.getSystemService("power");
                if (powerManager != null) {
                    screenOn = isScreenOn();
                }
            } catch (Exception e) {
            }

            try {
                keyguardManager = (KeyguardManager) EventTracker.appContext.getSystemService("keyguard");
                if (keyguardManager != null) {
                    userPresent = !isKeyguardLocked();
                }
            } catch (Exception e) {
            }
        }

        /**
         * A failed query counts as unlocked; run checks keyguardManager for null before it calls
         * this.
         */
        private boolean isKeyguardLocked() {
            try {
                return keyguardManager.isKeyguardLocked();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Any failure, including a null powerManager, gives true. Without a PowerManager, screenOn
         * starts false and the first poll therefore reports a screen-on.
         */
        private boolean isScreenOn() {
            try {
                return powerManager.isScreenOn();
            } catch (Exception e) {
                return true;
            }
        }

        /**
         * Moves only RUNNING to PAUSED; the loop finishes its round and blocks at the next wait.
         */
        public synchronized void pauseMonitor() {
            if (state == STATE_RUNNING) {
                state = STATE_PAUSED;
            }
        }

        /**
         * Acts only on a paused thread; the notify wakes run from its wait.
         */
        public synchronized void resumeMonitor() {
            if (state == STATE_PAUSED) {
                state = STATE_RUNNING;
                notify();
            }
        }

        /**
         * Thread.start may run only once per object; ScreenStatusMonitor.start creates a fresh
         * thread when the old one is stopped or no longer alive.
         */
        public synchronized void startMonitor() {
            // Also takes a paused thread back to RUNNING, woken by the notify below. A call while
            // already running does nothing.
            if (state != STATE_RUNNING) {
                state = STATE_RUNNING;
                if (getState() == Thread.State.NEW) {
                    this.start();
                }
                notify();
            }
        }

        /**
         * Sets the flag and wakes a paused loop; the loop ends when it next checks the state.
         */
        public synchronized void stopMonitor() {
            if (state != STATE_STOPPED) {
                state = STATE_STOPPED;
                notify();
            }
        }

        public static final int STATE_RUNNING = 1;
        public static final int STATE_PAUSED = 2;
        public static final int STATE_STOPPED = 3;

        @Override
        public void run() {
            while (true) {
                // Checked before taking the lock, so a stop ends the thread at the start of the
                // next round.
                if (state == STATE_STOPPED) {
                    break;
                }
                try {
                    synchronized (MonitorThread.this) {
                        // Waits in a loop because wait can return without a notify; it goes on
                        // only once resumeMonitor or startMonitor sets RUNNING, and ends on STOPPED.
                        while (state != STATE_RUNNING && state != STATE_STOPPED) {
                            try {
                                wait();
                            } catch (Throwable e) {
                            }
                        }
                        if (state == STATE_STOPPED) {
                            break;
                        }
                    }
                    // Starts from the stored value, so a failing check counts as no change.
                    boolean on = screenOn;
                    try {
                        on = isScreenOn();
                    } catch (Throwable e) {
                    }
                    if (screenOn != on) {
                        screenOn = on;
                        // Clearing presence here lets the next unlock be reported again.
                        if (!screenOn) {
                            userPresent = false;
                        }
                        String state = screenOn ? "scron2" : "scroff2";
                        try {
                            EventTracker.onEvent(state);
                        } catch (Throwable e) {
                        }
                        try {
                            if (screenOn) {
                                ScreenStatusMonitor.getInstance().notifyScreenOn();
                            } else {
                                ScreenStatusMonitor.getInstance().notifyScreenOff();
                            }
                        } catch (Throwable e) {
                            // a failing listener skips the user-present check and the pause of this round
                            continue;
                        }
                    }
                    try {
                        // The check needs the screen on, presence not yet recorded, a keyguard
                        // manager and an unlocked keyguard. Example: the screen turns on at the
                        // lock screen and polls find it locked; after the unlock, the next poll
                        // sets userPresent and notifies; later polls skip until a screen-off.
                        if (screenOn && !userPresent && keyguardManager != null && !isKeyguardLocked()) {
                            userPresent = true;
                            EventTracker.onEvent("usprst2");
                            ScreenStatusMonitor.getInstance().notifyUserPresent();
                        }

                        try {
                            // An interrupt only cuts this pause short; the loop keeps running.
                            sleep(QUERY_INTERVAL);
                        } catch (Exception e) {
                        }
                    } catch (Throwable e) {
                    }

                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Read and changed only while the monitor's lock is held.
     */
    public final List<ScreenStatusListener> screenStatusListeners = new ArrayList<>(4);

    /**
     * Has no effect before start or after stop, because resumeMonitor acts only on a paused
     * thread.
     */
    public synchronized void resume() {
        if (mMonitorThread != null) {
            mMonitorThread.resumeMonitor();
        }
    }

    public synchronized void pause() {
        if (mMonitorThread != null) {
            mMonitorThread.pauseMonitor();
        }
    }

    public synchronized void addCallback(ScreenStatusListener callback) {
        if (!screenStatusListeners.contains(callback)) {
            this.screenStatusListeners.add(callback);
        }
    }

    public synchronized void removeCallback(ScreenStatusListener callback) {
        this.screenStatusListeners.remove(callback);
    }

    /**
     * Removes only the first listener, in insertion order, that the filter accepts; other matches
     * stay registered.
     */
    public synchronized void removeCallback(Function1<ScreenStatusListener, Boolean> removeFilter) {
        ScreenStatusListener oneOfClass = null;
        for (ScreenStatusListener listener : this.screenStatusListeners) {
            if (removeFilter.invoke(listener).booleanValue()) {
                oneOfClass = listener;
                break;
            }
        }
        if (oneOfClass != null) {
            this.screenStatusListeners.remove(oneOfClass);
        }
    }

    /**
     * Runs on the monitor thread with this lock held, so add and remove calls from other threads
     * wait until all callbacks return.
     */
    public void notifyUserPresent() {
        synchronized (ScreenStatusMonitor.this) {
            for (ScreenStatusListener listener : screenStatusListeners) {
                listener.onUserPresent();
            }
        }
    }


    public void notifyScreenOn() {
        synchronized (ScreenStatusMonitor.this) {
            // Sends one of two events, depending on whether any listener is registered, before the
            // callbacks run.
            EventTracker
                    .onEvent(screenStatusListeners.size() > 0 ? "scron4s" : "scron4f");
            for (ScreenStatusListener listener : screenStatusListeners) {
                listener.onScreenOn();
            }
        }
    }

    public void notifyScreenOff() {
        synchronized (ScreenStatusMonitor.this) {
            EventTracker
                    .onEvent(screenStatusListeners.size() > 0 ? "scroff4s" : "scroff4f");
            for (ScreenStatusListener listener : screenStatusListeners) {
                listener.onScreenOff();
            }
        }
    }

    public synchronized void start() {
        // A paused or running thread is alive and not stopped, so it is kept, and startMonitor
        // below only sets it running and wakes it.
        if (mMonitorThread == null || !mMonitorThread.isAlive()
                || mMonitorThread.state == MonitorThread.STATE_STOPPED) {

            mMonitorThread = new MonitorThread();
        }
        mMonitorThread.startMonitor();
    }

    /**
     * The thread ends at its next check of state; a later start builds a new thread.
     */
    public synchronized void stop() {
        if (mMonitorThread != null) {
            mMonitorThread.stopMonitor();
        }
    }

    /**
     * Each callback arrives on the monitor thread while the monitor's lock is held.
     */
    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

}
