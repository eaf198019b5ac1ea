package com.common.android.library_cropper.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers of the cropper.
 */
public class ImageViewUtil {

    /** A copy of bitmap turned by degrees (clockwise); bitmap itself is returned for 0 or null. */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        // Any multiple of 360, negatives included, returns the same bitmap object, not a copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Width and height swap at 90 or 270 degrees, e.g. 100x50 becomes 50x100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
