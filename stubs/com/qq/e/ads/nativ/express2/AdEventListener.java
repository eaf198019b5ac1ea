// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onAdClosed();

    void onClick();

    void onExposed();

    void onRenderFail();

    void onRenderSuccess();
}
