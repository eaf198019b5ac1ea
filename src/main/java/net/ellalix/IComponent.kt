package net.ellalix

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.MenuInflater
import android.view.View
import android.view.Window

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

/**
 * The activity or fragment that hosts ComponentProxy objects; a proxy reaches its host only
 * through these members.
 */
interface IComponent {
    val componentContext: Context

    val resources: Resources

    val window: Window

    val intent: Intent

    val activity: AppCompatActivity

    val menuInflater: MenuInflater

    /**
     * Null when the host has no support action bar; check before use.
     */
    val supportActionBar: ActionBar?

    val isFinishing: Boolean

    /**
     * Null when no view in the host has focus.
     */
    val currentFocus: View?

    val supportFragmentManager: FragmentManager

    val title: CharSequence

    /**
     * layout is a layout resource id.
     */
    fun setContentView(layout: Int)

    fun setWindowBackgroundDrawable(drawable: Drawable)

    fun getString(id: Int): String

    fun getString(id: Int, vararg args: Any): String

    /**
     * The caller picks TView. The result may be null, since TView is bounded by View?.
     */
    fun <TView : View?> findViewById(viewId: Int): TView

    /**
     * Finishes the host: the activity, or for a fragment whatever closing it means there.
     */
    fun finishSelf()

    fun setWindowFlags(flags: Int, mask: Int)

    fun setTheme(id: Int)

    fun setTitle(id: Int)

    fun setTitle(title: CharSequence)

    fun overridePendingTransition(enterAnim: Int, exitAnim: Int)

    fun setSupportActionBar(toolbar: Toolbar)

    fun startActivity(intent: Intent)

    /**
     * May be null. The caller checks and casts the result.
     */
    fun getSystemService(name: String): Any?

    /**
     * Detaches the proxy from the host; the host calls it no more.
     */
    fun unhookProxy()
}
