/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so a subclass overrides
 * only the callbacks it needs and ignores the rest.
 */
package net.talrolor

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The class is abstract, so it must be subclassed; since every callback here does nothing, a
 * subclass with no overrides reacts to nothing.
 */
abstract class AbsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks
{
    override fun onActivityPaused(activity: Activity)
    {
    }

    // The platform dispatches the Pre and Post callbacks only from API level 29, so code placed in
    // them does not run on older devices.
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?)
    {
    }

    override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle)
    {
    }

    override fun onActivityStarted(activity: Activity)
    {
    }

    override fun onActivityPostStopped(activity: Activity)
    {
    }

    override fun onActivityDestroyed(activity: Activity)
    {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)
    {
    }

    override fun onActivityStopped(activity: Activity)
    {
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?)
    {
    }

    override fun onActivityPostStarted(activity: Activity)
    {
    }

    // Subclasses that override a callback need not call super, since these bodies are empty.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
    }

    override fun onActivityResumed(activity: Activity)
    {
    }

    override fun onActivityPreDestroyed(activity: Activity)
    {
    }

    override fun onActivityPreResumed(activity: Activity)
    {
    }

    override fun onActivityPostResumed(activity: Activity)
    {
    }

    override fun onActivityPostPaused(activity: Activity)
    {
    }

    override fun onActivityPreStopped(activity: Activity)
    {
    }

    override fun onActivityPostDestroyed(activity: Activity)
    {
    }

    override fun onActivityPrePaused(activity: Activity)
    {
    }

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle)
    {
    }

    override fun onActivityPreStarted(activity: Activity)
    {
    }
}
