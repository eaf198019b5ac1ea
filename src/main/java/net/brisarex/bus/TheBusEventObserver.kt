/*
 * Registers a callback on the event bus and, when a lifecycle owner is given, adds a lifecycle
 * adapter so onDestroy drops the bus registration. The observed flag makes repeated startObserve
 * or stopObserve calls do nothing. Events arrive on the main thread and pass an optional source
 * filter before reaching the callback.
 */
package net.brisarex.bus

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.android.app.ComponentLifecycleAdapter

import net.ellalix.ComponentLifecycleObserver

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheBusEventObserver(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner?,
    private val eventBus: EventBusWrapper,
    private val callback: (BusEvent) -> Unit,
    private val creator: Throwable? = null
) : ComponentLifecycleObserver,
    BusEventObservable {
    private val observer = ComponentLifecycleAdapter(this)
    private var observed = false

    override var name: String? = null

    /**
     * Null accepts every event. The value is read on each delivery, so withSource takes effect
     * even after startObserve.
     */
    private var source: BusEvent.BusEventSource? = null

    override fun startObserve() {
        if (!observed) {
            lifecycleOwner?.lifecycle?.addObserver(observer)
            observed = true
            eventBus.register(this)
        }
    }

    override fun stopObserve() {
        if (observed) {
            lifecycleOwner?.lifecycle?.removeObserver(observer)
            observed = false
            eventBus.unregister(this)
        }
    }

    override fun withSource(source: BusEvent.BusEventSource): BusEventObservable {
        this.source = source
        return this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        if (source == null || event.source == source) {
            callback.invoke(event)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // This only leaves the bus. observed stays true, so a later startObserve does nothing
        // until stopObserve has run.
        eventBus.unregister(this)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
