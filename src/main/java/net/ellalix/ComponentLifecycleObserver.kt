/*
 * Lifecycle callbacks with empty default bodies, so an implementer overrides only the events it
 * cares about. Each callback receives a LifecycleOwner.
 */
package net.ellalix

import androidx.lifecycle.LifecycleOwner

/**
 * 相当于activity或者fragment的生命周期，外部能监听到生命周期的变化
 */
interface ComponentLifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {

    }

    fun onResume(owner: LifecycleOwner) {

    }

    fun onPause(owner: LifecycleOwner) {

    }

    fun onDestroy(owner: LifecycleOwner) {

    }

    fun onStart(owner: LifecycleOwner) {}

    fun onStop(owner: LifecycleOwner) {}
}
