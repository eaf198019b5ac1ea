/*
 * Produces a blurred, downscaled copy of the image. transform shrinks the source by the sampling
 * factor into a pooled or new ARGB_8888 bitmap, then blur runs three passes over its pixels in
 * place, each a horizontal box blur followed by a vertical one. The result stays at the reduced
 * size, and the requested output size is not used. getId puts radius and sampling into the cache
 * key.
 */
package com.common.android.library_imageloader.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs the image: scaled down by sampling, then three box blur passes of the given radius in
 * each direction (close to a Gaussian blur).
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Both fields are clamped to at least 1 in the constructor. The averaging window 2r+1 is
     * therefore at least 3, and the sampling divisions never divide by zero.
     */
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        mRadius = Math.max(1, radius);
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Integer division floored at 1: a 100x50 source with sampling 4 gives a 25x12 bitmap.
        int width = Math.max(1, source.getWidth() / mSampling);
        int height = Math.max(1, source.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the whole source into the smaller bitmap, and the filter flag
        // smooths the reduction.
        canvas.scale(1f / mSampling, 1f / mSampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);
        return blur(bitmap, mRadius);
    }

    /** Blurs bitmap in place and returns it. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // pixels always holds the latest result when setPixels runs.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // One pass of a moving-average blur along rows (horizontal) or columns, edges clamped.
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // Primes the running sums with the window centred on index 0. Out-of-range indices are
            // clamped to the edge, so with r=2 indices -2 and -1 both read pixel 0.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, len) * step];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Writes the current average, then slides the window one step: it adds the pixel
                // entering at i+r+1 and removes the one leaving at i-r. Each channel sum stays
                // below 256*div, so every average fits back into eight bits.
                out[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int pAdd = in[start + clamp(i + r + 1, len) * step];
                int pSub = in[start + clamp(i - r, len) * step];
                sa += (pAdd >>> 24) - (pSub >>> 24);
                sr += ((pAdd >> 16) & 0xff) - ((pSub >> 16) & 0xff);
                sg += ((pAdd >> 8) & 0xff) - ((pSub >> 8) & 0xff);
                sb += (pAdd & 0xff) - (pSub & 0xff);
            }
        }
    }

    /**
     * Maps any index outside 0..len-1 to the nearest edge pixel.
     */
    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
