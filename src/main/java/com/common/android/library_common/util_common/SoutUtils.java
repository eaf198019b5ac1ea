/*
 * Prints debug text to standard output, and errors to standard error. Output happens only in debug
 * builds, or when sIdList contains the ONE_PLUS_ID entry. Any exception raised while printing is
 * swallowed.
 */
package com.common.android.library_common.util_common;

import com.common.android.library_common.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 打印工具类
 */
public class SoutUtils {
    /** 测试id */
    private static final String ONE_PLUS_ID = "XqWEjstgaOMDAIY/OgLhejry";
    private static final String TAG = "【NOVA】";
    /**
     * Checked on every out call; output outside debug builds depends on its contents.
     */
    private static final List<String> sIdList = new ArrayList<>();

    private SoutUtils() {
        // Throws even through reflection, keeping the class static-only.
        throw new UnsupportedOperationException("工具类无法通过new 创建");
    }

    public static void out(String key, String outMsg) {
        try {
            if (BuildConfig.DEBUG || sIdList.contains(ONE_PLUS_ID)) {
                // The key is prefixed to the message with no separator.
                System.out.println(key + outMsg);
            }
        } catch (Exception e) {
        }
    }

    public static void out(String outMsg) {
        // Uses TAG as the prefix.
        out(TAG, outMsg);
    }

    public static void outError(String msg) {
        System.err.println(msg);
    }

    /** Out object. */
    public static void out(Object object) {
        if (object != null) {
            // A null object prints nothing; anything else prints its toString().
            out(object.toString());
        }
    }
}
