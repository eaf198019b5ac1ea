// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /**
     * This stub returns fixed text, not a version number as the SDK does.
     */
    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
