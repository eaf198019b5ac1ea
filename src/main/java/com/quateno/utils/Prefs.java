/*
 * Thin static entry point: both arguments go unchanged to Utils_Logic.appConfigStatus, and the
 * result comes back from it.
 */
package com.quateno.utils;

/**
 * 读取应用配置项(同Utils_Logic.appConfigStatus)
 */
public class Prefs {

    public static String get(String key, String value) {
        return Utils_Logic.appConfigStatus(key, value);
    }
}
