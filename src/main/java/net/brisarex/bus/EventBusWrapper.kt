package net.brisarex.bus

import org.greenrobot.eventbus.EventBus

/**
 * The app's own bus for BusEvents (BaseApp.bus). It is a separate EventBus instance, so its
 * subscribers never see the events posted on EventBus.getDefault() and the other way round.
 */
class EventBusWrapper {
    /**
     * No log and no NoSubscriberEvent when a BusEvent has no subscriber, so posting with nobody
     * listening is silent.
     */
    private val eventBus = EventBus.builder()
        .logNoSubscriberMessages(false)
        .sendNoSubscriberEvent(false)
        .build()

    fun post(event: BusEvent) {
        eventBus.post(event)
    }

    /**
     * The subscriber needs a public @Subscribe method taking a BusEvent. Registering it twice is
     * ignored.
     */
    fun register(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    /**
     * Unregistering a subscriber that was never registered is ignored.
     */
    fun unregister(subscriber: Any) {
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber)
        }
    }
}
