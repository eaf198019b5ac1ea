/*
 * Formats dates with a new SimpleDateFormat in the default locale on every call, so no formatter
 * instance is shared between threads.
 */
package com.quateno.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class Utils_DateFormat {

    public static final String YYYYMMDD = "yyyyMMdd";
    public static final String HHMM = "HH:mm";

    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 当前时间(时:分)
     */
    public static String getTime() {
        return dateFormat(new Date(), HHMM);
    }
}
