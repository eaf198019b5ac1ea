package com.common.android.library_common.util_common;

/**
 * 选择器回调监听
 */
public interface OnOrgainSelectedListener {
    /**
     * @param one   选中的第一级
     * @param two   选中的第二级, null when the tree ends above it
     * @param three 选中的第三级, null when the tree ends above it
     * @param four  选中的第四级, null when the tree ends above it
     */
    void onOrgainSelected(BN_Orgian one, BN_Orgian two, BN_Orgian three, BN_Orgian four);
}
