/*
 * Kotlin extension helpers that read strings, colors, dimensions and drawables through the
 * application resources from BaseApp.get(). The file also converts to pixels, formats numbers and
 * sizes, converts time and byte units, binds click listeners and starts services. Only dp keeps
 * state: the display density cached in densityDpi.
 */
package net.brisarex

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

import com.module.libbase.R

import kotlin.random.Random

import net.talrolor.BaseApp
import net.brisarex.utils.CommonUtils
import net.brisarex.utils.FlagUtils

private const val TAG = "FunctionCategories"

/**
 * Holds DisplayMetrics.density, for example 2.75, and stays 0 until the first dp call fills it.
 */
var densityDpi = 0F

fun Int.dp(): Int {
    // Any value under 0.01 counts as unset. The result is truncated, so with density 2.75, 10.dp()
    // gives 27.
    if (densityDpi < 0.01) {
        val wm = BaseApp.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        densityDpi = dm.density
    }
    return (this * densityDpi).toInt()
}

fun Int.toLocalizedString(): String {
    // The number becomes the single format argument of R.string.number_fmt, passed through the
    // vararg stringRes overload.
    return R.string.number_fmt.stringRes(this)
}

fun Int.stringRes(): String {
    return BaseApp.get().resources.getString(this)
}

fun Int.stringArrayRes(): Array<String> {
    return BaseApp.get().resources.getStringArray(this)
}

fun Int.htmlStringRes(): CharSequence {
    return Html.fromHtml(
        stringRes()
    )
}

@Suppress("DEPRECATION")
fun Int.colorRes(): Int {
    return BaseApp.get().resources.getColor(this)
}

@Suppress("DEPRECATION")
fun Int.colorDrawableRes(): Drawable {
    return ColorDrawable(BaseApp.get().resources.getColor(this))
}

@Suppress("DEPRECATION")
fun Int.colorDrawable(): Drawable {
    return ColorDrawable(this)
}

@Suppress("DEPRECATION")
fun Int.colorAttr(context: Context, @ColorRes defaultColorRes: Int = android.R.color.transparent): Int {
    return CommonUtils.getColorAttribution(context, this, defaultColorRes)
}

@Suppress("DEPRECATION")
fun Int.dimenAttr(context: Context, @DimenRes defaultDimenRes: Int = 0): Int {
    // A default of 0 is passed on as 0 pixels; any other default id is first resolved to a pixel
    // size.
    return CommonUtils.getDimenAttribution(context, this, if (defaultDimenRes == 0) 0 else defaultDimenRes.dimensRes())
}

fun Int.stringRes(vararg args: Any): String {
    return BaseApp.get().resources.getString(this, *args)
}

fun Int.stringResColor(arg0: String, color: Int): CharSequence {
    return Html.fromHtml(
        stringResColorHtmlString(arg0, color)
    )
}

fun Int.stringResColorHtmlString(arg0: String, color: Int): String {
    // For example, color 0xFF336699 and arg0 "5" become <font color="#336699">5</font>, which is
    // then substituted as the resource's single format argument.
    val argColor = "<font color=\"" + getHexString(color) + "\">" + arg0 + "</font>"
    return BaseApp.get().resources.getString(this, argColor)
}

private fun getHexString(color: Int): String {
    val alpha = (0xff000000.toInt() and color)
    val red = (0x00ff0000 and color)
    val green = (0x0000ff00 and color)
    val blue = (0x000000ff and color)
    val newColor = alpha or red or green or blue
    // Masking with 0xffffff drops alpha, so 0x80FF0000 gives "#ff0000".
    var hexColor = Integer.toHexString(0xffffff and newColor)
    hexColor = "#" + hexColor
    return hexColor
}

fun Int.integerRes(): Int {
    return BaseApp.get().resources.getInteger(this)
}

fun Int.dimensRes(): Int {
    return BaseApp.get().resources.getDimensionPixelSize(this)
}

fun Int.drawableRes(): Drawable {
    return BaseApp.get().resources.getDrawable(this)
}

fun Long.toFileSizeString(): String {
    return CommonUtils.toFileSizeString(this)
}

fun Long.toFileSizeStringCompact(): String {
    return CommonUtils.toFileSizeStringCompact(this)
}

fun Long.toFileSizeStringGB(): String {
    return CommonUtils.toFileSizeStringGB(this)
}

fun Long.toFileSizeStringGBNoUnit(): String {
    return CommonUtils.toFileSizeStringGBNoUnit(this)
}

fun Int.hasFlags(flags: Int): Boolean {
    return FlagUtils.hasFlags(this, flags)
}

fun Float.formatWithDecimals(decimalCount: Int): String {
    // Only decimalCount 1 is special: the value is raised to at least 0.1 and printed without
    // decimals when its first decimal digit is 0. So 3.04 gives "3", 3.4 gives "3.4" and -2 gives
    // "0.1". Other counts print six decimals.
    return when (decimalCount) {
        1 -> {
            val wrapped = Math.max(0.1F, this)
            if (wrapped.toInt() * 10 == (wrapped * 10).toInt()) {
                String.format("%.0f", wrapped)
            } else {
                String.format("%.1f", wrapped)
            }
        }
        else -> {
            String.format("%f", this)
        }
    }
}

fun View.onClick(callback: ((View) -> Unit)?) {
    // A null callback removes any existing listener.
    if (callback == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener { callback(it) }
    }
}

/**
 * The Long literal makes each product Long, so 2.daysMillis() is 172800000.
 */
fun Int.minutesMillis() = this * 1000L * 60

fun Int.secondsMillis() = this * 1000L

fun Int.millis() = this * 1L

fun Int.hoursMillis() = this * 1000L * 60 * 60

fun Int.daysMillis() = this * 1000L * 60 * 60 * 24

fun Int.KBytes() = this * 1024L

fun Int.MBytes() = this * 1024 * 1024L

fun Int.GBytes() = this * 1024 * 1024 * 1024L

fun Float.fixToRange(min: Float, max: Float): Float {
    // If min exceeds max, the result is min: 5F.fixToRange(3F, 1F) gives 3.
    return Math.max(Math.min(this, max), min)
}

fun <T> Array<T>.peekRandom(): T {
    // An empty array throws, because Random.nextInt(0) rejects a bound of 0.
    return this[Random.nextInt(this.size)]
}

fun Context.startServiceSafe(intent: Intent) {
    // Every Exception is discarded, so the caller cannot tell whether the service started.
    try {
        startService(intent)
    } catch (e: Exception) {
    }
}

fun Context.startForegroundServiceSafe(intent: Intent) {
    try {
        startForegroundService(intent)
    } catch (e: Exception) {
    }
}
