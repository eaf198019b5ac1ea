/*
 * Holds one static flag, set through setSharing and shared across the whole process.
 */
package com.quateno.utils;

/**
 * 用户会话状态:分享中标记
 */
public class UserSession {

    private static boolean sharing;

    public static void setSharing(boolean sharing) {
        UserSession.sharing = sharing;
    }
}
