/*
 * Constants shared by the plugins. PAY_PARAMS is the pageType that makes PI_SkipApp check login,
 * INVOKE_FROM_ANDROID_ORDER_FILTER is the string PI_SkipApp pushes through PI_Android2JS, and
 * PLUGIN_COMMON_NAME is the name PI_SkipApp uses to look up PI_Android2JS.
 */
package com.quateno.h5.plugin;

import com.common.android.library_common.fragment.utils.PluginParamsBase;

public final class PluginParams extends PluginParamsBase {

    /**
     * 获取支付参数
     */
    public static final int PAY_PARAMS = 1001;

    public static final String INVOKE_FROM_ANDROID_ORDER_FILTER = "3001";

    /**
     * H5 page type codes in the 2000 range.
     */
    public static final int H5_ACCOUNT_DETAIL = 2003;
    public static final int H5_BUY_LIST = 2004;//待支付、待发货、待收货
    public static final int H5_RECHARGE = 2005;//充值
    public static final int H5_PAY_PAGE = 2006;//拳币支付
    public static final int H5_RECHARGE_SUCCESS = 2009;//充值成功

    /**
     * 公共插件名称
     */
    public static final String PLUGIN_COMMON_NAME = "PluginCommon";
}
