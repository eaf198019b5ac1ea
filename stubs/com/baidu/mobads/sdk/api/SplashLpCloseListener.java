// Stand-in for the Baidu mobads SDK (not served by any registry): shows nothing, every load ends in onAdFailed.
package com.baidu.mobads.sdk.api;

public interface SplashLpCloseListener {
    void onAdPresent();

    void onAdClick();

    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onADLoaded();
}
