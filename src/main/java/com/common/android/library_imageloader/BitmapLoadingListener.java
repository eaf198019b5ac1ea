package com.common.android.library_imageloader;

import android.graphics.Bitmap;

/**
 * Result of a load as a Bitmap.
 */
public interface BitmapLoadingListener {
    void onSuccess(Bitmap b);

    /**
     * No cause is passed; the caller only learns that the load failed.
     */
    void onError();
}
