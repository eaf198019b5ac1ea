// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    /**
     * The flag is ignored in this stub. The SDK uses it to let ads run in more than one process.
     */
    public static void setMultiProcess(boolean multiProcess) {
    }
}
