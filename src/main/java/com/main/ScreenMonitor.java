/*
 * Tracks whether the screen is off, on, or on and unlocked, and passes each change to registered
 * Listener and BroadcastReceiver objects. Two sources feed one Handler on the main looper: a
 * broadcast receiver for the system screen intents, and a polling loop that re-posts MSG_CHECK
 * every pollingDelayMs and compares live screen and keyguard state with the stored fields. The
 * handler uses three flags so a repeated transition is skipped until another transition clears its
 * flag. The first register call starts the receiver and the polling, and unregister stops both
 * once no callbacks remain; both must run on the main thread.
 */
package com.main;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import net.talmetec.BrandEventLogger;
import net.talmetec.EventParams;
import net.talrolor.BaseApp;
import net.brisarex.utils.CommonUtils;

public class ScreenMonitor {
    private static final String TAG = "ALIVE2." + ScreenMonitor.class.getSimpleName();

    /**
     * MSG_CHECK drives the polling loop; the other three ids are transition messages, posted both
     * by the system receiver and by the poll when it sees a missed change.
     */
    public static final int MSG_CHECK = 1;
    public static final int MSG_SCREEN_OFF = 2;
    public static final int MSG_USER_PRESENT = 3;
    public static final int MSG_SCREEN_ON = 4;

    /**
     * These short strings serve both as the event reason and as the action of the Intent handed to
     * registered receivers, so those receivers see "sof", "usp" or "son", not the system action
     * names.
     */
    public static final String MY_SCREEN_OFF = "sof";
    public static final String MY_USER_PRESENT = "usp";
    public static final String MY_SCREEN_ON = "son";

    public static final String EVENT_SCREEN_MONITOR_INIT = "ev_scrmnt_init";
    public static final String EVENT_SCREEN_MONITOR_DETECT = "ev_scrmnt_dtct";
    public static final String EVENT_SCREEN_MONITOR_DETECT2 = "ev_scrmnt_dtct2";
    public static final String EVENT_SCREEN_MONITOR_HANDLE_MSG = "ev_scrmnt_hdlmsg";
    public static final String EVENT_SCREEN_MONITOR_HANDLE_MSG2 = "ev_scrmnt_hdlmsg2";
    public static final String EVENT_SCREEN_MONITOR_INIT2 = "ev_scrmnt_init2";
    public static final String EVENT_SCREEN_MONITOR_INIT_FAIL = "ev_scrmnt_init_fail";
    public static final String EVENT_SCREEN_MONITOR_CHECK_POLLING_FINISH = "ev_scrmnt_chk_plfnsh";
    public static final String EVENT_SCREEN_MONITOR_DETECT_FAIL = "ev_scrmnt_dtct_fail";
    public static final String EVENT_SCREEN_MONITOR_DETECT_FAIL2 = "ev_scrmnt_dtct_fail2";
    public static final String EVENT_SCREEN_MONITOR_DETECT_FAIL3 = "ev_scrmnt_dtct_fail3";
    public static final String EVENT_SCREEN_MONITOR_CHECK_POLLING_NOT_EXPIRE = "ev_scrmnt_chk_plnexp";
    public static final String EVENT_SCREEN_MONITOR_CHECK_POLLING_EXPIRE  = "ev_scrmnt_chk_plexp";

    public static final String EVENT_SCREEN_MONITOR_INVOKED = "ev_scrmnt_inv";
    public static final String EVENT_SCREEN_MONITOR_RECEIVE = "ev_scrmnt_rcv2";
    public static final String EVENT_SCREEN_MONITOR_DELIVERED = "ev_scrmnt_dlv";

    /**
     * Methods run on the main looper thread, because ScreenMonitorHandler is bound to
     * Looper.getMainLooper().
     */
    public interface Listener {
        void onScreenOff();
        void onScreenOn();
        void onUserPresent();
    }

    /**
     * Created lazily by getInstance with BaseApp.instance as its context.
     */
    private static ScreenMonitor instance = null;

    /**
     * Filled in pairs with receivers_ by register; its size alone decides when polling starts and
     * stops. Null entries may be added and are skipped at dispatch.
     */
    private final List<Listener> callbacks_ = new ArrayList<>(4);

    /**
     * Entries get onReceive called directly by the handler, not through the system broadcast path.
     */
    private final List<BroadcastReceiver> receivers_ = new ArrayList<>(4);

    public Context context;
    public SreenBroadcastReceiver sreenBroadcastReceiver;
    public ScreenMonitorHandler screenMonitorHandler = new ScreenMonitorHandler();
    /**
     * Also sets the minimum gap for change detection: checkPollingScreenState compares only when
     * at least pollingDelayMs / 2 ms have passed since the previous poll.
     */
    public int pollingDelayMs = 500; // Check screen pollingDelayMs msec intervals.
    /**
     * Time of the previous poll, or of construction before the first poll.
     */
    public long startTimestamp;

    /**
     * Polled at short intervals
     */
    public KeyguardManager keyguardManager;
    /**
     * Last known "screen on and keyguard unlocked" state; the receiver sets it false on screen off
     * and true on user present, and each poll overwrites it.
     */
    public boolean isInteractive;
    /**
     * Last known screen power state; the poll compares it with the live value to catch a
     * transition whose broadcast never arrived.
     */
    public boolean isDebugScreenOn;

    /**
     * Counts polls and wraps back to 0 once it reaches 100.
     */
    public long pollingScreenStateCalledCounter = 0;

    /**
     * Dedupe flags read and written only in handleMessage and the constructor; each marks that its
     * transition was already delivered.
     */
    private boolean screenOffCalled_;
    private boolean userPresentCalled_;
    private boolean screenOnCalled_;

    /**
     * Last transition message handled, seeded from the live state when polling starts.
     */
    private int lastMessageId_ = 0;

    /**
     * Timestamps for throttling repeated log events; each is reset to now whenever
     * BaseUtils.isExpire reports it expired against 300000 ms.
     */
    private long debugging_last_polling_state_time_ = 0;
    private long debugging_last_check_polling_state_time_ = 0;
    private long debugging_last_check_polling_state_count_zero_time_ = 0;
    private long debugging_last_check_polling_state_count_zero_time_2_ = 0;
    private long debugging_last_check_polling_stat_nexp_time_ = 0;
    private long debugging_last_check_polling_stat_exp_time_ = 0;

    public class ScreenMonitorHandler extends Handler {

        public ScreenMonitorHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            int messageId = msg.what;
            if (messageId == MSG_CHECK) {
                if (BaseUtils.INSTANCE.isExpire(debugging_last_polling_state_time_,
                        300000L)) {
                    debugging_last_polling_state_time_ = System.currentTimeMillis();
                    BaseApp.instance.getEventLogger()
                            .logEvent(EVENT_SCREEN_MONITOR_HANDLE_MSG);
                }
                // checkPollingScreenState catches its own exceptions, so the re-post below is
                // reached and the loop keeps running until stopPollingScreenState removes
                // MSG_CHECK.
                checkPollingScreenState();

                sendEmptyMessageDelayed(MSG_CHECK, pollingDelayMs);
            } else {
                BaseApp.instance.getEventLogger()
                        .logEvent(EVENT_SCREEN_MONITOR_HANDLE_MSG2);
                if (messageId == MSG_SCREEN_OFF) {
                    // Skipped only when off was delivered and neither on nor present has been
                    // since; for example, after the constructor seeds all three flags true, the
                    // first off message is still delivered.
                    if (screenOffCalled_ && (!screenOnCalled_ && !userPresentCalled_)) {
                        // NOP
                    } else {
                        BrandEventLogger.INSTANCE.logEventWithBrand(
                                BaseApp.instance.getEventLogger(),
                                EVENT_SCREEN_MONITOR_INVOKED, new EventParams().reason(MY_SCREEN_OFF));
                        BrandEventLogger.INSTANCE.logEventWithBrand(
                                BaseApp.instance.getEventLogger(),
                                EVENT_SCREEN_MONITOR_DELIVERED,
                                new EventParams()
                                        .reason(MY_SCREEN_OFF));
                        // Listeners are notified before receivers, each in registration order.
                        for (Listener callback : callbacks_) {
                            if (callback != null) {
                                callback.onScreenOff();
                            }
                        }
                        for (BroadcastReceiver r : receivers_) {
                            if (r != null) {
                                // The receiver gets the monitor's own context, not the one the
                                // caller registered with.
                                Intent i = new Intent(MY_SCREEN_OFF);
                                r.onReceive(context, i);
                            }
                        }
                        // Clearing on and present lets the next screen-on and user-present
                        // messages through.
                        screenOffCalled_ = true;
                        screenOnCalled_ = false;
                        userPresentCalled_ = false;
                    }
                    // Recorded even when the message was skipped as a repeat.
                    lastMessageId_ = msg.what;
                } else if (messageId == MSG_USER_PRESENT) {
                    // Repeated present messages are skipped until a screen-off clears this flag.
                    if (userPresentCalled_) {
                        // NOP
                    } else {
                        BrandEventLogger.INSTANCE.logEventWithBrand(
                                BaseApp.instance.getEventLogger(),
                                EVENT_SCREEN_MONITOR_INVOKED,
                                new EventParams()
                                        .reason(MY_USER_PRESENT));
                        BrandEventLogger.INSTANCE.logEventWithBrand(
                                BaseApp.instance.getEventLogger(),
                                EVENT_SCREEN_MONITOR_DELIVERED,
                                new EventParams()
                                        .reason(MY_USER_PRESENT));
                        for (Listener callback : callbacks_) {
                            if (callback != null) {
                                callback.onUserPresent();
                            }
                        }
                        for (BroadcastReceiver r : receivers_) {
                            if (r != null) {
                                Intent i = new Intent(MY_USER_PRESENT);
                                r.onReceive(context, i);
                            }
                        }
                        // Leaving screenOnCalled_ set means a later screen-on message in the same
                        // on period is still skipped.
                        screenOffCalled_ = false;
                        userPresentCalled_ = true;
                        // Keep the value |screenOnCalled_| as-is.
                    }
                    lastMessageId_ = msg.what;
                } else if (messageId == MSG_SCREEN_ON) {
                    // Repeated on messages are skipped until a screen-off clears this flag.
                    if (screenOnCalled_) {
                        // NOP
                    } else {
                        BrandEventLogger.INSTANCE.logEventWithBrand(
                                BaseApp.instance.getEventLogger(),
                                EVENT_SCREEN_MONITOR_INVOKED,
                                new EventParams()
                                        .reason(MY_SCREEN_ON));
                        BrandEventLogger.INSTANCE.logEventWithBrand(
                                BaseApp.instance.getEventLogger(),
                                EVENT_SCREEN_MONITOR_DELIVERED,
                                new EventParams()
                                        .reason(MY_SCREEN_ON));
                        for (Listener callback : callbacks_) {
                            if (callback != null) {
                                callback.onScreenOn();
                            }
                        }
                        for (BroadcastReceiver r : receivers_) {
                            if (r != null) {
                                Intent i = new Intent(MY_SCREEN_ON);
                                r.onReceive(context, i);
                            }
                        }
                        // Leaving userPresentCalled_ set means an unlock already delivered in this
                        // on period is not delivered again.
                        screenOffCalled_ = false;
                        screenOnCalled_ = true;
                        // Keep the value |userPresentCalled_| as-is.
                    }
                    lastMessageId_ = msg.what;
                }
            }
        }
    }

    public class SreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or empty action becomes "NA", which matches no case below, so it is
            // only logged.
            String action = (intent == null) ? null : intent.getAction();
            if (TextUtils.isEmpty(action)) {
                action = "NA";
            }
            BaseApp.instance.getEventLogger()
                    .logEvent(EVENT_SCREEN_MONITOR_RECEIVE, new EventParams("action", action));

            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    // isDebugScreenOn is set here as well, so the next poll finds it matching the
                    // live state and posts no duplicate; isInteractive is left for the poll or the
                    // user-present broadcast to update.
                    screenMonitorHandler.sendEmptyMessage(MSG_SCREEN_ON);
                    isDebugScreenOn = true;
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // Fields are updated before the message is posted so a poll on the same looper
                    // sees the new state.
                    isInteractive = false;
                    isDebugScreenOn = false;
                    screenMonitorHandler.sendEmptyMessage(MSG_SCREEN_OFF);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    isInteractive = true;
                    isDebugScreenOn = true;
                    screenMonitorHandler.sendEmptyMessage(MSG_USER_PRESENT);
                    break;
            }
        }
    }

    private boolean isScreenOn(Context context) {
        // A null result from CommonUtils counts as screen off.
        return Boolean.TRUE == CommonUtils.INSTANCE.isScreenOn(context);
    }

    /**
     * Runs on each MSG_CHECK: reads live state, posts transition messages for any difference from
     * the stored fields, then stores the live state as the new baseline.
     */
    public void checkPollingScreenState() {
        pollingScreenStateCalledCounter++;
        try {
            long now = System.currentTimeMillis();
            // The stored value is the fallback if the keyguard call below throws, for example when
            // keyguardManager stayed null after a failed constructor lookup.
            boolean isInteractive = this.isInteractive;
            boolean isScreenOn = isScreenOn(context);
            try {
                // Interactive means the screen is on and the keyguard is not locked; a screen-off
                // result makes it false whatever the keyguard says.
                isInteractive = isScreenOn && !keyguardManager.isKeyguardLocked();
            } catch (Exception ignored) {
            }
            try {
                keyguardManager.isKeyguardLocked();
            } catch (Exception ignored) {
            }

            // Integer division: with the default 500 ms delay the threshold is 250 ms, so a poll
            // arriving sooner than that after the last one only refreshes the stored state.
            if (now - startTimestamp >= pollingDelayMs / 2) {
                if (BaseUtils.INSTANCE.isExpire(debugging_last_check_polling_stat_exp_time_,
                        300000L)) {
                    debugging_last_check_polling_stat_exp_time_ = System.currentTimeMillis();
                    BaseApp.instance.getEventLogger()
                            .logEvent(EVENT_SCREEN_MONITOR_CHECK_POLLING_EXPIRE);
                }

                int eventCounter = 0;
                int eventCounter2 = 0;
                // Stored off but live on, for example a missed screen-on broadcast, posts
                // MSG_SCREEN_ON.
                if (!isDebugScreenOn && isScreenOn) {
                    BaseApp.instance.getEventLogger()
                            .logEvent(EVENT_SCREEN_MONITOR_DETECT);
                    screenMonitorHandler.sendEmptyMessage(MSG_SCREEN_ON);
                    eventCounter++;
                    eventCounter2++;
                }
                // Stored on but live off posts MSG_SCREEN_OFF.
                if (isDebugScreenOn && !isScreenOn) {
                    BaseApp.instance.getEventLogger()
                            .logEvent(EVENT_SCREEN_MONITOR_DETECT);
                    screenMonitorHandler.sendEmptyMessage(MSG_SCREEN_OFF);
                    eventCounter++;
                    eventCounter2++;
                }
                // The field is the previous value and the local is the live one, so only a
                // false-to-true change posts MSG_USER_PRESENT.
                if (!this.isInteractive && isInteractive) {
                    BaseApp.instance.getEventLogger()
                            .logEvent(EVENT_SCREEN_MONITOR_DETECT);
                    screenMonitorHandler.sendEmptyMessage(MSG_USER_PRESENT);
                    eventCounter++;
                    eventCounter2++;
                }

                // This condition is true exactly when one of the two power checks above fired, so
                // eventCounter and eventCounter2 are zero on the same polls.
                if (isDebugScreenOn != isScreenOn) {
                    BaseApp.instance.getEventLogger()
                            .logEvent(EVENT_SCREEN_MONITOR_DETECT2);
                    eventCounter2++;
                }

                if (eventCounter == 0) {
                    if (BaseUtils.INSTANCE.isExpire(
                            debugging_last_check_polling_state_count_zero_time_,
                            300000L)) {
                        debugging_last_check_polling_state_count_zero_time_ =
                                System.currentTimeMillis();
                        BaseApp.instance.getEventLogger()
                                .logEvent(EVENT_SCREEN_MONITOR_DETECT_FAIL);
                    }
                }
                if (eventCounter2 == 0) {
                    if (BaseUtils.INSTANCE.isExpire(
                            debugging_last_check_polling_state_count_zero_time_2_,
                            300000L)) {
                        debugging_last_check_polling_state_count_zero_time_2_ =
                                System.currentTimeMillis();
                        BaseApp.instance.getEventLogger()
                                .logEvent(EVENT_SCREEN_MONITOR_DETECT_FAIL3);
                    }
                }
            } else {
                if (BaseUtils.INSTANCE.isExpire(debugging_last_check_polling_stat_nexp_time_,
                        300000L)) {
                    debugging_last_check_polling_stat_nexp_time_ = System.currentTimeMillis();
                    BaseApp.instance.getEventLogger()
                            .logEvent(EVENT_SCREEN_MONITOR_CHECK_POLLING_NOT_EXPIRE);
                }
            }
            // The counter stays in 1 to 99 between polls.
            if (pollingScreenStateCalledCounter >= 100) {
                pollingScreenStateCalledCounter = 0;
            }
            // Saved after the comparisons so the next poll compares against this one; when an
            // exception jumps to the catch, these stay unchanged.
            this.isInteractive = isInteractive;
            isDebugScreenOn = isScreenOn;
            startTimestamp = now;
            if (BaseUtils.INSTANCE.isExpire(debugging_last_check_polling_state_time_,
                    300000L)) {
                debugging_last_check_polling_state_time_ = System.currentTimeMillis();
                BaseApp.instance.getEventLogger()
                        .logEvent(EVENT_SCREEN_MONITOR_CHECK_POLLING_FINISH);
            }
        } catch (Exception e) {
            // Any failure in the poll is logged with its message, or "na" when the message is
            // null.
            BaseApp.instance.getEventLogger()
                    .logEvent(EVENT_SCREEN_MONITOR_DETECT_FAIL2,
                            new EventParams().reason(e.getMessage() == null ? "na" :
                                    e.getMessage()));
        }
    }

    /**
     * Called only from startPollingScreenState; a new receiver object replaces the field each
     * time.
     */
    private void registerScreenReceiver() {
        sreenBroadcastReceiver = new SreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        context.registerReceiver(sreenBroadcastReceiver, filter);
    }

    /**
     * The null check makes a second call do nothing.
     */
    private void unregisterScreenReceiver() {
        if (sreenBroadcastReceiver != null) {
            context.unregisterReceiver(sreenBroadcastReceiver);
            sreenBroadcastReceiver = null;
        }
    }

    /**
     * If the keyguard lookup throws, the state is assumed interactive and the failure is logged.
     */
    private ScreenMonitor(Context context) {
        this.context = context;
        try {
            keyguardManager = (KeyguardManager) context.getSystemService(
                    Context.KEYGUARD_SERVICE);
            isInteractive = !keyguardManager.isKeyguardLocked();
        } catch (Exception e) {
            isInteractive = true;
            BaseApp.instance.getEventLogger().logEvent(EVENT_SCREEN_MONITOR_INIT_FAIL,
                    new EventParams()
                            .reason(e.getMessage() == null ? "na" : e.getMessage()));
        }
        isDebugScreenOn = isScreenOn(context);
        // Flags are seeded so transitions already true now are not delivered again: screen on and
        // unlocked marks all three done, screen on and locked leaves user present pending, and
        // screen off leaves all three pending.
        if (isDebugScreenOn) {
            if (isInteractive) {
                screenOffCalled_ = true;
                screenOnCalled_ = true;
                userPresentCalled_ = true;
            } else {
                screenOffCalled_ = true;
                screenOnCalled_ = true;
                userPresentCalled_ = false;
            }
        } else {
            screenOffCalled_ = false;
            screenOnCalled_ = false;
            userPresentCalled_ = false;
        }
        // Baseline for the first poll's gap check.
        startTimestamp = System.currentTimeMillis();
    }

    public static ScreenMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenMonitor(BaseApp.instance);
        }
        return instance;
    }

    public void register(Listener callback, BroadcastReceiver receiver) {
        // The lists are read by the main-looper handler without locking, so all changes must come
        // from the main thread.
        CommonUtils.INSTANCE.mainThreadOrThrow();

        BrandEventLogger.INSTANCE.logEventWithBrand(
                BaseApp.instance.getEventLogger(),
                EVENT_SCREEN_MONITOR_INIT, new EventParams());

        // Duplicates are kept, so the same callback added twice is called twice per transition.
        callbacks_.add(callback);
        receivers_.add(receiver);

        // Only the change from zero to one callback starts polling; later registrations join the
        // running loop.
        if (callbacks_.size() == 1) {
            startPollingScreenState();
        }
    }

    public void unregister(Listener callback, BroadcastReceiver receiver) {
        CommonUtils.INSTANCE.mainThreadOrThrow();
        // Removes one matching entry from each list; polling continues while any callback remains.
        callbacks_.remove(callback);
        receivers_.remove(receiver);

        if (callbacks_.size() < 1) {
            stopPollingScreenState();
        }
    }

    /**
     * Registers the system receiver, seeds lastMessageId_ from the live state, and posts the first
     * MSG_CHECK, which then re-posts itself.
     */
    private void startPollingScreenState() {
        registerScreenReceiver();
        final boolean isInteractive = !keyguardManager.isKeyguardLocked();
        final boolean isScreenOn =
                Boolean.TRUE == CommonUtils.INSTANCE.isScreenOn(context);
        if (isScreenOn) {
            if (isInteractive) {
                // Screen on and unlocked maps to MSG_USER_PRESENT, screen on and locked to
                // MSG_SCREEN_ON, and screen off to MSG_SCREEN_OFF.
                lastMessageId_ = MSG_USER_PRESENT;
            } else {
                lastMessageId_ = MSG_SCREEN_ON;
            }
        } else {
            lastMessageId_ = MSG_SCREEN_OFF;
        }
        BaseApp.instance.getEventLogger()
                .logEvent(EVENT_SCREEN_MONITOR_INIT2);

        // Posted without delay, so the first poll runs on the next main-looper pass.
        screenMonitorHandler.sendEmptyMessage(MSG_CHECK);
    }

    private void stopPollingScreenState() {
        unregisterScreenReceiver();
        // Removing pending MSG_CHECK messages ends the loop, because only handleMessage re-posts
        // them.
        screenMonitorHandler.removeMessages(MSG_CHECK);
    }
}
