package com.common.android.library_common.application;

/**
 * Same as {@link AppContext}.
 */
public class AppContextHolder extends AppContext {
}
