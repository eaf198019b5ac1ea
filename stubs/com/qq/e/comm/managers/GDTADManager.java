// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always true in this stub, and the context and app id go unused. The SDK returns whether
     * initialization worked.
     */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
