package com.common.android.library_common.app;

/**
 * Same as {@link com.common.android.library_common.application.AppContext}.
 */
public class AppContext extends com.common.android.library_common.application.AppContext {
}
