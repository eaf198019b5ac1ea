// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    void destroy();

    int getAdPatternType();

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    String getIconUrl();

    String getImgUrl();

    String getTitle();

    String getDesc();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);

    boolean isAppAd();

    int getAppStatus();

    int getProgress();
}
