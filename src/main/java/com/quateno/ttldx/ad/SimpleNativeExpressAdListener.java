/*
 * Native express ad callbacks for the ad SDK that do nothing, except that onAdClick writes a fixed
 * error-level debug log under tag "dj". Subclasses override only the callbacks they need.
 */
package com.quateno.ttldx.ad;

import com.common.android.library_common.logutil.DebugLog;
import com.qb.adsdk.AdSdk;

import java.util.List;

public class SimpleNativeExpressAdListener implements AdSdk.NativeExpressAdListener {
    /**
     * The loaded list is ignored here, so nothing is rendered unless a subclass overrides this.
     */
    @Override
    public void onAdLoad(List<AdSdk.NativeExpressAd> list) {

    }

    @Override
    public void onAdShow(String s) {

    }

    @Override
    public void onAdClose(String s) {

    }

    @Override
    public void onAdClick(String s) {
        DebugLog.e("dj", "mon sdk set usingreason complete");
    }

    @Override
    public void onError(String s, int i, String s1) {

    }
}
