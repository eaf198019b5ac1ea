package com.quateno.utils;

/**
 * 选择器回调监听
 */
public interface OnOrgainSelectedListener {
    /**
     * @param one   选中的第一级
     * @param two   选中的第二级
     * @param three   选中的第三级
     * @param four   选中的第四级
     */
    void onOrgainSelected(BN_Orgian one, BN_Orgian two, BN_Orgian three, BN_Orgian four);
}
