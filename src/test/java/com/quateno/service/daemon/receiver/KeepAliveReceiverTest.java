package com.quateno.service.daemon.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.briveno.cxdtbz.AppTestRunner;
import com.quateno.activity.LaunchActivity;
import com.quateno.service.daemon.DaemonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The manifest's keep-alive receiver: a network broadcast starts the daemon service unless the app has a task. */
@RunWith(AppTestRunner.class)
public class KeepAliveReceiverTest {

    @Test
    public void connectivityBroadcastStartsDaemonOnlyWhenAppHasNoTask() {
        Application app = RuntimeEnvironment.getApplication();
        // No running tasks are set yet, so the app counts as having no task.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so idle it before checking.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task whose base activity is the app's own launch screen marks the app as alive.
        task.baseActivity = new ComponentName(app, LaunchActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the app is alive: no daemon start", shadowOf(app).getNextStartedService());
    }
}
