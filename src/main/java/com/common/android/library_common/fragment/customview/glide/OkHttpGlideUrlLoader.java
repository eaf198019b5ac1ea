/*
 * Glide model loader that fetches GlideUrl images with OkHttp. Factory builds one loader per call
 * of build(), handing it its client; each image request gets its own OkHttpStreamFetcher. The
 * fetcher's loadData makes the call synchronously, keeps the response body and its stream, and
 * returns the stream to Glide; cleanup() closes them after Glide has read it, and cancel() can
 * stop the call from another thread.
 */
package com.common.android.library_common.fragment.customview.glide;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.common.android.library_common.http.OkHttp3Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide loader that fetches GlideUrls through OkHttp.
 */
public class OkHttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpGlideUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        /**
         * A null client is replaced with the shared OkHttp3Utils client on first use and kept for
         * later builds.
         */
        private OkHttpClient getClient() {
            if (client == null) {
                client = OkHttp3Utils.getOkHttpClient();
            }
            return client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpGlideUrlLoader(getClient());
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * One fetch: loadData opens the response, cleanup closes it, cancel aborts it.
     */
    static class OkHttpStreamFetcher implements DataFetcher<InputStream> {

        private final OkHttpClient client;
        private final GlideUrl url;
        private InputStream stream;
        private ResponseBody responseBody;
        /**
         * Volatile because cancel() may run on a different thread from loadData().
         */
        private volatile Call call;

        OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
            // Copies every header of the GlideUrl onto the request.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(requestBuilder.build());
            // Blocks until the server answers; Glide calls loadData off the main thread.
            Response response = call.execute();
            responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                // A non-2xx code or a missing body becomes an IOException, which Glide treats as a
                // failed load.
                throw new IOException("Request failed with code: " + response.code());
            }
            stream = responseBody.byteStream();
            return stream;
        }

        @Override
        public void cleanup() {
            // The stream is closed first; an error closing it is dropped so the body is still
            // closed.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                // ignored
            }
            if (responseBody != null) {
                responseBody.close();
            }
        }

        @Override
        public String getId() {
            // Glide uses this as the identity of the image in its caches.
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            // Read once into a local so the null check and the cancel see the same call.
            Call local = call;
            if (local != null) {
                local.cancel();
            }
        }
    }
}
