/*
 * Lazily creates one manager under the class lock, with its ImageLoader made alongside it, so
 * every caller gets the same loader.
 */
package com.common.android.library_imageloader;

/**
 * Hands out the app's one ImageLoader.
 */
public class ImageLoaderManager {
    private static ImageLoaderManager instance;
    private final ImageLoader loader = new ImageLoader();

    private ImageLoaderManager() {
    }

    public static synchronized ImageLoaderManager getInstance() {
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return loader;
    }
}
