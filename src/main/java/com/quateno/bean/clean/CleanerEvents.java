/*
 * Event codes offset from a private base: ANY_CLEAN_INTERVAL_CHANGE is 45660000 + 1 = 45660001.
 */
package com.quateno.bean.clean;

public class CleanerEvents {
    private static final int BASE = 45660000;
    public static final int ANY_CLEAN_INTERVAL_CHANGE = BASE + 1;

}
