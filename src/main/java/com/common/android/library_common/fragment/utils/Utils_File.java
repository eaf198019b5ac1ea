package com.common.android.library_common.fragment.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers.
 */
public class Utils_File {

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete does not remove a non-empty directory.
        if (file.isDirectory()) {
            deleteFileChilds(file);
        }
        // Failed deletes are not reported.
        file.delete();
    }

    /**
     * Deletes everything inside a directory and keeps the directory.
     */
    public static void deleteFileChilds(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null on an I/O error or missing permission, which is treated as empty.
        if (files == null) {
            return;
        }
        for (File child : files) {
            deleteFile(child);
        }
    }

    /**
     * The directory "name" inside "dir" (an absolute path), created if missing; returned without a
     * trailing separator.
     */
    public static String fetchSaveDirectPath(String dir, String name) {
        File directory = new File(dir, name);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    public static String formatFileSize(long size) {
        // "#.00" always prints two decimals: 512 gives "512.00B", 1536 gives "1.50K", 1048576
        // gives "1.00M".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "M";
        } else {
            return df.format((double) size / 1073741824) + "G";
        }
    }

    /**
     * Total size in bytes of a file or of everything in a directory.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Nested directories are summed recursively; an unreadable directory counts as 0.
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
