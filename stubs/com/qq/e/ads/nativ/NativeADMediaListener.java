// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoCompleted();

    void onVideoStop();

    void onVideoResume();

    void onVideoLoaded(int duration);

    void onVideoError(AdError error);

    void onVideoClicked();
}
