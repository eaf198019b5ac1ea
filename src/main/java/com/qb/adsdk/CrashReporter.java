/*
 * Catches uncaught exceptions once it is installed as the process-wide default handler. It turns
 * the stack trace into JSON with Gson and posts it to the crash endpoint under the SDK base URL.
 * install must run first: it saves the config used to build the request parameters and the handler
 * that was in place before. After the post finishes, whether it succeeds or fails, that saved
 * handler receives the original thread and throwable. The normal crash handling therefore runs
 * only once the upload callback has fired.
 */
package com.qb.adsdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.linkin.common.net.AsyncHttpClient;
import com.linkin.common.net.BeanHttpResponseHandler;
import com.linkin.common.net.RequestHandle;
import com.linkin.common.net.RequestParams;
import com.linkin.common.net.Response;
import com.linkin.common.util.Logger;
import com.qb.adsdk.bean.ApiResponse;

import java.util.HashMap;

/**
 * sdk奔溃异常上报
 */

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AD_SDK";

    /**
     * The handler that was the default before install. It is called after the upload so the usual
     * crash path still runs.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private AdConfig config;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (e != null) {
            // Gson writes the StackTraceElement array as a JSON array of objects, one for each
            // frame.
            String stackTrace = new Gson().toJson(e.getStackTrace());

            Logger.d(TAG, "sdk内部代码发生了未捕获的异常");
            Logger.d(TAG, e.getMessage() + "\n错误栈信息 = " + stackTrace);

            if(!TextUtils.isEmpty(stackTrace)) {
                Logger.d(TAG, "上传异常信息");
                upload(stackTrace, t, e);
            }
        }
    }

    public void install(Context context, AdConfig config) {
        this.config = config;
        // The current default is read before it is replaced, which keeps the link back to the
        // earlier handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void upload(String crashInfo, final Thread thread, final Throwable throwable) {
        AsyncHttpClient client = HttpRequestUtils.getHttpClient();
        String baseUrl = HttpConfig.getInstance().getSdkBaseUrl();
        String url = baseUrl + "/adsdk/api/crash/post";
        RequestParams params = HttpRequestUtils.buildRequestParams(config, "");
        HashMap<String,String> map = new HashMap<>();
        // Only a RequestParamsMap can be flattened into the map. Otherwise the post carries
        // crashInfo alone.
        if (params != null && params instanceof RequestParamsMap) {
            map = ((RequestParamsMap) params).toMap();
        }

        // The JSON trace is wrapped in 【 】 brackets before it is posted.
        map.put("crashInfo", "【" + crashInfo + "】");
        if (AdSdk.getInstance().isDebug()) {
            Logger.d(TAG, "crash upload url = " + url);
            Logger.d(TAG, "post data = " + new Gson().toJson(params));
            Logger.d(TAG, "post map  = " + map.toString());
        }

        // The post is asynchronous, so the earlier handler is reached only from these callbacks.
        client.post(url, map, new BeanHttpResponseHandler<ApiResponse>(true) {
            @Override
            public void onFailure(RequestHandle requestHandle, Throwable t) {
                if (!requestHandle.isCancelled()) {
                    Logger.w(TAG, t.getMessage());
                }
                // The same handoff appears in onResponse, so the earlier handler runs whether the
                // upload fails or succeeds.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }

            @Override
            public void onResponse(RequestHandle requestHandle, Response<ApiResponse> response) {
                if (AdSdk.getInstance().isDebug()) {
                    String data = new Gson().toJson(response.body());
                    Logger.d(TAG,"crash upload response data " + " = " + data
                            + " code = " + response.code());
                }

                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
