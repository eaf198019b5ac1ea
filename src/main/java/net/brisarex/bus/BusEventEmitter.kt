/*
 * Posts events to the wrapped bus, each stamped with this emitter's fixed source.
 */
package net.brisarex.bus

class BusEventEmitter(private val eventBus: EventBusWrapper, private val source: BusEvent.BusEventSource) {
    fun post(event: Int, args: Any? = null) {
        val busEvent = BusEvent.of(event, args).withSource(source)
        eventBus.post(busEvent)
    }
}
