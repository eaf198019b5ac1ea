/*
 * Writes bytes to files, creating parent folders as needed, and copies a downloaded image or video
 * into the shared MediaStore so it appears in the gallery. saveImage and saveVideo both go through
 * saveToGallery. It inserts a row, streams the file into it, and then makes the item visible, on
 * Android 10 and later by clearing IS_PENDING and earlier by a media-scanner broadcast. Every
 * method reports failure as false and prints exceptions instead of throwing them.
 */
package com.quateno.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写与保存到相册
 */
public class FileIOUtils {

    /**
     * 把字节写入文件(覆盖)
     */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        // A null path or array returns false. An empty array leaves an empty file.
        if (filePath == null || bytes == null) {
            return false;
        }
        File file = new File(filePath);
        // A directory already at the path makes this return false before anything is written.
        if (!createOrExistsFile(file)) {
            return false;
        }
        OutputStream os = null;
        try {
            // Opening with append set to false truncates old content instead of adding to it.
            os = new BufferedOutputStream(new FileOutputStream(file, false));
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The buffered stream pushes its bytes to disk when closed here. Any error from
            // closing is ignored.
            closeQuietly(os);
        }
    }

    public static boolean createOrExistsFile(String filePath) {
        return filePath != null && createOrExistsFile(new File(filePath));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        // An existing path counts only if it is a regular file, and its contents are left
        // untouched. An existing directory returns false.
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        // Missing parent folders are created first. If mkdirs fails, this returns false without
        // trying to create the file.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // createNewFile returns false if the file appeared after the exists check.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把下载的图片保存到相册
     */
    public static boolean saveImage(Context context, File file) {
        return saveToGallery(context, file, true);
    }

    /**
     * 把下载的视频保存到相册
     */
    public static boolean saveVideo(Context context, File file) {
        return saveToGallery(context, file, false);
    }

    private static boolean saveToGallery(Context context, File file, boolean image) {
        // A missing file or a directory returns false before any MediaStore row is made.
        if (context == null || file == null || !file.isFile()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = file.getName();
        ContentValues values = new ContentValues();
        Uri collection;
        if (image) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(name, true));
            // DATE_ADDED is stored in seconds, hence the division of milliseconds by 1000.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Video.Media.MIME_TYPE, mimeType(name, false));
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists from Android 10 and places the item under Pictures or Movies.
            // IS_PENDING set to 1 hides the item from other apps until the copy is done.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        Uri uri = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // insert may return null, for instance when the storage is unavailable, and then
            // nothing is copied.
            uri = resolver.insert(collection, values);
            if (uri == null) {
                return false;
            }
            out = resolver.openOutputStream(uri);
            if (out == null) {
                return false;
            }
            in = new FileInputStream(file);
            // Copies in 8 KB chunks, so large videos are never held in memory at once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                // Clearing IS_PENDING makes the finished item visible in the gallery.
                done.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            } else {
                // Before Android 10 there is no pending flag, so a scan request for the new item's
                // content URI is broadcast instead.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure after the row exists deletes it, so no empty or half-copied entry stays in
            // the gallery. An error while deleting is ignored.
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String mimeType(String name, boolean image) {
        // Uses the default locale to lower-case, so "Photo.PNG" gives image/png.
        String lower = name.toLowerCase();
        if (image) {
            if (lower.endsWith(".png")) {
                return "image/png";
            }
            if (lower.endsWith(".gif")) {
                return "image/gif";
            }
            if (lower.endsWith(".webp")) {
                return "image/webp";
            }
            // Any other image name, such as one ending in .jpg, .bmp or nothing, is labelled
            // image/jpeg.
            return "image/jpeg";
        }
        // Every video is labelled video/mp4 whatever its extension, so "clip.mov" also gets
        // video/mp4.
        return "video/mp4";
    }

    /**
     * Accepts null and ignores close errors, so one stream failing to close never stops the other
     * from closing.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
