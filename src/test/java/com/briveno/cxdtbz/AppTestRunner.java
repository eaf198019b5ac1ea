package com.briveno.cxdtbz;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.StandInServer;

/**
 * Robolectric runner that starts the stand-in server before the app's Application is created, so the
 * app's first requests already reach it; the server's classes are shared with the sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandInServer.shared();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return ResetStatics.class;
    }

    /**
     * After each test drops what one test's app leaves in static fields for the next: EventBus's default
     * instance (its subscribers are that test's screens, and its main-thread poster stays stuck if the looper
     * reset dropped the message it was waiting for) and FileProvider's path cache (it holds that test's
     * files directories).
     */
    public static class ResetStatics extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            try {
                Field instance = EventBus.class.getDeclaredField("defaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
                Field paths = FileProvider.class.getDeclaredField("sCache");
                paths.setAccessible(true);
                Map<?, ?> cache = (Map<?, ?>) paths.get(null);
                if (cache != null) cache.clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
