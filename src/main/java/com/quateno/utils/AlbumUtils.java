package com.quateno.utils;

import android.content.Context;

import java.io.File;

/**
 * 相册:保存图片(同FileIOUtils.saveImage)
 */
public class AlbumUtils {

    public static boolean saveImage(Context context, File file) {
        return FileIOUtils.saveImage(context, file);
    }
}
