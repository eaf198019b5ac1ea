package com.quateno.pay;

import android.app.Activity;

import com.common.android.library_common.util_common.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 发起支付:payData为服务端预支付参数(JSON),extData为"商品信息#_#订单号",支付结果回到WXPayEntryActivity
 */
public class PayStarter {

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    private final Activity activity;
    private final PayChannel channel;

    public PayStarter(Activity activity, PayChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public void startPay(String payData, String productInfo, String orderNo) {
        if (activity == null || channel != PayChannel.WEIXIN) {
            return;
        }
        try {
            JSONObject json = new JSONObject(payData);
            IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID);
            if (!api.isWXAppInstalled()) {
                ToastUtil.toast(activity, "请先安装微信");
                return;
            }
            api.registerApp(WEIXIN_APP_ID);
            PayReq req = new PayReq();
            req.appId = json.optString("appid", WEIXIN_APP_ID);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            req.extData = productInfo + "#_#" + orderNo;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toast(activity, "支付失败，请重试");
        }
    }
}
