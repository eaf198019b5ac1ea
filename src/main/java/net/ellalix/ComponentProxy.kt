/*
 * Base class for logic that acts on behalf of an activity or fragment through an IComponent. Its
 * callback methods are open no-ops or fixed defaults for subclasses to override. Its helper
 * methods and properties forward each call straight to component, so subclass code reaches the
 * host only through that interface. unhookComponent asks the component to drop the proxy.
 */
package net.ellalix

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * component is fixed at construction and is the only state the proxy holds. Every forwarding
 * property reads it again on each access instead of storing a value.
 */
abstract class ComponentProxy(protected val component: IComponent) {
    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onResume() {}
    open fun onPause() {}
    open fun onDestroy() {}


    /**
     * Called automatically when the user is selecting to leave the app
     */
    open fun onUserLeaveHint() {}

    open fun onUserInteraction() {}

    open fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {}

    open fun onPostResume() {}

    open fun onSaveInstanceState(outState: Bundle?) {}
    open fun onStop() {}
    open fun onRestart() {}
    open fun onStart() {}
    /**
     * Both menu callbacks return true unless overridden, while onBackPressed and
     * onSupportNavigateUp default to false.
     */
    open fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    open fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return true
    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle?) {}
    /**
     * By default this hands back newBase unchanged. An override may wrap or replace the context,
     * and the nullable return type also allows null.
     */
    open fun onAttachBaseContext(newBase: Context?): Context? {
        return newBase
    }

    val componentContext: Context
        get() = component.componentContext


    //=================边界==================

    protected open fun setContentView(layout: Int) {
        component.setContentView(layout)
    }

    protected fun setWindowBackgroundDrawable(drawable: Drawable) {
        component.setWindowBackgroundDrawable(drawable)
    }

    protected fun getString(id: Int): String {
        return component.getString(id)
    }

    protected fun getString(id: Int, vararg args: Any): String {
        return component.getString(id, *args)
    }

    protected fun <TView : View?> findViewById(viewId: Int): TView {
        return component.findViewById(viewId)
    }
    //=================边界==================
    // 将这个activity或者fragment当修改的地方都统一处理
    //=================边界==================

    val resources: Resources
        get() = component.resources


    /**
     * finishSelf, both setTitle overloads and startActivity are open, so a subclass can add work
     * before or after delegating to the component.
     */
    protected open fun finishSelf() {
        component.finishSelf()
    }

    protected fun setWindowFlags(flags: Int, mask: Int) {
        component.setWindowFlags(flags, mask)
    }

    protected fun setTheme(id: Int) {
        component.setTheme(id)
    }

    open fun onConfigurationChanged(newConfig: Configuration) {}

    val window: Window
        get() = component.window

    val intent: Intent
        get() = component.intent

    protected open fun setTitle(id: Int) {
        component.setTitle(id)
    }


    protected open fun setTitle(title: CharSequence) {
        component.setTitle(title)
    }

    val activity: AppCompatActivity
        get() = component.activity

    protected fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        component.overridePendingTransition(enterAnim, exitAnim)
    }

    val menuInflater: MenuInflater
        get() = component.menuInflater

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    protected fun setSupportActionBar(toolbar: Toolbar) {
        component.setSupportActionBar(toolbar)
    }

    protected val supportActionBar: ActionBar?
        get() = component.supportActionBar

    protected open fun startActivity(intent: Intent) {
        component.startActivity(intent)
    }

    /**
     * The default false means the proxy claims no back press unless a subclass overrides this
     * method.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    open fun onWindowFocusChanged(hasFocus: Boolean) {}

    val isFinishing: Boolean
        get() = component.isFinishing

    open fun onAttachFragment(fragment: Fragment) {}

    /**
     * Returns true for every event by default and does not consult the component.
     */
    open fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    open fun onTrimMemory(level: Int) {}
    /**
     * Passes name through unchanged and may return null, exactly as component.getSystemService
     * does.
     */
    fun getSystemService(name: String): Any? {
        return component.getSystemService(name)
    }

    val currentFocus: View?
        get() = component.currentFocus

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

    val supportFragmentManager: FragmentManager
        get() = component.supportFragmentManager

    open fun onSupportNavigateUp(): Boolean {
        return false
    }

    val title: CharSequence
        get() = component.title

    open fun onNewIntent(intent: Intent?) {}
    /**
     * Protected, so only the proxy subclass itself can ask the component, through unhookProxy, to
     * detach it.
     */
    protected fun unhookComponent() {
        component.unhookProxy()
    }
}
