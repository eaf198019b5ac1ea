package com.briveno.cxdtbz;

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

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Class<?> statics = bootstrappedMethod.getDeclaringClass().getClassLoader()
                .loadClass("com.common.android.library_common.util_common.FinalDataBase");
        statics.getField("app_token").set(null, null);
        statics.getField("app_uid").set(null, null);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin")
                .build();
    }
}
