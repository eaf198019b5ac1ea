package com.common.android.library_common.fileutil;

import android.content.Context;

import java.io.File;

/**
 * The app's own file places.
 */
public class AppFileManager {
    private static AppFileManager instance;
    private final Context context;

    private AppFileManager(Context context) {
        // Keeping the application context stops the singleton from holding an activity; the given
        // context is used only when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static synchronized AppFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppFileManager(context);
        }
        return instance;
    }

    /**
     * A file of this name in the picture cache directory (cacheDir/pic, made if missing); the
     * file itself is not created.
     */
    public File createCachePic(String fileName) {
        File dir = new File(context.getCacheDir(), "pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
