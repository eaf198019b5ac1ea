/*
 * Keeps a single instance holding the application context and schedules one repeating job that
 * runs com.obtazo.JobService every 15 minutes. Any failure in scheduling is caught and printed,
 * and the result is only logged, so callers are never told whether it worked.
 */
package com.quateno.service.daemon.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.common.android.library_common.logutil.DebugLog;
import com.obtazo.JobService;

/**
 * Schedules the periodic keep-alive job, com.obtazo.JobService.
 */
public class JobSchedulerManager {

    /**
     * A fixed id means only one job of this kind exists at a time.
     */
    private static final int JOB_ID = 1;
    /**
     * 15 minutes, the shortest period JobScheduler allows.
     */
    private static final long JOB_PERIOD_MS = 15 * 60 * 1000L;

    /**
     * Volatile, so the double-checked locking in getJobSchedulerInstance never hands out a
     * half-built instance.
     */
    private static volatile JobSchedulerManager mJobManager;

    private final Context mContext;

    private JobSchedulerManager(Context context) {
        // Keeps the application context so the singleton holds no activity. Only the first
        // caller's context is used, and later contexts are ignored.
        mContext = context.getApplicationContext();
    }

    public static JobSchedulerManager getJobSchedulerInstance(Context context) {
        if (mJobManager == null) {
            synchronized (JobSchedulerManager.class) {
                if (mJobManager == null) {
                    mJobManager = new JobSchedulerManager(context);
                }
            }
        }
        return mJobManager;
    }

    /**
     * JobScheduler exists only from Lollipop (API 21). startJobScheduler does not check the
     * version itself, so callers check it with this method.
     */
    public static boolean isBelowLOLLIPOP() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Scheduling again with the same job id replaces the job already scheduled.
     */
    public void startJobScheduler() {
        try {
            JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, JobService.class));
            builder.setPeriodic(JOB_PERIOD_MS);
            // schedule returns RESULT_SUCCESS or RESULT_FAILURE, and the result only reaches the
            // debug log.
            int result = jobScheduler.schedule(builder.build());
            DebugLog.e("JobSchedulerManager", "schedule: " + (result == JobScheduler.RESULT_SUCCESS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
