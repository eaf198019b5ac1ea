// Stand-in for the Pangle (ByteDance open ad) SDK (not served by any registry): shows nothing, every load ends in onError.
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.content.Context;
import android.webkit.WebView;

public class SSWebView extends WebView {
    public SSWebView(Context context) {
        super(context);
    }
}
