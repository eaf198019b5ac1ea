/*
 * Launches Android screens and other apps through intents: feedback email, store page, text and
 * file sharing, browser, social apps, contacts, SMS, the app's settings page, overlay and
 * notification-listener settings, plus launcher shortcuts. Most launches go through
 * startActivitySafe, which adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and swallows
 * exceptions, so failures stay silent. createShortcut builds the app's launch intent tagged with
 * KEY_SHORTCUT. On API 25 and up it also adds a dynamic shortcut, and on O and up it requests
 * pinning instead of sending the legacy install broadcast. The object holds no mutable state, only
 * constants.
 */
package net.brisarex.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi

import java.io.File
import java.util.Collections

import net.brisarex.dp

object IntentUtils {
    /**
     * Extra key put with the Int value 1 on the launch intent that createShortcut wraps, so the
     * started activity can read it from its intent.
     */
    const val KEY_SHORTCUT = "shortcut"

    private const val TAG = "utils.intent"

    /**
     * Generates Java overloads for the defaults. The subject is "Feedback", or "Feedback v2" for
     * titleSuffix "v2". The body starts with an empty line, then contentFirstLine, then version
     * and device details.
     */
    @JvmOverloads
    fun sendEmail(context: Context, email: String, titleSuffix: String? = null, contentFirstLine: String
            = "You can send a bug description or suggestions!") {
        val data = Uri.parse("mailto:" + email)
        val intent = Intent(Intent.ACTION_SENDTO, data)
        var title = "Feedback"
        if (titleSuffix != null)
            title = title + " " + titleSuffix
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        val content = "\n" + contentFirstLine + "\n\n" +
                "VersionCode: ${CommonUtils.selfVersionCode}\n" +
                "VersionName: ${CommonUtils.selfVersionName}\n" +
                "Device Manufacturer: ${android.os.Build.MANUFACTURER}\n" +
                "Device Brand/Model: ${android.os.Build.MODEL}\n" +
                "System Version: ${android.os.Build.VERSION.SDK_INT}"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        // startActivitySafe already catches Exception; this outer catch also covers other
        // Throwables.
        try {
            startActivitySafe(context, intent)
        } catch (t: Throwable) {
        }
    }

    fun openMarket(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=$packageName")
        if (intent.resolveActivity(context.packageManager) != null) { // Make sure Play Store exists on user's device
            startActivitySafe(context, intent)
        } else {
            // No app handles the market: scheme, so the same ACTION_VIEW intent is reused with the
            // web store URL.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivitySafe(context, intent)
        }
    }

    /**
     * Unlike the three-argument overload, sends ACTION_SEND directly without wrapping it in a
     * chooser.
     */
    fun share(context: Context, message: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        startActivitySafe(context, shareIntent)
    }

    fun share(context: Context, title: String, message: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        // Wrapping in createChooser shows a picker titled with title rather than going straight to
        // one target.
        val intent = Intent.createChooser(shareIntent, title)
        startActivitySafe(context, intent)
    }

    fun shareFile(context: Context, path: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        setIntentType(shareIntent, path)
        // Uri.fromFile yields a file: scheme Uri pointing at the given path.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
        startActivitySafe(context, shareIntent)
    }

    fun shareFiles(context: Context, paths: List<String>) {
        // An empty list launches nothing, and a single path reuses the single-file ACTION_SEND
        // path.
        if (paths.isEmpty()) return
        if (paths.size == 1) {
            shareFile(context, paths[0])
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        setIntentType(shareIntent, paths[0])
        val uriList = paths
                .map { File(it) }.map { Uri.fromFile(it) }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uriList))
        startActivitySafe(context, shareIntent)
    }

    /**
     * 设置分享的文件类型: 图片, 视频, 音频, 所有
     */
    fun setIntentType(shareIntent: Intent, path: String) {
        if (FileTypeUtils.isImageFileType(path)) shareIntent.type = "image/*"
        else if (FileTypeUtils.isVideoFileType(path)) shareIntent.type = "video/*"
        else if (FileTypeUtils.isAudioFileType(path)) shareIntent.type = "audio/*"
        else shareIntent.type = "*/*"
    }

    fun openBrowser(context: Context, url: String?) {
        // isEmpty is true for both null and "", so Uri.parse never sees a null url here.
        if (TextUtils.isEmpty(url)) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = Uri.parse(url)
        intent.data = uri
        startActivitySafe(context, intent)
    }

    fun openVideo(context: Context, path: String?) {
        val i = Intent(Intent.ACTION_VIEW)
        i.setDataAndType(Uri.parse(path), "video/*")
        // Starts directly: no NEW_TASK flag is added and no exception is caught, so a missing
        // player surfaces to the caller.
        context.startActivity(i)
    }

    fun openInstagram(context: Context) {
        try {
            val packageManager = context.applicationContext.packageManager
            // getLaunchIntentForPackage returns null when the app is not installed; the !! then
            // throws, and the catch falls back to the website.
            val intent = packageManager.getLaunchIntentForPackage("com.instagram.android")!!
            startActivitySafe(context, intent)
        } catch (e: Exception) {
            IntentUtils.openBrowser(context, "https://instagram.com/")
        }
    }

    fun openFacebook(context: Context) {
        try {
            val packageManager = context.applicationContext.packageManager
            val intent = packageManager.getLaunchIntentForPackage("com.facebook.katana")!!
            startActivitySafe(context, intent)
        } catch (e: Exception) {
            IntentUtils.openBrowser(context, "https://m.facebook.com/")
        }
    }

    /**
     * Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity. Any Exception, such
     * as no matching activity, is dropped, and callers get no result.
     */
    fun startActivitySafe(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun openContact(context: Context, contactId: Int) {
        val contactUri = Uri.parse("${ContactsContract.Contacts.CONTENT_URI}/$contactId")
        val intent = Intent(Intent.ACTION_VIEW, contactUri)
        // When nothing resolves the intent, the method returns without any feedback.
        if (intent.resolveActivity(context.packageManager) != null) { // Make sure contact DB exists on user's device
            IntentUtils.startActivitySafe(context, intent)
        }
    }

    fun shareViaSms(context: Context, number: String, message: String?) {
        val uri = Uri.parse("smsto:$number")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // "sms_body" carries the prefilled text; a null message just leaves the body empty.
        intent.putExtra("sms_body", message)
        try {
            startActivitySafe(context, intent)
        } catch (t: Throwable) {
        }
    }

    // 打开本应用的系统设置详情页
    fun startAppPermission(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package: Uri holding this app's package name, which selects its details page.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        startActivitySafe(context, intent)
    }

    /**
     * 根据图标和标题, 创建启动本应用的桌面快捷方式
     */
    fun createShortcut(context: Context, title: String?, iconDrawable: Drawable?): Boolean {
        // The package name is the shortcut id, so every call targets the same shortcut.
        val id = context.packageName
        var bitmap: Bitmap
        try {
            // A null iconDrawable throws here and the catch returns false.
            bitmap = CommonUtils.drawable2Bitmap(iconDrawable!!, 144.dp())
            // Without a launch intent for this package, no shortcut can be made, so the method
            // returns false.
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?: return false
            intent.putExtra(IntentUtils.KEY_SHORTCUT, 1)
            // On API 25 only the dynamic shortcut is added, and then the legacy broadcast below
            // still runs. On O and up the pin result is returned and the broadcast is skipped.
            // createShortcutAboveN's result is ignored.
            if (Build.VERSION.SDK_INT >= 25) {
                val icon = Icon.createWithBitmap(bitmap)
                val shortcutInfo = ShortcutInfo.Builder(context, id)
                        .setShortLabel(title!!)
                        .setLongLabel(title)
                        .setIcon(icon)
                        .setIntent(intent)
                        .build()
                createShortcutAboveN(context, shortcutInfo)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return createDeskShortcutAboveO(context, shortcutInfo)
                }
            }
            // The legacy broadcast path is used below API 25. It returns true once sent, whether
            // or not a launcher acts on it.
            val shortcut = Intent()
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title)
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap)
            shortcut.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            context.sendBroadcast(shortcut)
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    /**
     * 使用[ShortcutManager.addDynamicShortcuts]添加动态快捷方式, 若数量已达上限,
     * 先用[ShortcutManager.removeDynamicShortcuts]删除最后更改时间最早的快捷方式.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcutAboveN(context: Context, likeShortcut: ShortcutInfo): Boolean {
        // No ShortcutManager service means false.
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)?: return false
        return try {
            val maxCount = shortcutManager.maxShortcutCountPerActivity
            val dynamicShortcuts = shortcutManager.dynamicShortcuts
            // Only at the per-activity limit is the oldest shortcut dropped to make room. The
            // comparator maps the sign of the timestamp difference to -1, 0 or 1, sorting
            // ascending. Timestamps 300, 100, 200 become 100, 200, 300, and the one at 100 is
            // removed.
            if (dynamicShortcuts.size >= maxCount) {
                Collections.sort(dynamicShortcuts) { o1, o2 -> // 根据最后更改时间排序
                    val diff = o1.lastChangedTimestamp - o2.lastChangedTimestamp
                    when {
                        diff == 0L -> 0
                        diff > 0 -> 1
                        else -> -1
                    }
                }
                // removeAt only changes the local list; removeDynamicShortcuts removes the
                // shortcut from the manager.
                dynamicShortcuts.removeAt(0).let {// 移除最后更改时间最早的快捷方式
                    shortcutManager.removeDynamicShortcuts(listOf(it.id))
                }
            }
            // 创建新快捷方式
            shortcutManager.addDynamicShortcuts(listOf(likeShortcut))
            true
        } catch (t: Throwable) {
            // Any Throwable from the manager calls yields false.
            false
        }
    }

    // 添加桌面快捷方式
    @TargetApi(Build.VERSION_CODES.O)
    private fun createDeskShortcutAboveO(context: Context, info: ShortcutInfo): Boolean {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)?: return false
        // true means pinning is supported, even if the shortcut was already pinned or the request
        // threw. false means no manager or no pin support.
        if (shortcutManager.isRequestPinShortcutSupported) {
            val pinnedShortcuts = shortcutManager.pinnedShortcuts
            // 快捷方式已经存在则不再请求固定
            if (!pinnedShortcuts.any { TextUtils.equals(it.id, info.id) }) {
                try {
                    // With a null callback, the app is not told whether the user accepted the pin.
                    shortcutManager.requestPinShortcut(info, null)
                } catch (e: Exception) {
                }
            }
            return true
        }
        return false
    }

    /**
     * @param guideIntent 给予手动打开权限的引导界面
     */
    fun openDrawOnOtherApps(context: Context, guideIntent: Intent? = null) {
        // Below API M nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            if (guideIntent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                // startActivitySafe is bypassed here, so NEW_TASK is added by hand for
                // non-Activity contexts.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                guideIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                try {
                    // startActivities stacks the intents in array order, so the guide screen shows
                    // on top of the settings page.
                    context.startActivities(arrayOf(intent, guideIntent))
                } catch(t: Exception) {
                }
            } else {
                startActivitySafe(context, intent)
            }
        }
    }

    // 打开通知栏权限的系统设置页
    fun openNotificationListenerSettings(context: Context, guideIntent: Intent? = null) {
        // The created intent already has NEW_TASK for non-Activity contexts. Unlike
        // openDrawOnOtherApps, there is no API-level check here.
        val intent = createNotificationListenerSettingsIntent(context)
        if (guideIntent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            try { // 在最近任务中隐藏
                context.startActivities(arrayOf(intent, guideIntent))
            } catch (t: Exception) {
            }
        } else {
            startActivitySafe(context, intent)
        }
    }

    private fun createNotificationListenerSettingsIntent(context: Context): Intent {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        } else {
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        }
        // Callers pass this intent to startActivities directly, so the NEW_TASK flag must already
        // be set here for non-Activity contexts.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
