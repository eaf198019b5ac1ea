package com.common.android.library_common.fragment.utils;

import java.io.File;

/**
 * Same as {@link Utils_File}.
 */
public class FileUtils extends Utils_File {

    public static void deleteDir(File dir) {
        deleteFile(dir);
    }
}
