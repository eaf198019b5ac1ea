/*
 * Factory overloads build a bus subscriber from a callback and choose which context and lifecycle
 * owner it binds to. Each one starts observing before it returns, so callers keep the result only
 * to call stopObserve later.
 */
package net.brisarex.bus

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import net.ellalix.ComponentProxy

object BusEventObserver {
    fun <TOwnerContext> observe(
        ownerContext: TOwnerContext,
        eventBus: EventBusWrapper,
        callback: (BusEvent) -> Unit
    ): BusEventObservable where TOwnerContext : Context, TOwnerContext : LifecycleOwner {
        val observer = TheBusEventObserver(ownerContext, ownerContext, eventBus, callback)
        observer.startObserve()
        return observer
    }

    fun observe(
        ownerFragment: Fragment,
        eventBus: EventBusWrapper,
        callback: (BusEvent) -> Unit
    ): BusEventObservable {
        // The fragment must be attached and have a created view, since activity!! and
        // viewLifecycleOwner throw otherwise. The subscription follows the view's lifecycle, not
        // the fragment's.
        return observe(
            ownerFragment.activity!!,
            ownerFragment.viewLifecycleOwner,
            eventBus,
            callback
        )
    }

    fun observe(
        ownerContext: Context,
        lifecycleOwner: LifecycleOwner?,
        eventBus: EventBusWrapper,
        callback: (BusEvent) -> Unit
    ): BusEventObservable {
        val observer = TheBusEventObserver(ownerContext, lifecycleOwner, eventBus, callback)
        observer.startObserve()
        return observer
    }

    /**
     * A simple version that observe any events
     */
    fun observe(
        eventBus: EventBusWrapper,
        callback: (BusEvent) -> Unit
    ): BusEventObservable {
        // No lifecycle owner is passed here, so nothing ends this subscription automatically.
        val observer = BusEventNode(eventBus, callback)
        observer.startObserve()
        return observer
    }

    /**
     * Allows activity delegate
     */
    fun observe(
        proxy: ComponentProxy,
        eventBus: EventBusWrapper,
        callback: (BusEvent) -> Unit
    ): BusEventObservable {
        // Both casts fail if the proxy's activity is not a Context and a LifecycleOwner.
        return observe(
            proxy.activity as Context,
            proxy.activity as LifecycleOwner,
            eventBus,
            callback
        )
    }
}
