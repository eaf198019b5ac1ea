package com.utils;

import net.brisarex.utils.CommonUtils;

/**
 * Shared helpers, used like a Kotlin object through INSTANCE.
 */
public final class BaseUtils {

    /**
     * The only instance, since the constructor is private.
     */
    public static final BaseUtils INSTANCE = new BaseUtils();

    private BaseUtils() {
    }

    /**
     * True once more than intervalMs has passed since lastTime, or when the clock has gone back
     * before lastTime; a lastTime of 0 is long expired.
     */
    public boolean isExpire(long lastTime, long intervalMs) {
        // All of the logic is in CommonUtils.isTimeout; this only forwards to it.
        return CommonUtils.INSTANCE.isTimeout(lastTime, intervalMs);
    }
}
