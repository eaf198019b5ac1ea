package com.common.android.library_common.http;

/**
 * Called when the progress dialog of a request is cancelled, so the request can be dropped.
 */
public interface ProgressCancelListener {
    /**
     * Implementations drop the request tied to the cancelled dialog.
     */
    void onCancelProgress();
}
