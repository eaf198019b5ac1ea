/*
 * Returns data unchanged, or throws NullPointerException with String.valueOf(message) as its text,
 * so a null message reads "null".
 */
package com.qb.adsdk;

public final class NullCheck {
    public static <T> T requireNonNull(T data, Object message) {
        if (data == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return data;
        }
    }
}
