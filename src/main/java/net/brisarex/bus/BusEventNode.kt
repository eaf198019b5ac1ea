package net.brisarex.bus

import net.talrolor.BaseApp

/**
 * A subscription with no lifecycle behind it: TheBusEventObserver without an owner, so it stays on
 * the bus until stopObserve is called.
 */
class BusEventNode(eventBus: EventBusWrapper, callback: (BusEvent) -> Unit) :
    BusEventObservable by TheBusEventObserver(BaseApp.get(), null, eventBus, callback)
