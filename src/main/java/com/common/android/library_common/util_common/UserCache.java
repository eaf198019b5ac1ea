package com.common.android.library_common.util_common;

/**
 * In-memory copy of the signed-in user; cleared on logout.
 */
public class UserCache {

    /**
     * Kept only in memory, so a new process starts with null.
     */
    public static Object cachedInfo;
}
