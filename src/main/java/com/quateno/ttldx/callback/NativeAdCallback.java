package com.quateno.ttldx.callback;

import com.qb.adsdk.AdSdk;
import com.quateno.ttldx.ad.SimpleNativeExpressAdListener;

import java.util.List;

/**
 * 原生信息流广告回调:加载成功onAdLoaded,失败onAdError,关闭onAdClose
 */
public abstract class NativeAdCallback extends SimpleNativeExpressAdListener {

    public abstract void onAdLoaded(List<AdSdk.NativeExpressAd> ads);

    public void onAdError(String msg) {
    }

    @Override
    public void onAdClose(String msg) {
    }

    @Override
    public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
        if (list != null && !list.isEmpty()) {
            onAdLoaded(list);
        } else {
            onAdError("no ad");
        }
    }

    @Override
    public void onError(String unitId, int code, String msg) {
        onAdError(msg);
    }
}
