// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String msg, int code);

    void onAdShow();

    void onAdClick();
}
