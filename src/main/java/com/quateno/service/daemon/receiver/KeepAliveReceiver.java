package com.quateno.service.daemon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.DebugLog;
import com.quateno.service.daemon.DaemonService;
import com.quateno.service.daemon.utils.SystemUtils;

/**
 * 接收系统广播，APP不在运行时重新启动守护服务
 */

public class KeepAliveReceiver extends BroadcastReceiver {

    private static final String TAG = "AliveBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DebugLog.isDebuggable()) {
            DebugLog.e(TAG + "---->接收到的系统广播：" + action);
        }
        getNetworkBroadcast(context, intent);
        boolean ALIVE = SystemUtils.isAPPALive(context, SApplication.getContext().getPackageName());
        if (ALIVE) {
            DebugLog.e(TAG + "---->APP还是活着的");
        } else {
            try {
                Intent alive = new Intent(context, DaemonService.class);
                context.startService(alive);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DebugLog.e(TAG + "---->复活进程(APP)");
        }
    }

    private void getNetworkBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    DebugLog.e("wifi关闭");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    DebugLog.e("wifi开启");
                    break;
            }
        }
        boolean isWifiOn = false;
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                isWifiOn = state == NetworkInfo.State.CONNECTED;
                if (isWifiOn) {
                    DebugLog.e("设备连接到一个有效WIFI路由器");
                }
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean isConnected = gprs != null && gprs.isConnected();
            if (isConnected) {
                DebugLog.e("移动网络打开");
            } else {
                DebugLog.e("移动网络关闭");
            }
        }
    }

}
