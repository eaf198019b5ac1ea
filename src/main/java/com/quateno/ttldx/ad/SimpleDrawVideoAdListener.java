/*
 * Draw video ad callbacks for the ad SDK that do nothing, except that onAdClick writes a fixed
 * error-level debug log under tag "dj". Subclasses override only the callbacks they need.
 */
package com.quateno.ttldx.ad;

import com.common.android.library_common.logutil.DebugLog;
import com.qb.adsdk.AdSdk;

import java.util.List;

public class SimpleDrawVideoAdListener implements AdSdk.DrawVideoAdListener {

    /**
     * The loaded ads are dropped here, so a subclass must override this to keep or render them.
     */
    @Override
    public void onAdLoad(List<AdSdk.DrawVideoAd> list) {

    }

    @Override
    public void onAdShow(String s) {

    }

    @Override
    public void onAdClick(String s) {
        DebugLog.e("dj", "mon sdk set usingreason complete");
    }

    @Override
    public void onVideoStart(String s) {

    }

    @Override
    public void onVideoPause(String s) {

    }

    @Override
    public void onVideoResume(String s) {

    }

    @Override
    public void onVideoComplete(String s) {

    }

    @Override
    public void onError(String s, int i, String s1) {

    }
}
