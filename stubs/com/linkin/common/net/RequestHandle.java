// Stand-in for the com.linkin.common SDK (private, not served by any registry): RequestHandle (loopj android-async-http look-alike).
package com.linkin.common.net;

import okhttp3.Call;

/**
 * A request sent by AsyncHttpClient; can be cancelled.
 */
public class RequestHandle {
    private final Call call;
    private volatile boolean finished;

    RequestHandle(Call call) {
        this.call = call;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        if (finished || call.isCanceled()) {
            return false;
        }
        call.cancel();
        return true;
    }

    public boolean isCancelled() {
        return call.isCanceled();
    }

    public boolean isFinished() {
        return finished || call.isCanceled();
    }

    void setFinished() {
        finished = true;
    }
}
