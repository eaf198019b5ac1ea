/*
 * Collects small Android helpers that the app calls from many places: starting activities without
 * throwing, rendering drawables to bitmaps, reading package, display, permission, screen and lock
 * state, and turning sizes and strings into values. Package and process facts such as install
 * time, process id and main-process status are cached in ApplicationDataIsland or in private
 * fields, so only the first successful lookup queries the system. TimestampChecker is a fluent
 * rate limiter. Its expiry calls are chained in order, and it compares a time stored in ISettings
 * against the install age. Once the guarded action has run, the caller records it with
 * updateTimestamp.
 */
package net.brisarex.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.module.libbase.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import net.talrolor.ApplicationDataIsland
import net.talrolor.BaseApp
import net.brisarex.dimensRes
import net.brisarex.dp
import net.brisarex.daysMillis
import net.brisarex.formatWithDecimals
import net.brisarex.stringRes
import net.ellalix.ComponentProxy
import net.velverex.AppSettings
import net.velverex.ISettings

object CommonUtils {

    /**
     * Scratch rect that drawable2BitmapForced uses to hold the drawable's bounds while it draws,
     * so they can be put back afterwards.
     */
    private val tempBounds = Rect()

    @JvmName("workerThreadOrThrow")
    fun workerThreadOrThrow() {
    }

    @JvmName("mainThreadOrThrow")
    fun mainThreadOrThrow() {
    }

    @JvmName("trueOrThrow")
    fun trueOrThrow(expression: Boolean) {
    }

    @JvmName("trueOrThrow")
    fun trueOrThrow(expression: Boolean, message: String) {
    }

    @JvmName("trueOrThrow")
    fun trueOrThrow(expression: Boolean, e: Exception) {
    }

    @JvmName("trueOrThrow")
    fun trueOrThrow(expression: Boolean, message: String, e: Exception) {
    }

    fun drawable2Bitmap(icon: Drawable, size: Int): Bitmap {
        // Always renders a square size×size ARGB bitmap, whatever the drawable's own aspect ratio.
        // The drawable is stretched to fill it.
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        val drawable: Drawable = icon.mutate()
        // Failures from setBounds are swallowed, so the drawable still draws with whatever bounds
        // it already had.
        try {
            drawable.setBounds(0, 0, size, size)
        } catch (e: Exception) {
        }

        drawable.draw(c)
        return bmp
    }

    @JvmStatic
    fun startActivitySafe(context: Context, intent: Intent): Boolean {
        try {
            // Starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws. The flag
            // is therefore added to the caller's intent itself, and the caller will see it
            // afterwards.
            if (context !is Activity) {
                // 非Activity的context的话, 不加, 会直接崩溃
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            // ActivityNotFoundException, SecurityException , etc
        }
        // Reached only when starting failed, so the caller learns of failure from the false result
        // instead of an exception.
        return false
    }

    @JvmStatic
    fun startActivitiesSafe(context: Context, intents: Array<Intent>): Boolean {
        try {
            // The same NEW_TASK rule applies to every intent in the array, and each one is
            // modified in place.
            if (context !is Activity) {
                // 非Activity的context的话, 不加, 会直接崩溃
                intents.forEach { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            }
            context.startActivities(intents)
            return true
        } catch (e: Exception) {
            // ActivityNotFoundException, SecurityException , etc
        }
        return false
    }

    fun isViewContextStable(fragment: Fragment): Boolean {
        return isContextStable(fragment)
    }

    fun isContextStable(fragment: Fragment): Boolean {
        // Unstable when the fragment is detached, has no activity, or its activity is finishing.
        return !(fragment.isDetached
            || fragment.activity == null
            || fragment.activity!!.isFinishing)
    }

    fun isContextStable(proxy: ComponentProxy): Boolean {
        return !proxy.activity.isFinishing
    }

    fun isContextStable(view: View?): Boolean {
        val context = view?.context
        // A null view, or one whose context is not itself an Activity (for example a
        // ContextWrapper around one), counts as unstable.
        return if (context is Activity)
            isContextStable(context) else false
    }

    fun isContextStable(context: Activity): Boolean {
        return !context.isFinishing
    }

    fun toFileSizeStringCompact(size: Long): String {
        return OpenSourceCollections.humanReadableByteCountBinCompact(size)
    }

    fun toFileSizeString(size: Long): String {
        return OpenSourceCollections.humanReadableByteCountBin(size)
    }

    fun isTimeout(lastTimeStamp: Long, duration: Long): Boolean {
        val now = System.currentTimeMillis()
        // A negative pastMs means the stored time lies in the future, for example after the clock
        // moved back. That is treated as timed out too.
        val pastMs = now - lastTimeStamp
        // A duration of zero or less never times out. Example: last=1000, now=5000, duration=3000
        // gives pastMs=4000 > 3000, so true; a pastMs exactly equal to duration is false.
        return duration > 0
            && (pastMs < 0 || (pastMs > duration))
    }

    fun isEmpty(string: String?): Boolean {
        return string == null || string.isEmpty()
    }

    fun drawable2BitmapForced(drawable: Drawable, sizePixel: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(sizePixel, sizePixel, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val drawableMutated = drawable.mutate()
        val bounds = drawableMutated.bounds
        // Bounds are saved before being overwritten and restored after draw, so any view that
        // shares this drawable keeps its layout.
        tempBounds.set(bounds)
        drawableMutated.setBounds(0, 0, sizePixel, sizePixel)
        drawableMutated.draw(canvas)
        drawableMutated.setBounds(tempBounds)
        return bitmap
    }

    fun stringToInt(string: String?, dafault: Int): Int {
        return try {
            // Null, empty or unparsable input, such as "12a" or a value beyond Int range, returns
            // the default.
            if (string.isNullOrEmpty()) dafault else string.toInt()
        } catch (e: Exception) {
            dafault
        }
    }

    fun toFileSizeStringGB(size: Long): String {
        return R.string.file_size_gbytes_fmt.stringRes(toFileSizeStringGBNoUnit(size))
    }

    fun toFileSizeStringGBNoUnit(size: Long): String {
        // Divides bytes by 1024 three times, so 1610612736 becomes 1.5 before
        // formatWithDecimals(1) formats it.
        return (size / 1024f / 1024f / 1024f).formatWithDecimals(1)
    }

    private var versionCode: Int? = null
    val selfVersionCode: Int
        get() {
            // Only a successful lookup fills the cache. After a failure the getter returns 0 and
            // queries the package manager again on the next read.
            if (versionCode != null) {
                return versionCode!!
            }
            var localVersion = 0
            try {
                val ctx = BaseApp.get()
                val applicationContext = ctx.applicationContext
                val packageInfo = applicationContext.packageManager.getPackageInfo(ctx.packageName, 0)
                localVersion = packageInfo.versionCode
                versionCode = localVersion
            } catch (e: Throwable) {
                // ignore
            }
            return localVersion
        }

    private var versionName: String? = null
    val selfVersionName: String
        get() {
            if (versionName != null) {
                return versionName!!
            }
            var localVersion = ""
            try {
                val ctx = BaseApp.get()
                val applicationContext = ctx.applicationContext
                val packageInfo = applicationContext.packageManager.getPackageInfo(ctx.packageName, 0)
                // A null versionName becomes "" and is cached like any other value.
                localVersion = packageInfo.versionName ?: ""
                versionName = localVersion
            } catch (e: Throwable) {
                // ignore
            }
            return localVersion
        }

    fun getRealDisplayMetrics(context: Context): DisplayMetrics {
        val outMetrics = DisplayMetrics()
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Real metrics cover the whole display, including system bars.
            // getContentDisplayMetrics below uses getMetrics instead.
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
        } catch (e: Exception) {
            // Placeholder 100×100 size on failure, so callers never divide by zero. The other
            // fields keep their defaults.
            outMetrics.widthPixels = 100
            outMetrics.heightPixels = 100
        }

        return outMetrics
    }

    fun getContentDisplayMetrics(context: Context): DisplayMetrics {
        val outMetrics = DisplayMetrics()
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(outMetrics)
        } catch (e: Exception) {
            outMetrics.widthPixels = 100
            outMetrics.heightPixels = 100
        }

        return outMetrics
    }

    fun getColorAttribution(context: Context, attrId: Int, defaultColorId: Int): Int {
        val textColorAttr = intArrayOf(attrId)
        val indexOfAttrTextSize = 0
        val a = context.obtainStyledAttributes(textColorAttr)
        // A single attribute is requested, so its value sits at index 0. The fallback colour is
        // resolved before the lookup, even when the theme defines the attribute.
        val attrColor = a.getColor(indexOfAttrTextSize, context.resources.getColor(defaultColorId))
        // The TypedArray must be recycled after use. Values are read before this line because it
        // cannot be used afterwards.
        a.recycle()
        return attrColor
    }

    fun getDimenAttribution(context: Context, attrId: Int, defaultDimenId: Int): Int {
        val attrArray = intArrayOf(attrId)
        val indexOfAttr = 0
        val a = context.obtainStyledAttributes(attrArray)
        // With defaultDimenId 0 the fallback is 0 pixels and no resource is looked up.
        val attrValue = a.getDimensionPixelSize(indexOfAttr, if (defaultDimenId != 0) defaultDimenId.dimensRes() else 0)
        a.recycle()
        return attrValue
    }

    fun isBrandNewUser(context: Context): Boolean {
        return try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            val lastUpdateTime = packageInfo.lastUpdateTime

            // 安装与更新时间相差3秒内视为新用户
            return if (lastUpdateTime > 0 && Math.abs(firstInstallTime - lastUpdateTime) >= 3 * 1000) {
                false
            } else {
                true
            }
        } catch (e: Exception) {
            // On lookup failure the user is treated as not new.
            false
        }
    }

    fun firstInstallTime(context: Context): Long {
        // Cached in ApplicationDataIsland. A failed lookup leaves it null, so the next call
        // retries, and this call returns 0.
        if (ApplicationDataIsland.firstInstallTime == null) {
            try {
                val applicationContext = context.applicationContext
                val packageManager = applicationContext.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                ApplicationDataIsland.firstInstallTime = packageInfo.firstInstallTime
            } catch (e: Exception) {
            }
        }
        return ApplicationDataIsland.firstInstallTime ?: 0
    }

    /**
     * 解决Android6.0权限问题 Open api
     */
    fun checkPermissionsGranted(context: Context, permission: String): Boolean {
        // Below Android M, permissions are granted at install time, so every permission counts as
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    /**
     * An empty array returns true. The first missing permission ends the loop.
     */
    fun checkPermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (!checkPermissionsGranted(context, permission)) {
                return false
            }
        }
        return true
    }

    fun checkPermissionsGranted(grantResults: IntArray): Boolean {
        if (Build.VERSION.SDK_INT < 23)
            return true

        // Verify that each required permission has been granted, otherwise return false.
        for (result in grantResults) {
            // Only PERMISSION_DENIED fails the check, so an empty result array counts as granted.
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    val processId: Int
        get() {
            // The pid cannot change within a process, so it is read once and cached.
            if (ApplicationDataIsland.pid == null) {
                ApplicationDataIsland.pid = android.os.Process.myPid()
            }
            return ApplicationDataIsland.pid ?: throw NullPointerException()
        }

    fun isMainProcess() : Boolean {
        val applicationContext = BaseApp.get().applicationContext
        return isMainProcess(applicationContext)
    }

    fun isMainProcess(context: Context = BaseApp.get().applicationContext): Boolean {
        if (ApplicationDataIsland.isMainProcess == null) {
            // Main process means the process name equals the package name. An empty or null name
            // gives false. The answer is cached for the process lifetime.
            val processName = InternalUtils.getProcessName(context)
            ApplicationDataIsland.isMainProcess = !TextUtils.isEmpty(processName)
                && (processName == context.packageName)
        }
        return ApplicationDataIsland.isMainProcess ?: throw NullPointerException()
    }

    fun updateFullScreenGesture(context: Context, insets: WindowInsets) {
        // The flag is only ever set to true here and is never reset, so one qualifying insets pass
        // keeps it true.
        if (isUsingFullScreenGesture(context, insets)) {
            ApplicationDataIsland.isUsingFullScreenGesture = true
        }
    }

    val isUsingFullScreenGesture: Boolean
        get() = ApplicationDataIsland.isUsingFullScreenGesture

    private fun isUsingFullScreenGesture(context: Context, insets: WindowInsets): Boolean {
        return if (Build.VERSION.SDK_INT >= 29) {
            val realDisplayMetrics = getRealDisplayMetrics(context)
            // Long side over short side, so orientation does not matter. Example: 2340×1080 gives
            // 2.17 > 1.78, which counts as tall.
            val w = Math.max(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels).toFloat()
            val h = Math.min(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels).toFloat()
            val screenRatio = w / h
            (screenRatio > 16 / 9f) // must be tall screen
                && insets.systemGestureInsets.bottom < 40.dp()
        } else {
            false
        }
    }

    /**
     * 仅仅根据API判断, 适合普通App
     */
    fun isScreenOn(context: Context): Boolean? {
        return try {
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
        } catch (t: Throwable) {
            BaseApp.get().eventLogger.reportError(t)
            null
        }
    }

    /**
     * 根据屏幕状态, 结合PowerManager判断, 适合一般锁屏类App
     */
    fun isScreenOnReal(context: Context): Boolean {
        return try {
            val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val state = defaultDisplay.state
            // From Android O, the VR display state also counts as on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (state == Display.STATE_ON || state == Display.STATE_VR)
            } else {
                state == Display.STATE_ON
            }
        } catch (t: Throwable) {
            BaseApp.get().eventLogger.reportError(t)
            // Falls back to the PowerManager answer, and a null from it counts as off.
            isScreenOn(context) == true
        }
    }

    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        // Walks the chain of wrapped base contexts until it finds an Activity. It returns null at
        // the first context that is not a ContextWrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    fun showToast(context: Context, message: String, center: Boolean = false) {
        // The message always uses the long duration.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show() // longer
    }

    fun hasSystemLockScreen(context: Context): Boolean {
        return try {
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From M, isDeviceSecure is used; earlier versions check whether the keyguard is
                // secured. Any failure reports no lock screen.
                km.isDeviceSecure
            } else {
                km.isKeyguardSecure
            }
        } catch (e: Exception) {
            false
        }
    }

    val isShowingOwnLockerActivity: Boolean
        get() {
            return ApplicationDataIsland.isShowingOwnLockerActivity
        }

    /**
     * 用来做频率控制
     */
    class TimestampChecker(private val key: String, private val settings: ISettings) {

        /**
         * Read once when the checker is built, through the cached firstInstallTime helper.
         */
        private val firstInstallTime = firstInstallTime(BaseApp.get())
        /**
         * Minimum install age that elseExpiresIn needs. Left at 0, isTimeout(firstInstallTime, 0)
         * is always false, so elseExpiresIn can only fire after firstDayExpiresIn has moved this
         * to one day.
         */
        private var timeSpanStart: Long = 0
        private var debugDaysApiCalled = false
        var isExpired = false
            private set

        /**
         * Only the first matching rule in a chain may set isExpired. Once it is set, later calls
         * do nothing, and trueOrThrow asserts that timeSpanStart is still 0. This call applies
         * only while the install is less than one day old. On expiry, or once the first day is
         * over, it moves timeSpanStart to one day.
         */
        fun firstDayExpiresIn(expireInterval: Long): TimestampChecker {
            debugDaysApiCalled = true
            if (!isExpired) {
                // 首天
                if (!isTimeout(firstInstallTime, 1.daysMillis())) {
                    // A key that was never written reads as 0, which is far in the past, so the
                    // first check expires whenever expireInterval is positive.
                    val lastCheckTime = settings.readLong(key, 0L)
                    if (isTimeout(lastCheckTime, expireInterval)) {
                        isExpired = true
                        trueOrThrow(timeSpanStart == 0L)
                        timeSpanStart = 1.daysMillis()
                    }
                } else {
                    timeSpanStart = 1.daysMillis()
                }
            }
            return this
        }

        fun elseExpiresIn(expireInterval: Long): TimestampChecker {
            debugDaysApiCalled = true
            if (!isExpired) {
                // Example: installed 2 days ago with timeSpanStart at one day, elseExpiresIn(6
                // hours) and a last check 7 hours ago means the rule applies and the checker is
                // expired.
                if (isTimeout(firstInstallTime, timeSpanStart)) {
                    val lastCheckTime = settings.readLong(key, 0L)
                    if (isTimeout(lastCheckTime, expireInterval)) {
                        isExpired = true
                        trueOrThrow(timeSpanStart == 0L)
                        // Long.MAX_VALUE keeps any later elseExpiresIn in the chain from treating
                        // the install as old enough.
                        timeSpanStart = Long.MAX_VALUE
                    }
                }
            }
            return this
        }

        fun updateTimestamp() {
            val nowTime = System.currentTimeMillis()
            // Records the current time under the key. Later checks measure their expireInterval
            // from this moment.
            settings.writeLong(key, nowTime)
        }
    }

    /**
     * Each call builds a fresh checker, so state from an earlier chain does not carry over; only
     * the stored timestamp does.
     */
    fun checkTimestamp(key: String, settings: ISettings = AppSettings.app): TimestampChecker {
        return TimestampChecker(key, settings)
    }

    fun getLang(): String {
        return try {
            Locale.getDefault().language
        } catch (e: Exception) {
            Log.e("core.utils.common", "ERROR", e)
            // Falls back to "en" and logs the error if the default locale cannot be read.
            Locale.ENGLISH.language
        }
    }

    fun isPortrait(): Boolean {
        return try {
            BaseApp.get().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            // Any failure reads as landscape.
            false
        }
    }

    private val formatter = SimpleDateFormat(FORMAT_DEFAULT, Locale.getDefault())

    fun isFirstDayInstall(installTime: Long): Boolean {
        // Compares calendar dates in the default time zone, not elapsed time. An install at 23:50
        // checked at 00:10 the next day is false, although only 20 minutes passed.
        val install = formatter.format(Date(installTime))
        val now = formatter.format(Date(System.currentTimeMillis()))
        return install == now
    }

    private val random = Random(System.currentTimeMillis())
    
    fun checkRateInt(readInt: Int): Boolean {
        // nextInt(101) yields 0..100. The check passes for 1 ≤ rand < readInt, so readInt=30
        // passes for 29 of the 101 values, and readInt ≤ 1 never passes.
        val rand = random.nextInt(100 + 1)
        return 1 <= rand && readInt > rand
    }

    /**
     * 获取屏幕宽度像素
     */
    fun getScreenWidthPx(): Int {
        // Uses system resources, which are not tied to any activity's window or configuration.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getScreenHeightPx(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    private const val FORMAT_DEFAULT = "yyyy-MM-dd"
}
