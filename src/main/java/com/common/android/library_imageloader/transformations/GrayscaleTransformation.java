/*
 * Copies the source at its own size into a pooled or new ARGB_8888 bitmap. It draws through a
 * colour filter that removes all saturation, so each pixel becomes a grey of matching luminance.
 * Alpha passes through unchanged, and getId is a constant cache key.
 */
package com.common.android.library_imageloader.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Turns the image grey (saturation 0).
 */
public class GrayscaleTransformation extends BitmapTransformation {

    public GrayscaleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        ColorMatrix saturation = new ColorMatrix();
        // Saturation 0 makes the matrix map red, green and blue to the same weighted sum.
        saturation.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        // Drawn at the origin with no scaling, so the output matches the source pixel for pixel
        // apart from colour.
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "GrayscaleTransformation()";
    }
}
