/*
 * Builds one shared OkHttpClient whose first interceptor stamps each request with identity headers
 * and a signature and reports failures on the EventBus, followed by a logging interceptor.
 * interceptJavaRequestUrl refills the static FinalDataBase values when they are empty, adds
 * headers, then signs the sorted query or JSON body parameters. LogInterceptor separately times
 * and logs responses, and isNetworkReachable checks the active network. The static cache fields
 * read SApplication.getContext() at class load, so the application context must exist before this
 * class is first used.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_Md5;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class OkHttp3Utils {
    private static final String TAG = "okhttp";
    private static final String METHOD_POST = "POST";
    private static final String METHOD_GET = "GET";
    private static OkHttpClient mOkHttpClient;
    private static Gson gson;
    private static File cacheDirectory = new File(SApplication.getContext().getCacheDir().getAbsolutePath(), "MyCache");
    /**
     * A 10 MiB (1024*1024*10 = 10,485,760 bytes) response cache kept in a "MyCache" folder under
     * the app cache directory.
     */
    private static Cache cache = new Cache(cacheDirectory, 1024 * 1024 * 10);

    /**
     * Built on the first call and reused afterwards; gson is created at the same moment, so it
     * stays null until then.
     */
    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // MyIntercepter is added before the logging interceptor, so the logger sees the
            // request after its headers and sign are added.
            builder.addInterceptor(new MyIntercepter())
                   .connectTimeout(30L, TimeUnit.SECONDS)
                   .writeTimeout(30L, TimeUnit.SECONDS)
                   .readTimeout(30L, TimeUnit.SECONDS)
                   .cache(cache);
            //打印retrofit日志
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Full bodies are logged only when the app's debuggable flag is set; otherwise the
            // logger runs at level NONE.
            boolean debuggable = (SApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(interceptor);
            mOkHttpClient = builder.build();
            gson = new Gson();
        }
        return mOkHttpClient;
    }

    /**
     * Signs each request, then posts an ET_TokenLogic network-invalid event for non-200 responses,
     * connection failures and timeouts.
     */
    private static class MyIntercepter implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            String url = oldRequest.url().toString();
            String action = oldRequest.url().encodedPath();

            Request newRequest = interceptJavaRequestUrl(oldRequest);
            Response response = null;
            try {
                response = chain.proceed(newRequest);
                // A non-200 response is still returned; only the event is posted, described as
                // e.g. "(/api/user:500)" from the encoded path and status code.
                if (response.code() != 200) {
                    ET_TokenLogic errorLogic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                    errorLogic.setErrorDesc("(" + action + ":" + response.code() + ")");
                    EventBus.getDefault().post(errorLogic);
                }
            } catch (ConnectException e) {
                e.printStackTrace();
                ET_TokenLogic errorLogic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                errorLogic.setErrorDesc("(" + action + ")");
                EventBus.getDefault().post(errorLogic);
                throw e;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                ET_TokenLogic errorLogic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                errorLogic.setErrorDesc("(" + action + ")");
                EventBus.getDefault().post(errorLogic);
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            return response;
        }
    }

    private static Request interceptJavaRequestUrl(Request oldRequest) {
        long timestamp_ten = System.currentTimeMillis() / 1000;
        String timestamp = timestamp_ten + "";

        //静态变量app_token,app_uid 为空的时候重新填充值
        if (TextUtils.isEmpty(FinalDataBase.app_channel)) {
            // An empty channel reloads channel, device id and version name together, so these are
            // filled once and then reused from the static fields.
            FinalDataBase.app_channel = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
            FinalDataBase.app_deviceid = Utils_Common.getDeviceId(SApplication.getContext());
            FinalDataBase.app_versionname = Utils_Common.getVersionName(SApplication.getContext());
        }
        if (TextUtils.isEmpty(FinalDataBase.app_token)) {
            // An empty token reloads token, uid and user creation time from the "USER_INFO"
            // preferences, each defaulting to an empty string.
            Utils_SharedPreferences userInfo_sp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
            FinalDataBase.app_token = userInfo_sp.getString("S_USER_TOKEN", "");
            FinalDataBase.app_uid = userInfo_sp.getString("S_USER_PASSPORTID", "");
            FinalDataBase.app_createusertime = userInfo_sp.getString("CREATE_USER_TIME", "");
        }
        // The device id is fetched again when it is empty or equals the fixed string checked here.
        if (TextUtils.isEmpty(FinalDataBase.app_deviceid) || "ffffffffffffffffffffffff".equals(FinalDataBase.app_deviceid)) {
            FinalDataBase.app_deviceid = Utils_Common.getDeviceId(SApplication.getContext());
        }

        // ts carries milliseconds and requestId a fresh random UUID, so both differ per request;
        // device and osVersion hold the same BRAND-MODEL-SDK-RELEASE text. None of these headers
        // enters the sign.
        Request request = oldRequest.newBuilder().addHeader("token", FinalDataBase.app_token)
                .addHeader("uid", FinalDataBase.app_uid)
                .addHeader("channel", FinalDataBase.app_channel)
                .addHeader("platform", "android")
                .addHeader("appId", "YOUR_APP_ID")
                .addHeader("ts", String.valueOf(System.currentTimeMillis()))
                .addHeader("deviceCode", FinalDataBase.app_deviceid)
                .addHeader("appVersion", FinalDataBase.app_versionname)
                .addHeader("device", Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE)
                .addHeader("osVersion", Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE)
                .addHeader("requestId", UUID.randomUUID().toString())
                .addHeader("userCreateTime", FinalDataBase.app_createusertime)
                .build();

        Set<String> keySet;
        // TreeMap keeps parameter names in ascending order, which fixes the order in which values
        // are joined for the sign.
        Map<String, String> treeMap = new TreeMap<>();

        StringBuilder signTemp = new StringBuilder();

        if (METHOD_GET.equals(request.method())) {
            HttpUrl httpUrl = request.url();
            keySet = httpUrl.queryParameterNames();
            for (String key : keySet) {
                // For a repeated query name only its first value is used.
                treeMap.put(key, httpUrl.queryParameterValues(key).get(0));
            }
        } else {
            RequestBody body = request.body();
            // The body is written into a local buffer so its text can be read for signing.
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // The charset comes from the content type when it names one, else UTF-8.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }

            String json = buffer.readString(charset);
            try {
                JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);

                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    // 取出value值
                    JsonElement element = entry.getValue();
                    // Strings and numbers add their plain text; nested objects, arrays and JSON
                    // null add their JSON text, so {"ids":[1,2]} gives the value "[1,2]".
                    String value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                    treeMap.put(entry.getKey(), value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Set<String> keyArrays = treeMap.keySet();
        // Values are trimmed and joined in key order: with b=1 and a=2 the text is "21", while for
        // URLs containing adsdk/api/control/cfg each key precedes its value, giving "a2b1".
        for (String key : keyArrays) {
            String value = treeMap.get(key).trim();
            if (request.url().toString().contains("adsdk/api/control/cfg")) {
                signTemp.append(key).append(value);
            } else {
                signTemp.append(value);
            }
        }
        String sign = signTemp.toString();
        // The joined text goes through Utils_Md5.MD5Sign and is upper-cased.
        String signValue = Utils_Md5.MD5Sign(sign).toUpperCase();
        Request newRequest;

        // The cfg URL receives the sign as a query parameter; every other request gets it as a
        // sign header.
        if (request.url().toString().contains("adsdk/api/control/cfg")) {
            HttpUrl url = request.url()
                    .newBuilder()
                    .addQueryParameter("sign", signValue)
                    .build();
            newRequest = request.newBuilder()
                    .url(url)
                    .build();
        } else {
            newRequest = request.newBuilder()
                    .addHeader("sign", signValue)
                    .build();
        }
        return newRequest;
    }

    /**
     * Logs each call's URL, response body and elapsed time; getOkHttpClient does not add it.
     */
    public static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            DebugLog.v("okhttp", "------------------start" + "--------------------");
            long t1 = System.nanoTime();
            Response response = null;
            try {
                response = chain.proceed(chain.request());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            long t2 = System.nanoTime();

            MediaType mediaType = response.body().contentType();
            // string() consumes the body, so the response is rebuilt below with a new body from
            // the same text and media type, letting later readers still get the content.
            String content = response.body().string();
            DebugLog.i("okhttp", "response body:" + (request.url().url().toString() + "\ncontent:" + content));

            // Elapsed nanoseconds are divided by 1e6, so 12,345,678 ns prints "12.3ms".
            DebugLog.v("okhttp", "------------------end in " + String.format(Locale.getDefault(), "%.1fms", (t2 - t1) / 1e6d) + "--------------------");

            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    }


    /**
     * 判断网络是否可用
     *
     * @param context Context对象
     */
    public static Boolean isNetworkReachable(Context context) {
        // Returns false when there is no active network, otherwise whether the active one is
        // available.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        if (current == null) {
            return false;
        }
        return (current.isAvailable());
    }


}
