package com.common.android.library_imageloader;

import android.graphics.Bitmap;

/**
 * Result of ImageLoader.loadImage with a listener.
 */
public interface ImageLoadListener {
    void onLoadSuccess(Bitmap bitmap);

    void onError();
}
