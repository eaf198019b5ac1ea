package com.quateno.service.daemon.utils;

import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.logutil.DebugLog;
import com.quateno.service.daemon.DaemonService;

public class KeepAliveManager {
    public interface KeepAliveManagerStatusListener {
        void onUserPresent();
    }


    private static KeepAliveManagerStatusListener listener;
    private static Context context;
    private static volatile KeepAliveManager instance = null;

    private ScreenManager mScreenManager;
    private JobSchedulerManager mJobManager;


    private ScreenReceiverUtil mScreenListener;


    private KeepAliveManager() {

    }


    public static KeepAliveManager getInstance(Context cxt) {
        context = cxt;
        // 双重检索，支持高并发下保证单例
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    instance = new KeepAliveManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        init(null);
    }

    public void init(KeepAliveManagerStatusListener mListener) {
        this.listener = mListener;
        //screen receiver:
        mScreenListener = new ScreenReceiverUtil(context);
        mScreenManager = ScreenManager.getScreenManagerInstance(context);
        mScreenListener.setScreenReceiverListener(mScreenListenerer);
        //JobScheduler
        if (!JobSchedulerManager.isBelowLOLLIPOP()) {
            mJobManager = JobSchedulerManager.getJobSchedulerInstance(context);
            mJobManager.startJobScheduler();
        }
    }

    public void startKeeper() {
        startDaemonService();
    }

    public void stopKeeper() {
        stopDaemonService();
    }

    public void stopScreenListenerOnDestroy() {
        if (mScreenListener != null) {
            mScreenListener.stopScreenReceiverListener();
        }
    }


    /**
     * 启动service
     */
    private void startDaemonService() {
        try {
            DebugLog.e("service", "startDaemonService");
            Intent i = new Intent(context, DaemonService.class);
            context.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止service
     */
    private void stopDaemonService() {
        Intent i = null;
        try {
            i = new Intent(context, DaemonService.class);
            context.stopService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private ScreenReceiverUtil.SreenStateListener mScreenListenerer = new ScreenReceiverUtil.SreenStateListener() {
        @Override
        public void onSreenOn() {
            // 亮屏的时候finish掉Activity
            mScreenManager.finishActivity();
        }

        @Override
        public void onSreenOff() {
            DebugLog.e("screen off");
            if (listener != null)
                listener.onUserPresent();
        }

        @Override
        public void onUserPresent() {

        }

    };


}
