package com.common.android.library_imageloader;

/**
 * Result of a load into a view.
 */
public interface LoaderListener {
    /**
     * Called when the image has loaded into the view.
     */
    void onSuccess();

    void onError();
}
