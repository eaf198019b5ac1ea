/*
 * On Android API 26 only, checks by reflection whether an activity's theme is translucent or
 * floating, and if so resets the activity's recorded screen orientation. Both reflective steps
 * swallow exceptions, so where the hidden members differ, the check reports false or the reset
 * does nothing.
 */
package net.ellalix

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build

object ComponentUtils {
    private const val TAG = "FixScreenUtil"


    fun fixOnCreate(activity: Activity) {
        // This is an exact equality, so API 27 and later skip the fix, and the short-circuit &&
        // runs the reflective theme check only on 26.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
            fixOrientation(activity)
        }
    }

    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating(activity: Activity): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the static int array com.android.internal.R.styleable.Window, hence the null
            // receiver, and resolves the activity's theme attributes against it.
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
            val ta = activity.obtainStyledAttributes(styleableRes)
            val m_isTranslucentOrFloating = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", TypedArray::class.java
            )
            m_isTranslucentOrFloating.isAccessible = true
            // isTranslucentOrFloating is static on ActivityInfo, so it is invoked with a null
            // receiver and the TypedArray. Any reflection failure leaves the result false.
            isTranslucentOrFloating =
                m_isTranslucentOrFloating.invoke(null, ta as Any?) as Boolean
            m_isTranslucentOrFloating.isAccessible = false
        } catch (ignored: Exception) {
        }
        return isTranslucentOrFloating
    }

    @SuppressLint("PrivateApi")
    private fun fixOrientation(activity: Activity): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[activity] as ActivityInfo
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, written in place into the
            // activity's own ActivityInfo. The method returns true only when this write succeeds.
            o.screenOrientation = -1
            field.isAccessible = false
            return true
        } catch (e: Exception) {
        }
        return false
    }
}
