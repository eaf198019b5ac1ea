package com.common.android.library_common.util_common;

/**
 * Same as {@link ToastUtil}.
 */
public class ToastUtils extends ToastUtil {
}
