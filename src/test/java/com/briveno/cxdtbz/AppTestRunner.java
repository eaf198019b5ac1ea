package com.briveno.cxdtbz;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import standin.StandInServer;

/**
 * Robolectric runner that starts the stand-in server before the app's Application is created, so the
 * app's first requests already reach it; the server's classes are shared with the sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Started here, before any sandbox or Application exists; all tests share the same server.
        StandInServer.shared();
    }

    /**
     * Each test is a fresh install, but the sandbox's classes outlive it: FileProvider's path cache still
     * holds the last test's storage dirs (the ad SDK's provider check then fails), and OkHttp3Utils' header
     * copies of the user's token and uid the last test's user, so both are emptied first. The screen monitor
     * singleton the last test's app made (bound to that app, its listener already counted) is dropped too, and
     * EventBus's default instance (its subscribers are that test's screens, and its main-thread poster stays
     * stuck if the looper reset dropped the message it was waiting for). The ad SDK's state goes after each test,
     * while that test's main looper still runs (the SDK makes a handler on it). The tap debounce's last click
     * goes back to its start value, since each test's clock starts anew.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Everything goes through the sandbox's loader, whose copies of these classes hold the
        // app's statics.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Field cache = loader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Class<?> statics = loader.loadClass("com.common.android.library_common.util_common.FinalDataBase");
        statics.getField("app_token").set(null, null);
        statics.getField("app_uid").set(null, null);
        Field monitor = loader.loadClass("com.main.ScreenMonitor").getDeclaredField("instance");
        monitor.setAccessible(true);
        monitor.set(null, null);
        Field bus = loader.loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the field null, the next EventBus.getDefault() builds a fresh instance.
        bus.set(null, null);
        Class<?> clicks = loader.loadClass("com.common.android.library_common.util_common.ClickUtil");
        Field interval = clicks.getDeclaredField("MIN_CLICK_INTERVAL");
        Field lastClick = clicks.getDeclaredField("lastClickTime");
        interval.setAccessible(true);
        lastClick.setAccessible(true);
        // Sets the last click one interval before time 0, so a click at time 0 is already a full
        // interval later. With 500 ms it becomes -500.
        lastClick.setLong(null, -interval.getLong(null));
        // Runs after the resets, because super.beforeTest sets up the Application that would read
        // them.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // The bootstrapped method's loader is the sandbox's, so this reaches the app-side copy
            // of FreshAdSdk.
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.qb.adsdk.FreshAdSdk")
                    .getMethod("resetStatics").invoke(null);
        } catch (ReflectiveOperationException e) {
            // A reflective failure fails the run rather than carrying the SDK's state into the
            // next test.
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in package standin are not reloaded by the sandbox, so tests and app see the
        // server started in the constructor.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin")
                .build();
    }
}
