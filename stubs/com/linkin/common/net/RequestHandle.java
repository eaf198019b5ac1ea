// Stand-in for the com.linkin.common SDK (private, not served by any registry): RequestHandle (loopj android-async-http look-alike).
package com.linkin.common.net;

import okhttp3.Call;

/**
 * A request sent by AsyncHttpClient.
 */
public class RequestHandle {
    private final Call call;

    RequestHandle(Call call) {
        this.call = call;
    }

    public boolean isCancelled() {
        return call.isCanceled();
    }
}
