// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
