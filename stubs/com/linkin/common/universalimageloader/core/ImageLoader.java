// Stand-in for the com.linkin.common SDK (private, not served by any registry): Universal Image Loader look-alike, ImageLoader.
package com.linkin.common.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.linkin.common.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images into ImageViews: from memory, else from the disk cache, else from the network
 * (then kept in both caches). Work runs on background threads; the bitmap is set on the main
 * thread, and only if the view still waits for that same URI.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final int THREAD_POOL_SIZE = 3;

    private static volatile ImageLoader instance;

    private ImageLoaderConfiguration configuration;
    private ThreadPoolExecutor executor;
    private LruCache<String, Bitmap> memoryCache;
    private OkHttpClient httpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The URI each view is waiting for; touched on the main thread only. */
    private final Map<ImageView, String> viewUris = new WeakHashMap<>();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    protected ImageLoader() {
    }

    /**
     * Takes the configuration; only the first call counts.
     */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("ImageLoader configuration can not be initialized with null");
        }
        if (this.configuration != null) {
            Log.w(TAG, "Try to initialize ImageLoader which had already been initialized before.");
            return;
        }
        this.configuration = configuration;
        final int priority = configuration.threadPriority;
        LinkedBlockingDeque<Runnable> queue = configuration.tasksProcessingType == QueueProcessingType.LIFO
                ? new LifoBlockingDeque() : new LinkedBlockingDeque<Runnable>();
        executor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE, 0L, TimeUnit.MILLISECONDS, queue,
                new ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "uil-pool-" + count.getAndIncrement());
                        t.setDaemon(true);
                        t.setPriority(priority);
                        return t;
                    }
                });
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public void displayImage(final String uri, final ImageView imageView) {
        if (imageView == null) {
            throw new IllegalArgumentException("Wrong arguments were passed to displayImage() method (ImageView reference must not be null)");
        }
        if (configuration == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    displayImage(uri, imageView);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            viewUris.remove(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null && !cached.isRecycled()) {
            viewUris.remove(imageView);
            imageView.setImageBitmap(cached);
            return;
        }
        viewUris.put(imageView, uri);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(uri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!uri.equals(viewUris.get(imageView))) {
                            // The view has been given another image meanwhile.
                            return;
                        }
                        viewUris.remove(imageView);
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap loadBitmap(String uri) {
        try {
            File file = new File(configuration.diskCacheDir, configuration.diskCacheFileNameGenerator.generate(uri));
            if (!file.exists()) {
                if (configuration.writeLogs) {
                    Log.d(TAG, "Load image from network [" + uri + "]");
                }
                if (!download(uri, file)) {
                    return null;
                }
            } else if (configuration.writeLogs) {
                Log.d(TAG, "Load image from disk cache [" + uri + "]");
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                file.delete();
                return null;
            }
            memoryCache.put(uri, bitmap);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "Image can't be loaded [" + uri + "]", e);
            return null;
        }
    }

    private boolean download(String uri, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        Request request = new Request.Builder().url(uri).build();
        try (Response response = httpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.w(TAG, "Image request failed: " + response.code() + " [" + uri + "]");
                return false;
            }
            File tmp = new File(target.getPath() + ".tmp");
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[32 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!tmp.renameTo(target)) {
                tmp.delete();
                return false;
            }
        }
        trimDiskCache();
        return true;
    }

    /**
     * Deletes the oldest cached files while the cache is over its size limit.
     */
    private synchronized void trimDiskCache() {
        long limit = configuration.diskCacheSize;
        File[] files = configuration.diskCacheDir.listFiles();
        if (limit <= 0 || files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= limit) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= limit) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                total -= len;
            }
        }
    }

    /**
     * A deque that hands out the newest task first.
     */
    private static class LifoBlockingDeque extends LinkedBlockingDeque<Runnable> {
        @Override
        public boolean offer(Runnable e) {
            return super.offerFirst(e);
        }

        @Override
        public Runnable remove() {
            return super.removeFirst();
        }
    }
}
