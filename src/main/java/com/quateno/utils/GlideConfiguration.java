/*
 * Configures Glide for the app. Images are cached on disk in an internal cache folder, and
 * GlideUrl loads are fetched through one OkHttp client that carries a ProgressInterceptor.
 */
package com.quateno.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.common.android.library_common.fragment.customview.glide.OkHttpGlideUrlLoader;
import com.quateno.utils.glide.ProgressInterceptor;
import com.briveno.cxdtbz.R;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class GlideConfiguration implements GlideModule {

    private OkHttpClient okHttpClient;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide keeps its request on a view under this id instead of the plain view tag, which
        // leaves setTag free for other uses.
        ViewTarget.setTagId(R.id.glide_tag_id);
        // The cap is 300 × 1024 × 1024 = 314,572,800 bytes, in a folder named image_cache.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", 300 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // The client is built once per module instance and reused if registration runs again; the
        // pool keeps up to 32 idle connections for 5 minutes.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时时间
            builder.connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);

            builder.connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
            builder.addInterceptor(new ProgressInterceptor());
            okHttpClient = builder.build();
        }
        glide.register(GlideUrl.class, InputStream.class, new OkHttpGlideUrlLoader.Factory(okHttpClient));
    }
}
