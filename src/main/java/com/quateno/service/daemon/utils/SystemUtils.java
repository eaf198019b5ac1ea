package com.quateno.service.daemon.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * System state checks for the keep-alive code.
 */
public class SystemUtils {

    /**
     * Whether the app is running for the user: a task of it (an activity stack) exists. A process
     * woken only for a broadcast or a service has no task and counts as not alive.
     */
    public static boolean isAPPALive(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at up to 100 tasks. On newer Android versions getRunningTasks returns only the
            // caller's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
            if (tasks != null) {
                for (ActivityManager.RunningTaskInfo task : tasks) {
                    if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no task matches and after any exception.
        return false;
    }
}
