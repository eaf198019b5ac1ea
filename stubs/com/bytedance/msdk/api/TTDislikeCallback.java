// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onCancel();

    void onSelected(int position, String value);

    void onShow();

    void onRefuse();
}
