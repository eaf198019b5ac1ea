// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD2 {
    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }

    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
    }

    public void setVideoOption2(VideoOption2 option) {
    }

    public void loadAd(int count) {
        if (listener != null) {
            AdError.post(() -> listener.onNoAD(AdError.noFill()));
        }
    }
}
