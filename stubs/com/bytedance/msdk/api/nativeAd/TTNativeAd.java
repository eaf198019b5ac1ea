// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.TTDislikeCallback;

public interface TTNativeAd {
    boolean hasDislike();

    boolean isExpressAd();

    void setDislikeCallback(Activity activity, TTDislikeCallback callback);

    View getExpressView();

    void setTTNativeAdListener(TTNativeExpressAdListener listener);

    void render();

    void destroy();
}
