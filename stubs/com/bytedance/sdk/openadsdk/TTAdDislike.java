// Stand-in for the Pangle (ByteDance open ad) SDK (not served by any registry): shows nothing, every load ends in onError.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
