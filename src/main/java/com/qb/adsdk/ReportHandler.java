/*
 * Buffers ad event JSON in a local database and uploads it in batches. enqueueEvent inserts each
 * event on the "ad-report-thread" worker. When insertEvent's returned count reaches the batch
 * size, it asks for a flush at once; otherwise it schedules one after the configured interval.
 * Flushes run on the "ad-report-send" thread when message 0x100 reaches handleMessage. dbLock
 * serialises database access between the two threads.
 */
package com.qb.adsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.filter.QBAdLog;

import freelifer.smart.http.HttpOrOkHttpClient;

public class ReportHandler implements Handler.Callback {


    /**
     * Has no callback; it is used only to run posted Runnables on the worker thread.
     */
    private Handler workerHandler;
    private Handler sendHandler;
    private final Object dbLock = new Object();
    private Context context;

    public ReportHandler(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("ad-report-thread");
        thread.start();
        workerHandler = new Handler(thread.getLooper());

        HandlerThread uploadThread = new HandlerThread("ad-report-send");
        uploadThread.start();
        // Messages on this handler are dispatched to this object's handleMessage on the send
        // thread.
        sendHandler = new Handler(uploadThread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 0x100 is the only message this class sends. Returning true marks every message as
        // handled, including any others.
        if (msg.what == 0x100) {
            flushEvents();
        }
        return true;
    }

    /**
     * Runs synchronously on the send thread, and exceptions propagate to flushEvents. eventsData
     * is inserted unchanged as the value of "datas", so it must already be valid JSON. Only status
     * 200 counts as success.
     */
    private boolean upload(String eventsData) {
        String url = HttpConfig.getInstance().getEventUploadUrl();
        if(QBAdLog.isDebug()){
            QBAdLog.d("new事件上报url {} ",url);
            QBAdLog.d("new事件上报数据 {} ",eventsData);
        }
        String bodyJson ="{\"datas\":"+eventsData+"}";
        HttpOrOkHttpClient client = httpClient;
        HttpOrOkHttpClient.HttpRequest request = new HttpOrOkHttpClient.HttpJsonRequest();
        request.setUrl(url);
        request.setHeader(AdSdk.getInstance().getHttpClientHeader());
        request.setMethod(1);
        request.setBody(bodyJson.getBytes());
        HttpOrOkHttpClient.HttpResponse response = client.execute(request);
        String responseBodyString = response.body().string();
        int code = response.getStatusCode();
        QBAdLog.d("ReportHandler#run: code = {} body = {}", code, responseBodyString);
        return code == 200;
    }
    private HttpOrOkHttpClient httpClient =new HttpOrOkHttpClient();

    /**
     * Events are dropped when adCfg exists and open is false. With no adCfg, a batch size of 50
     * and an interval of 10 seconds apply. For example, with batch 20, the insert that returns 20
     * triggers an immediate flush.
     */
    public void enqueueEvent(final String eventJson) {
        final AdPolicyConfig.AdCfg adCfg = AdSdk.getInstance().getAdCfg();
        QBAdLog.d("ReportHandler#enqueueEventMessage:{} ",adCfg);
        boolean flag = true;
        if(adCfg!=null&&!adCfg.open){
            flag = false;
        }
        if(!flag){
            return;
        }
        final int batchSize = adCfg==null?50:adCfg.batch;
        final int interval = adCfg==null?10:adCfg.internal;
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                int n;
                synchronized (dbLock) {
                    n = AdDatabaseHelper.getInstance(context).insertEvent(eventJson);
                }
                if (n >= batchSize) {
                    sendHandler.sendEmptyMessage(0x100);
                } else if (!sendHandler.hasMessages(0x100)) {
                    sendHandler.sendEmptyMessageDelayed(0x100, interval * 1000);
                }
            }
        });
    }

    /**
     * Returns at once when there is no network, and no later flush is scheduled here. A new flush
     * is triggered only by a later enqueueEvent call.
     */
    private void flushEvents() {
        if (!isNetworkAvailable(context)){
            return;
        }

        // 100 only lets the loop start. After each successful upload, left takes the value
        // returned by deleteEvents, and the loop repeats while it is above 0.
        int left = 100;
        while (left > 0) {
            final String[] eventData;
            synchronized (dbLock) {
                // Takes at most 50 pending rows per request. A null result means nothing is
                // pending.
                eventData = AdDatabaseHelper.getInstance(context).queryEvents(50);
            }
            if (null == eventData) {
                return;
            }

            String errorMsg = "";
            boolean uploaded = false;

            try {
                uploaded = upload(eventData[1]);
            } catch (Exception e) {
                errorMsg = "Exception: " + e.getMessage();
            }

            if (uploaded) {
                // eventData[0] selects the sent rows to delete and eventData[1] is the JSON
                // payload; the delete runs under dbLock.
                synchronized (dbLock) {
                    left = AdDatabaseHelper.getInstance(context).deleteEvents(eventData[0]);
                }
                QBAdLog.d("Events flushed. [left = {}]", left);
            } else {
                // A failed upload ends the loop and leaves the rows stored for the next flush.
                left = 0;
                QBAdLog.d("Events flushed failure {}",errorMsg);
            }
        }
    }

    /**
     * Looks up androidx ContextCompat by reflection. If the class is absent or the call throws,
     * this returns true, so only a definite non-granted result returns false.
     */
    public static boolean checkPermission(Context context, String permission) {
        Class<?> contextCompat = null;
        try {
            contextCompat = Class.forName("androidx.core.content.ContextCompat");
        } catch (Exception e) { }
        if (contextCompat == null) {
            try {
                contextCompat = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception e) { }
        }
        if (contextCompat == null) {
            return true;
        }

        try {
            int result = (Integer) contextCompat.getMethod("checkSelfPermission", Context.class, String.class).invoke(null, context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                String warning = "You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                        "<uses-permission android:name=\"" + permission + "\" />";
                QBAdLog.e(warning);
                return false;
            }
            return true;
        } catch (Exception e) {
            QBAdLog.e(e,"");
        }

        return true;
    }
    /**
     * On API 23 and above, this needs an active network with Wi-Fi, cellular, Ethernet or VPN
     * transport. Older versions use NetworkInfo.isConnected. A missing permission or any exception
     * reports no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (!checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= 23) {
                Network network = cm.getActiveNetwork();
                if (network == null) {
                    return false;
                }

                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                if (nc == null) {
                    return false;
                }

                return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);

            } else {

                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        } catch (Exception e) {
            QBAdLog.e(e,"");
        }

        return false;
    }
}
