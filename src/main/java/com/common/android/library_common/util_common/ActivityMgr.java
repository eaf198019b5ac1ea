/*
 * Tracks the app's activities in a static Stack held by a lazily created singleton, and finishes
 * some or all of them on request. Static helpers query or move tasks through the system
 * ActivityManager and can end the process. The stack is created only by add or push, so most other
 * members dereference it directly and rely on one of those having run first. The single-element
 * accessors are synchronized on the instance. The finish and exit helpers are not, and they call
 * back into remove and size.
 */
package com.common.android.library_common.util_common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.logutil.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * 功能描述:activity栈管理器
 */
public class ActivityMgr {
    private static final String TAG = ActivityMgr.class.getSimpleName();


    /**
     * Static, so it is shared by every caller in the process; it stays null until the first add or
     * push.
     */
    private static Stack<Activity> stack;
    /**
     * Created on first getInstance call and reused afterwards.
     */
    private static ActivityMgr instance;

    /**
     * Private so instances come only from getInstance.
     */
    private ActivityMgr() {

    }

    /**
     * Appends at the top of the stack, exactly like push, and returns the argument so calls can be
     * chained.
     */
    public synchronized Activity add(Activity e) {
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(e);
        DebugLog.d("activityStack size---->" + stack.size());

        return e;
    }

    public static ActivityMgr getInstance() {
        if (instance == null) {
            instance = new ActivityMgr();
        }
        return instance;
    }

    public Stack<Activity> getStack() {
        return stack;
    }

    /**
     * 功能描述:结束栈中不是指定Activity实例的项
     */
    public void finishAllExcept(Activity activity) {
        // Every element other than the given activity is finished and removed.
        if (stack != null) {
            for (int i = 0; i < stack.size(); i++) {
                Activity ac = stack.get(i);
                if (ac != activity) {
                    // The activity is finished first and then dropped from the stack.
                    ac.finish();
                    remove(ac);
                    // Removing shifts the next element into index i, so stepping back keeps it
                    // from being skipped. Example: [A,B,C] keeping B: A goes (i back to -1, then
                    // 0), B is kept, C at index 1 goes, leaving [B].
                    i--;
                }
            }

        }
    }

    public boolean empty() {
        return stack.empty();
    }

    /**
     * Like pop below, throws EmptyStackException when the stack holds nothing.
     */
    public synchronized Activity peek() {
        return stack.peek();
    }

    public synchronized Activity pop() {
        return stack.pop();
    }

    public synchronized Activity push(Activity o) {
        if (stack == null) {
            stack = new Stack<>();
        }
        Activity e = stack.push(o);
        DebugLog.d("push size--->" + stack.size());
        return e;
    }

    /**
     * Index 0 is the oldest entry at the bottom; the last index is the top.
     */
    public synchronized Activity remove(int i) {
        return stack.remove(i);
    }

    public synchronized boolean remove(Activity o) {
        return stack.remove(o);
    }

    public synchronized boolean removeAll(Collection<Activity> c) {
        return stack.removeAll(c);
    }

    /**
     * Returns the 1-based distance from the top, or -1 if absent. For [A,B,C] with C on top,
     * search(C)=1 and search(A)=3.
     */
    public synchronized int search(Activity o) {
        return stack.search(o);
    }

    public synchronized int size() {
        return stack.size();
    }

    public synchronized boolean contains(Activity object) {
        return stack.contains(object);
    }

    public synchronized Activity get(int location) {
        return stack.get(location);
    }

    /**
     * 功能描述:判断当前activity是否在顶部
     */
    public boolean isTopActivity(Activity activity) {
        boolean flag = false;
        if (activity != null) {
            // Compares by identity with the top entry; a null argument yields false without
            // touching the stack.
            if (activity == stack.peek()) {
                flag = true;
            } else
                flag = false;
        }
        DebugLog.v(" isTopActivity -- " + activity + " -- is" + flag);
        return flag;

    }

    /**
     * 功能描述:结束指定Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Drops the reference before finishing, so the stack no longer lists it even if finish
            // triggers other callbacks.
            stack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 功能描述:移除指定Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            stack.remove(activity);
        }
    }

    /**
     * 功能描述:结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (stack != null)
            // 遍历副本，避免遍历时移除元素
            for (Activity activity : new ArrayList<>(stack)) {
                // Requires the exact runtime class, so subclasses of cls are not matched.
                if (activity.getClass().equals(cls)) {
                    stack.remove(activity);
                    finishActivity(activity);
                }
            }
    }

    /**
     * 功能描述:结束所有Activity
     */
    public void finishAllActivity() {
        try {
            // Counts down from the newest entry; finishActivity removes index i, which leaves
            // every lower index unchanged.
            for (int i = size() - 1; i >= 0; i--) {
                DebugLog.d("  ???? size-->" + size());
                if (stack.get(i) != null) {
                    DebugLog.d(" finish activityStack " + i + ":-->" + stack.get(i).getClass().getName());
                    finishActivity(stack.get(i));
                } else {
                    DebugLog.d(" finish activityStack  null " + i + ":-->" + stack.get(i).getClass().getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.d("  ???? size-->" + size());
        // Clears whatever is left, for example null slots or entries skipped after an exception.
        stack.clear();
    }

    /**
     * 功能描述:退出应用程序
     */
    public void AppExit(Boolean isBackground) {
        // With isBackground false the process ends through System.exit(0) in finally, whether
        // finishing succeeded or not; with true only the activities are finished.
        try {
            finishAllActivity();

        } catch (Exception e) {
            if (!isBackground) {
                System.exit(0);
            }
        } finally {
            if (!isBackground) {
                System.exit(0);
            }
        }
    }

    /**
     * 获取正在执行的Activity数量
     */
    public static void getRunningActivityNum(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Asks the system for up to 30 tasks and logs each task's base and top activity class
        // names.
        List<ActivityManager.RunningTaskInfo> runInfo = activityManager
                .getRunningTasks(30);
        DebugLog.e("runInfo:--->" + runInfo.size());
        for (int i = 0; i < runInfo.size(); i++) {
            ActivityManager.RunningTaskInfo info = runInfo.get(i);
            DebugLog.e("runInfo:base--->" + info.baseActivity.getClassName());
            DebugLog.e("runInfo:top--->" + info.topActivity.getClassName());
        }
    }

    /**
     * 获取已经启动的指定名称的Activity
     *
     * @param mAClassName Activity的ClassName
     */
    public static ActivityManager.RunningTaskInfo getRunningActivityByName(
            Context mContext, String mAClassName) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runInfo = activityManager
                .getRunningTasks(30);
        ActivityManager.RunningTaskInfo mInfo = null;
        for (int i = 0; i < runInfo.size(); i++) {
            ActivityManager.RunningTaskInfo info = runInfo.get(i);
            // Matches on the task's base activity class name, and the first hit stops the loop;
            // the method returns null when nothing matches.
            if ((info.baseActivity.getClassName()).equals(mAClassName)) {
                mInfo = info;
                break;
            }
            DebugLog.d("runInfo:--->" + info.baseActivity.getClassName());
        }
        return mInfo;
    }

    /**
     * 将指定的任务调用到前台
     *
     * @param taskId 任务id
     */
    public static void moveTaskToFront(Context mContext, int taskId) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // MOVE_TASK_WITH_HOME brings the home task forward along with the chosen task.
        activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
    }

    /**
     * 退出程序
     */
    public static void exitAll(Context context) {
        // Starts the home screen in a new task so the user lands there before the process is
        // killed.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        System.exit(0);
    }

    /**
     * 获取 topActivity
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests only the most recent task and returns its top activity class name, or null when
        // the list is null or empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

        if (runningTaskInfos != null && runningTaskInfos.size() > 0)
            return runningTaskInfos.get(0).topActivity.getClassName();
        else
            return null;
    }
}
