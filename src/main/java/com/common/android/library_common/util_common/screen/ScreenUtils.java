package com.common.android.library_common.util_common.screen;

/**
 * Same as {@link Utils_Screen}.
 */
public class ScreenUtils extends Utils_Screen {
}
