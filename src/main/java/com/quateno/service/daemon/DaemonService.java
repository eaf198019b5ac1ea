package com.quateno.service.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.common.android.library_common.logutil.DebugLog;

/**
 * 守护服务: started by KeepAliveReceiver and KeepAliveManager to keep the app's process running.
 */
public class DaemonService extends Service {

    private static final String TAG = "DaemonService";

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding returns null, so nothing can bind.
        return null;
    }

    /**
     * START_STICKY asks the system to create the service again after it has killed the process.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is not read, so a null intent on a sticky restart does no harm here.
        DebugLog.e(TAG, "onStartCommand");
        return START_STICKY;
    }
}
