package net.brisarex.bus

/**
 * A subscription to an EventBusWrapper, as handed out by BusEventObserver.observe.
 */
interface BusEventObservable {
    var name: String?

    fun startObserve()

    /**
     * Takes the subscription off the bus; a BusEventNode stays on until this is called.
     */
    fun stopObserve()

    /**
     * Once set, only events posted with this source reach the callback.
     */
    fun withSource(source: BusEvent.BusEventSource): BusEventObservable
}
