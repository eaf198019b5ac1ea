package com.common.android.library_common.fragment.utils;

/**
 * Keys and values shared by the "my" page.
 */
public class AppConstants {

    public static final String KEY_IS_LOGOUT = "KEY_IS_LOGOUT";

    public static final String KEY_VOL_OPEN = "KEY_VOL_OPEN";

    /**
     * Analytics value: pay opened from the "my" page.
     */
    public static final String PAY_ENTRANCE_SOURCE = "my_page";
}
