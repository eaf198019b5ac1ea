// Stand-in for the com.linkin.common SDK (private, not served by any registry): Universal Image Loader look-alike, ImageLoaderConfiguration.
package com.linkin.common.universalimageloader.core;

import android.content.Context;

import com.linkin.common.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.linkin.common.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 * Settings of the ImageLoader: worker thread priority, disk cache (folder, size, file names),
 * task order and logging.
 */
public final class ImageLoaderConfiguration {
    final Context context;
    final int threadPriority;
    final boolean denyCacheImageMultipleSizesInMemory;
    final Md5FileNameGenerator diskCacheFileNameGenerator;
    final long diskCacheSize;
    final File diskCacheDir;
    final QueueProcessingType tasksProcessingType;
    final boolean writeLogs;

    private ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        threadPriority = builder.threadPriority;
        denyCacheImageMultipleSizesInMemory = builder.denyCacheImageMultipleSizesInMemory;
        diskCacheFileNameGenerator = builder.diskCacheFileNameGenerator != null ? builder.diskCacheFileNameGenerator : new Md5FileNameGenerator();
        diskCacheSize = builder.diskCacheSize;
        diskCacheDir = new File(context.getCacheDir(), "uil-images");
        tasksProcessingType = builder.tasksProcessingType;
        writeLogs = builder.writeLogs;
    }

    public static class Builder {
        private final Context context;
        private int threadPriority = Thread.NORM_PRIORITY - 2;
        private boolean denyCacheImageMultipleSizesInMemory;
        private Md5FileNameGenerator diskCacheFileNameGenerator;
        private long diskCacheSize;
        private QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
        private boolean writeLogs;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder threadPriority(int threadPriority) {
            if (threadPriority < Thread.MIN_PRIORITY) {
                this.threadPriority = Thread.MIN_PRIORITY;
            } else if (threadPriority > Thread.MAX_PRIORITY) {
                this.threadPriority = Thread.MAX_PRIORITY;
            } else {
                this.threadPriority = threadPriority;
            }
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            this.denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder diskCacheFileNameGenerator(Md5FileNameGenerator fileNameGenerator) {
            this.diskCacheFileNameGenerator = fileNameGenerator;
            return this;
        }

        /**
         * Most bytes the disk cache keeps (0 = no limit); the oldest files go first.
         */
        public Builder diskCacheSize(int maxCacheSize) {
            if (maxCacheSize <= 0) {
                throw new IllegalArgumentException("maxCacheSize must be a positive number");
            }
            this.diskCacheSize = maxCacheSize;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType tasksProcessingType) {
            this.tasksProcessingType = tasksProcessingType;
            return this;
        }

        public Builder writeDebugLogs() {
            this.writeLogs = true;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
