/*
 * Holds a process-wide list of activity hooks. Each call to applyActivityOnCreateHook runs every
 * registered hook on the given activity, in registration order.
 */
package net.ellalix

import androidx.appcompat.app.AppCompatActivity

object ComponentHooker {
    private val activityHooks = ArrayList<ActivityHook>(4)

    @JvmStatic
    fun registerActivityHook(activityHook: ActivityHook) {
        // There is no duplicate check, so a hook registered twice runs twice for each activity.
        activityHooks.add(activityHook)
    }

    @JvmStatic
    fun applyActivityOnCreateHook(activity: AppCompatActivity) {
        for (activityHook in activityHooks) {
            activityHook.onActivityCreate(activity)
        }
    }

    interface ActivityHook {
        fun onActivityCreate(activity: AppCompatActivity)
    }
}
