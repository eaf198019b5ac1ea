package com.common.android.library_common.fragment.utils;

import java.math.BigDecimal;

/**
 * Price formatting.
 */
public class PriceUtils {

    /**
     * Two decimals at most, trailing zeros dropped: 9.90 -> "9.9", 10.00 -> "10".
     */
    public static String formatPrice(double price) {
        BigDecimal value = new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.toPlainString();
    }
}
