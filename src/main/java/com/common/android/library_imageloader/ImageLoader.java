package com.common.android.library_imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The Glide loader under the names ImageLoaderManager hands out.
 */
public class ImageLoader extends GlideImageLoader {

    /** URI scheme of a local file. */
    public enum Scheme {
        /**
         * Only local files have a scheme entry.
         */
        FILE
    }

    /** Loads imageUrl into imageView, showing defaultImage while loading and on error. */
    public void displayImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImage) {
        // The context and url are passed on unchecked.
        loadImage(mContext, imageUrl, imageView, defaultImage);
    }
}
