package net.brisarex.bus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A subscription with no lifecycle behind it: it stays on the bus until stopObserve is called.
 */
class BusEventNode(
    private val eventBus: EventBusWrapper,
    private val callback: (BusEvent) -> Unit
) : BusEventObservable {
    private var observed = false

    override var name: String? = null

    private var source: BusEvent.BusEventSource? = null

    override fun startObserve() {
        if (!observed) {
            observed = true
            eventBus.register(this)
        }
    }

    override fun stopObserve() {
        if (observed) {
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
}
