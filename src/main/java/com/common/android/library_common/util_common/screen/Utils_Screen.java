package com.common.android.library_common.util_common.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density.
 */
public class Utils_Screen {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in px.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) (24 * getDensityDpi(context) + 0.5f);
    }

    /**
     * The density scale (px per dp), e.g. 2.0 on a 320 dpi screen.
     */
    public static float getDensityDpi(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public static float getDensity(Context context) {
        return getDensityDpi(context);
    }

    public static int px2dip(Context context, int pxValue) {
        return (int) (pxValue / getDensityDpi(context) + 0.5f);
    }
}
