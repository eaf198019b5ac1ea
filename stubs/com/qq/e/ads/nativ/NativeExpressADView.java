// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public void render() {
    }

    /** The ad's bound data (com.qq.e.comm.pi.AdData in the SDK); none here. */
    public Object getBoundData() {
        return null;
    }
}
