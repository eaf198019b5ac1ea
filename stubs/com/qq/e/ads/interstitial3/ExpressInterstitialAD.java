// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.interstitial3;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

public class ExpressInterstitialAD {
    private final ExpressInterstitialAdListener listener;

    public ExpressInterstitialAD(Context context, String posId, ExpressInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption2 option) {
    }

    public void loadHalfScreenAD() {
        if (listener != null) {
            AdError.post(() -> listener.onError(AdError.noFill()));
        }
    }

    public void showHalfScreenAD(Activity activity) {
    }

    public void loadFullScreenAD() {
        if (listener != null) {
            AdError.post(() -> listener.onError(AdError.noFill()));
        }
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}
