/*
 * Builds and posts message notifications with a custom layout, but only when the user's preference
 * switches allow it, and remembers the ids of those posted under the IM tag so they can be
 * cancelled together later. One lazily created instance holds the NotificationManager, the
 * context, that id list and a time formatter. showNotification adds to the list, and
 * cancelNotifications and clearAll walk the list and then empty it. Static helpers check whether
 * the app's task or process is in the foreground, and a reflective call collapses the status bar
 * panel.
 */
package com.quateno.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.common.android.library_common.logutil.DebugLog;
import com.briveno.cxdtbz.R;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * notification 管理工具.
 *
 */
public class Utils_Notification {
    /**
     * Created by the first getInstance call and then reused, so it keeps whichever context was
     * passed first.
     */
    private static Utils_Notification instance;
    /** IM消息 */
    public static final String tag_im = UUID.randomUUID().toString();

    private NotificationManager mNotificationManager;
    private Context context;
    /**
     * Ids of notifications posted with tag_im, in posting order, kept until
     * cancelNotifications(tag_im) cancels and clears them.
     */
    private List<Integer> imNotiIds = null;

    /**
     * Formats the posting time as 24-hour "HH:mm" in the default locale, e.g. 14:05, for the
     * layout's time field.
     */
    private SimpleDateFormat sdf;
    public static final int NOTIFY_ID_CALL = 0x11;

    private Utils_Notification(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        imNotiIds = new ArrayList<Integer>();
        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first
     * call's context.
     */
    public static Utils_Notification getInstance(Context context) {
        if (instance == null) {
            synchronized (Utils_Notification.class) {
                if (instance == null) {
                    instance = new Utils_Notification(context);
                }
            }
        }
        return instance;
    }

    /**
     * Used on Android O and later before each post, so the channel exists before the builder
     * refers to it by id.
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public void showNotification(String tag, String title, String content, Intent intent) {
        // Each preference is read with a default of true, so a missing key counts as enabled and
        // only an explicit false stops the post.
        if (!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_remind", true)) {
            return;
        }

        if (!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_exit", true)) {
            return;
        }
        if (!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_exit", true)) {
            return;
        }
        Notification mNotification;
        // From Android O a notification needs a channel, so the channel is created here and the
        // builder uses the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "push";
            String channelName = "push";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(channelId, channelName, importance);
            // No title or text is set on the builder; all visible content comes from the custom
            // layout attached below.
            Notification.Builder builder = new Notification.Builder(context, "push")
                    .setSmallIcon(R.drawable.app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true);
            mNotification = builder.build();
        } else {
            // Before O the deprecated constructor is used; its ticker text is the app name with a
            // suffix appended.
            mNotification = new Notification(
                    R.drawable.app_icon,
                    context.getResources().getString(com.qq.e.R.string.app_name) + "下载中...",
                    System.currentTimeMillis());
        }
        // Sound and vibration are added as default flags with OR, each controlled by its own
        // preference that also defaults to true.
        if (context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_sound", true)) {
            mNotification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_vibration", true)) {
            mNotification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        //自定义 布局
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        contentView.setImageViewResource(R.id.notification_large_icon, R.drawable.app_icon);
        contentView.setTextViewText(com.qb.adsdk.R.id.notification_title, title);
        contentView.setTextViewText(R.id.notification_text, content);
        // Shows the time of posting, not the time the message was sent.
        contentView.setTextViewText(R.id.notification_time, sdf.format(new Date()));

        // The custom view is assigned straight to the notification's field, after build() has run,
        // so it replaces any builder content.
        mNotification.contentView = contentView;

        PendingIntent contentIntent;
        // Casting the millisecond clock to int keeps only its low 32 bits; the value is only a
        // PendingIntent request code, and two posts a millisecond apart get different codes.
        int reqID = (int) System.currentTimeMillis();
        if (intent != null) {
            // A random action makes each intent distinct under Intent.filterEquals, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's
            // PendingIntent. This changes the caller's Intent object.
            intent.setAction(UUID.randomUUID().toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            contentIntent = PendingIntent.getActivity(context, reqID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotification.contentIntent = contentIntent;
        } else {
            // With no intent given, an intent carrying only flags and a random action is wrapped
            // so the notification still has a content intent.
            Intent it = new Intent();
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            it.setAction(UUID.randomUUID().toString());
            PendingIntent notifyPIntent = PendingIntent.getActivity(context, reqID, it, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotification.contentIntent = notifyPIntent;
        }
        // The id is a random int (it can be negative), so each call posts a new notification
        // instead of replacing an earlier one.
        int notificationId = (UUID.randomUUID().hashCode());
        // tag must be non-null, since equals is called on it.
        if (tag.equals(tag_im)) {
            imNotiIds.add(notificationId);
        }
        // Notifications are keyed by the (tag, id) pair, so cancelling one needs the same pair.
        mNotificationManager.notify(tag, notificationId, mNotification);
    }


    /**
     * Only tag_im has a tracked list; any other tag leaves ids null and nothing is cancelled. tag
     * must be non-null.
     */
    public void cancelNotifications(String tag) {
        List<Integer> ids = null;
        if (tag.equals(tag_im)) {
            ids = imNotiIds;
        }
        if (ids != null) {
            int len = ids.size();
            for (int i = 0; i < len; i++) {
                // Cancels with the same tag used to post, so the (tag, id) pairs match.
                mNotificationManager.cancel(tag, ids.get(i));
            }
            // Emptied after cancelling, so calling this a second time does nothing.
            ids.clear();
        }

    }


    /**
     * 取消指定 ID 的通知
     */
    public void clearNotification(int notifityId) {
        // cancel(int) matches only notifications posted without a tag, so it does not reach those
        // posted by showNotification with a tag.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(notifityId);
        }
    }


    /**
     * 清空通知栏
     */
    public void clearAll() {
        // Removes only the IM notifications tracked by this instance.
        cancelNotifications(tag_im);
    }

    /**
     * 打印前台任务的 Activity 和应用名
     */
    public void checkAppIsRunning() throws Exception {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // get(0) throws if the task list is empty; that exception, and NameNotFoundException from
        // getPackageInfo, propagate to the caller.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
        String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo foregroundAppPackageInfo = pm.getPackageInfo(
                foregroundTaskPackageName, 0);
        String foregroundTaskAppName = foregroundAppPackageInfo.applicationInfo
                .loadLabel(pm).toString();

        // Logs the top activity's class name and then the app label of its package.
        DebugLog.v("#### ->" + foregroundTaskInfo.topActivity.getClassName());
        DebugLog.v("#### ->" + foregroundTaskAppName);
    }

    /**
     * 判断应用是否在前台
     */
    public static boolean isAppOnForeground(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        // Returns false when no task is reported; otherwise compares the top activity's package in
        // the most recent task with this app's package.
        return tasksInfo.size() > 0
                && TextUtils.equals(mContext.getPackageName(), tasksInfo.get(0).topActivity.getPackageName());
    }

    /**
     * 判断应用是否在后台
     */
    public static boolean isBackground(Context cxt) {
        try {
            ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                // Only the process whose name equals the package name is checked, so a secondary
                // process such as "pkg:remote" is never matched.
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // The name of the process that this object is associated with.
                    if (appProcess.processName.equals(cxt.getPackageName())) {
                        int appProcess_imp = appProcess.importance;
                        DebugLog.i(cxt.getPackageName(), "此appimportace =" + appProcess_imp + ",context.getClass().getName()=" + cxt.getClass().getName());
                        // Any importance other than IMPORTANCE_FOREGROUND, including visible or
                        // service, counts as background.
                        if (appProcess_imp != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            DebugLog.i(cxt.getPackageName(), "处于后台" + appProcess.processName);
                            return true;
                        } else {
                            DebugLog.i(cxt.getPackageName(), "处于前台" + appProcess.processName);
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the process list is null, no process matches, or an exception was caught,
        // so background is reported as false in all three cases.
        return false;
    }

    // 通过反射调用 StatusBarManager 的 collapse 或 collapsePanels 方法收起状态栏
    public void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            // On API 16 and below the method is named collapse; from 17 on it is collapsePanels.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            // Any failure, such as a missing method or a denied call, is printed and swallowed, so
            // the status bar just stays as it is.
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
