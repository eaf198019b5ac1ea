package com.quateno.utils;

/**
 * 多级选择器的节点: the library's node (id, name, next level) under this package's name.
 */
public class BN_Orgian extends com.common.android.library_common.util_common.BN_Orgian {
}
