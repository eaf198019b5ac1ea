/*
 * Subclasses build a slide view in getView and pass it to bindEventAndShow, which wires the click
 * listener and loads mUrl with Glide into an image view. The setters return this, so a slide can
 * be set up in one chain before it is handed to InfiniteIndicatorLayout.addSlider. mBundle belongs
 * to the caller, who can use it to find out which slide was clicked.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.common.android.library_imageloader.BitmapLoadingListener;

/**
 * One slide of InfiniteIndicatorLayout: an image address, how it is scaled, a bundle for the
 * caller's values and the click and load listeners. Subclasses build the view.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private final Bundle mBundle = new Bundle();
    private String mUrl;
    /**
     * Zero means no placeholder image; any other value is used both while the image loads and when
     * the load fails.
     */
    private int mFailResId;
    /**
     * Fit unless changed: the bitmap is stretched to the view with FIT_XY.
     */
    private ScaleType mScaleType = ScaleType.Fit;
    protected OnSliderClickListener mOnSliderClickListener;
    private BitmapLoadingListener mBitmapLoadingListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public abstract View getView();

    public Context getContext() {
        return mContext;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    /** Image shown while loading and when the load fails. */
    public BaseSliderView setImageloaderFailShowResId(int resId) {
        mFailResId = resId;
        return this;
    }

    public BaseSliderView setBitmapLoadingListener(BitmapLoadingListener listener) {
        mBitmapLoadingListener = listener;
        return this;
    }

    /**
     * A click on v goes to the slider click listener; the image is loaded into targetImageView
     * and the loading listener hears the result.
     */
    protected void bindEventAndShow(final View v, ImageView targetImageView) {
        // Keeps the slide itself for the click handler, where this would be the anonymous
        // listener.
        final BaseSliderView me = this;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(me);
                }
            }
        });
        // Without an image view only the click is wired.
        if (targetImageView == null) {
            return;
        }
        // Without an address there is nothing to load: the fail image is set if there is one, and
        // the listener hears an error straight away.
        if (mUrl == null) {
            if (mFailResId != 0) targetImageView.setImageResource(mFailResId);
            if (mBitmapLoadingListener != null) mBitmapLoadingListener.onError();
            return;
        }
        // SOURCE keeps the downloaded original data in Glide's disk cache, so the other copies of
        // a slide and later pages do not fetch it again.
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(mContext).load(mUrl).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        if (mFailResId != 0) {
            request.placeholder(mFailResId).error(mFailResId);
        }
        switch (mScaleType) {
            case CenterCrop:
            // Both crop types crop the bitmap in Glide and leave the view's own scale type as it
            // is; DefaultSliderView sets CENTER_CROP.
            case FitCenterCrop:
                request.centerCrop();
                break;
            case CenterInside:
                // CenterInside scales the bitmap to fit inside the view and shows it with
                // FIT_CENTER.
                request.fitCenter();
                targetImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case Fit:
                targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        request.into(new BitmapImageViewTarget(targetImageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The super calls put the bitmap, or the error drawable, into the view before the
                // listener is told.
                super.onResourceReady(resource, glideAnimation);
                if (mBitmapLoadingListener != null) mBitmapLoadingListener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (mBitmapLoadingListener != null) mBitmapLoadingListener.onError();
            }
        });
    }
}
