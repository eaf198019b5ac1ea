package com.common.android.library_common.util_common;

/**
 * Same as {@link ClickUtil}.
 */
public class ClickUtils extends ClickUtil {

    public static boolean isValidClick() {
        return canClick();
    }
}
