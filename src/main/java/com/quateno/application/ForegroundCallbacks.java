/*
 * Counts started activities across the app and tells each registered listener when that count
 * rises from zero (foreground) or falls back to zero (background). init registers one shared
 * instance with an Application, and get creates it on demand. Listener exceptions are caught and
 * printed, so one failing listener does not stop the rest.
 */
package com.quateno.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 前后台切换监听:第一个Activity进入前台、最后一个Activity离开前台时通知监听者
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;
    private static Application registeredApplication;

    private int startedCount = 0;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ForegroundCallbacks init(Application application) {
        // Registers only when the Application is new. An instance made earlier by get without an
        // Application is reused; if one was already registered with a different Application, a
        // fresh instance is made.
        if (instance == null || registeredApplication != application) {
            if (instance == null || registeredApplication != null) {
                instance = new ForegroundCallbacks();
            }
            application.registerActivityLifecycleCallbacks(instance);
            registeredApplication = application;
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        if (instance == null) {
            if (BtApplication.getInstance() != null) {
                return init(BtApplication.getInstance());
            }
            instance = new ForegroundCallbacks();
        }
        return instance;
    }


    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so listeners fire only on the step from 0 to 1. For example, a second
        // activity starting (1 to 2) is silent.
        if (startedCount++ == 0) {
            for (Listener l : listeners) {
                try {
                    l.onBecameForeground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The zero guard keeps the count from going negative when a stop arrives with no matching
        // start, such as for an activity started before registration.
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener l : listeners) {
                try {
                    l.onBecameBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
