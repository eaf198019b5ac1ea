/*
 * Passes each scheduled job start to Alive2Entry and returns false, which tells the system the
 * job's work is already finished.
 */
package com.obtazo;

import android.app.job.JobParameters;

import com.alive.v2.Alive2Entry;

public class JobService extends android.app.job.JobService {
    private static final String TAG = "ALIVE2." + JobService.class.getSimpleName();


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Alive2Entry.onJobStartJob(this, jobParameters);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

}
