package com.common.android.library_common.fragment.utils;

import java.math.BigDecimal;

/**
 * Number formatting.
 */
public class Utils_Math {

    /**
     * One decimal at most, trailing zeros dropped: 2.0 -> "2", 2.46 -> "2.5".
     */
    public static String prettyDoubleStr(double value) {
        // String.valueOf gives the short decimal form, so 2.45 rounds to 2.5 rather than going
        // through its binary value just below 2.45.
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.toPlainString();
    }
}
