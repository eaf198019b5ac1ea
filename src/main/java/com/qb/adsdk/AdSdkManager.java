package com.qb.adsdk;

/**
 * App-facing switches of the ad SDK.
 */
public class AdSdkManager {

    private static class Holder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    public static AdSdkManager getInstance() {
        return Holder.INSTANCE;
    }

    private AdSdkManager() {
    }

    /**
     * VIP users see no ads: the same flag as {@link AdSdk#setPaid(boolean)}.
     */
    public void setVip(boolean vip) {
        AdSdk.getInstance().setPaid(vip);
    }
}
