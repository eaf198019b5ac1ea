package com.quateno.utils;

import android.app.WallpaperManager;

import com.common.android.library_common.application.SApplication;

/**
 * 用户会话状态:分享中标记、清除壁纸
 */
public class UserSession {

    private static boolean sharing;

    public static void setSharing(boolean sharing) {
        UserSession.sharing = sharing;
    }

    /**
     * 清除当前设置的壁纸,恢复系统默认壁纸
     */
    public static void cleanWallpaper() {
        try {
            WallpaperManager.getInstance(SApplication.getContext()).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
