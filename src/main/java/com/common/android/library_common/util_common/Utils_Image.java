/*
 * Encodes a bitmap as JPEG in memory, retrying at lower quality until it fits, then writes the
 * bytes to the file, creating missing parent folders.
 */
package com.common.android.library_common.util_common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers.
 */
public class Utils_Image {

    /**
     * 200 KB, that is 204,800 bytes.
     */
    private static final int MAX_SIZE = 200 * 1024;

    /**
     * Writes the bitmap as JPEG to path, lowering the quality until the file is at most 200 KB
     * (quality does not go below 30).
     */
    public static void compressPicture(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        // Quality goes 90, 80, …, 30: at most seven encodings; if 30 is still over the limit, that
        // larger result is written anyway.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > MAX_SIZE && quality > 30) {
            // reset empties the buffer so each pass measures only its own encoding.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            // A failed write is printed and dropped; the caller gets no signal.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
