package com.briveno.cxdtbz;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        StandInServer.shared();
    }

    /**
     * Each test's app is a new process to the program, but the sandbox's classes stay loaded: the screen
     * monitor singleton the last test's app made (bound to that app, its listener already counted) is dropped.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Field monitor = sandbox.getRobolectricClassLoader().loadClass("com.main.ScreenMonitor").getDeclaredField("instance");
        monitor.setAccessible(true);
        monitor.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin")
                .build();
    }
}
