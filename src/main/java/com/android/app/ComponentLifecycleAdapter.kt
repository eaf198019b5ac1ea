package com.android.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import net.ellalix.ComponentLifecycleObserver

/**
 * Lets a ComponentLifecycleObserver be added to an androidx Lifecycle: each lifecycle event is
 * passed on to the matching callback.
 */
class ComponentLifecycleAdapter(private val observer: ComponentLifecycleObserver) : LifecycleEventObserver {
    /**
     * The owner is passed through, so the observer can tell which lifecycle changed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY only matches events and is never delivered by itself, so the else branch forwards
        // nothing.
        when (event) {
            Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
            Lifecycle.Event.ON_START -> observer.onStart(source)
            Lifecycle.Event.ON_RESUME -> observer.onResume(source)
            Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
            Lifecycle.Event.ON_STOP -> observer.onStop(source)
            Lifecycle.Event.ON_DESTROY -> observer.onDestroy(source)
            else -> {
            }
        }
    }
}
