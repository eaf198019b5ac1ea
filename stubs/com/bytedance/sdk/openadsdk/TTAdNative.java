// Stand-in for the Pangle (ByteDance open ad) SDK (not served by any registry): shows nothing, every load ends in onError.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    /** The SDK's "no ad" code. */
    private static final int NO_FILL = 20001;
    private static final String NO_FILL_MSG = "no ad (stand-in SDK)";

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    TTAdNative() {
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }
    }

    /**
     * The timeout is ignored and onTimeout never fires in this stub, whereas the Pangle SDK calls
     * onTimeout when no splash ad arrives within that many milliseconds.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
