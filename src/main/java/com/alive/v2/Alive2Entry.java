package com.alive.v2;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.quateno.service.daemon.utils.KeepAliveManager;

/**
 * Entry of the keep-alive job (com.obtazo.JobService, scheduled by JobSchedulerManager).
 */
public class Alive2Entry {

    /**
     * Each run of the job starts the daemon service again, in case the system has stopped it.
     */
    public static void onJobStartJob(JobService service, JobParameters params) {
        // The application context outlives this job run, unlike the job service that is passed in.
        KeepAliveManager.getInstance(service.getApplicationContext()).startKeeper();
    }
}
