// Stand-in for the com.linkin.common SDK (private, not served by any registry): AsyncHttpClient (loopj android-async-http look-alike), real HTTP through OkHttp.
package com.linkin.common.net;

import com.google.gson.Gson;
import com.linkin.common.util.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Sends requests on a background thread, with the headers added to this client, and hands the
 * result to a BeanHttpResponseHandler.
 */
public class AsyncHttpClient {
    private static final String LOG_TAG = "AsyncHttpClient";

    private final OkHttpClient httpClient;
    private final Map<String, String> clientHeaderMap = new LinkedHashMap<>();
    private volatile boolean loggingEnabled = true;

    public AsyncHttpClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * A header sent with every later request; a second call with the same name replaces it.
     */
    public void addHeader(String header, String value) {
        if (header == null || value == null) {
            return;
        }
        synchronized (clientHeaderMap) {
            clientHeaderMap.put(header, value);
        }
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * url with the params appended as a query ('?' or '&amp;' as url already has a query);
     * shouldEncodeUrl encodes spaces in url.
     */
    public static String getUrlWithQueryString(boolean shouldEncodeUrl, String url, RequestParams params) {
        if (url == null) {
            return null;
        }
        if (shouldEncodeUrl) {
            url = url.replace(" ", "%20");
        }
        if (params != null) {
            String paramString = params.getParamString().trim();
            if (!paramString.isEmpty() && !paramString.equals("?")) {
                url += url.contains("?") ? "&" : "?";
                url += paramString;
            }
        }
        return url;
    }

    public RequestHandle get(String url, RequestParams params, BeanHttpResponseHandler<?> responseHandler) {
        Request.Builder builder = new Request.Builder().url(getUrlWithQueryString(true, url, params)).get();
        return send(builder, responseHandler);
    }

    /**
     * POSTs the map as an application/x-www-form-urlencoded body.
     */
    public RequestHandle post(String url, Map<String, String> params, BeanHttpResponseHandler<?> responseHandler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(getUrlWithQueryString(true, url, null)).post(form.build());
        return send(builder, responseHandler);
    }

    private <T> RequestHandle send(Request.Builder builder, final BeanHttpResponseHandler<T> handler) {
        synchronized (clientHeaderMap) {
            for (Map.Entry<String, String> entry : clientHeaderMap.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        if (loggingEnabled) {
            Logger.d(LOG_TAG, request.method() + " " + request.url() + " headers: " + request.headers());
        }
        Call call = httpClient.newCall(request);
        final RequestHandle handle = new RequestHandle(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (handler != null) {
                    handler.sendFailure(handle, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                if (handler == null) {
                    response.close();
                    return;
                }
                T body = null;
                try {
                    ResponseBody responseBody = response.body();
                    String text = responseBody == null ? null : responseBody.string();
                    if (loggingEnabled) {
                        Logger.d(LOG_TAG, "response " + response.code() + ": " + text);
                    }
                    if (response.isSuccessful() && text != null && !text.isEmpty()) {
                        Type type = handler.getBeanType();
                        body = new Gson().fromJson(text, type);
                    }
                } catch (Exception e) {
                    handler.sendFailure(handle, e);
                    return;
                } finally {
                    response.close();
                }
                handler.sendResponse(handle, new Response<T>(response.code(), body));
            }
        });
        return handle;
    }
}
