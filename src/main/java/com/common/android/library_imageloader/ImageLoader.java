package com.common.android.library_imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The Glide loader under the names ImageLoaderManager hands out.
 */
public class ImageLoader extends GlideImageLoader {

    /** Kinds of image address, by URI scheme. */
    public enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = scheme + "://";
        }

        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && uri.toLowerCase(java.util.Locale.US).startsWith(s.uriPrefix)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        public String wrap(String path) {
            return uriPrefix + path;
        }

        public String crop(String uri) {
            return uri.substring(uriPrefix.length());
        }
    }

    /** Loads imageUrl into imageView, showing defaultImage while loading and on error. */
    public void displayImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImage) {
        loadImage(mContext, imageUrl, imageView, defaultImage);
    }

    /**
     * Loads imageUrl as a Bitmap and hands it to the listener, which puts it where it wants;
     * a failed load calls listener.onError().
     */
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, final ImageLoadListener listener) {
        if (imageUrl == null) {
            if (listener != null) listener.onError();
            return;
        }
        try {
            Glide.with(mContext).load(imageUrl).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (listener != null) listener.onLoadSuccess(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            if (listener != null) listener.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError();
        }
    }
}
