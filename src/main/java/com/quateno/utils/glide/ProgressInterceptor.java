/*
 * An OkHttp interceptor that, when a listener is registered for a request's URL, wraps the
 * response body so that reading it reports whole-percent progress. Callers register by exact URL
 * before the body is read and remove the listener afterwards. The ConcurrentHashMap lets
 * registration and lookup run on different threads.
 */
package com.quateno.utils.glide;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 图片下载进度:按url登记监听,下载时回报百分比
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Keyed by the full URL string, with one listener per URL, so a later addListener for the same
     * URL replaces the earlier one.
     */
    static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENER_MAP.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENER_MAP.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The key is the request URL as OkHttp formats it, so it must equal the string given to
        // addListener for progress to be reported.
        String url = request.url().toString();
        ProgressListener listener = LISTENER_MAP.get(url);
        if (listener == null || response.body() == null) {
            return response;
        }
        // Only the body is swapped; status and headers are kept. With no listener or no body, the
        // response passes through untouched.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so repeated source() calls share one counting stream and
            // one running total.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private class ProgressSource extends ForwardingSource {
            long totalBytesRead = 0;
            int currentProgress = -1;

            ProgressSource(Source source) {
                super(source);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // contentLength is -1 when unknown; in that case fullLength > 0 fails and no
                // progress is reported.
                long fullLength = responseBody.contentLength();
                if (bytesRead == -1) {
                    // End of stream sets the total to the full length, so 100 is reported even if
                    // the counted bytes fell short.
                    totalBytesRead = fullLength;
                } else {
                    totalBytesRead += bytesRead;
                }
                if (fullLength > 0) {
                    // For example, 30,000 of 120,000 bytes gives 25. currentProgress starts at -1,
                    // so 0 is reported too, and the listener then fires only when the integer
                    // percent changes: at most 101 calls per body.
                    int progress = (int) (100f * totalBytesRead / fullLength);
                    if (progress != currentProgress) {
                        currentProgress = progress;
                        listener.onProgress(progress);
                    }
                }
                return bytesRead;
            }
        }
    }
}
