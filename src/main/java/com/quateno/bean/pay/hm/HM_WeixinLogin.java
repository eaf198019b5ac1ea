/*
 * Holder that wraps a WeChat user profile in its public wxInfo field.
 */
package com.quateno.bean.pay.hm;

public class HM_WeixinLogin {
    public HM_WxInfo wxInfo;

    public HM_WeixinLogin() {
    }
}
