package app.events.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Event dispatch of the app module: every event goes to the default EventBus, so the
 * {@code @Subscribe} handlers receive it.
 */
public class EventDispatcher {
    private static final EventDispatcher DEFAULT = new EventDispatcher();

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        // Only subscribers registered on the default EventBus receive the event; any other
        // EventBus instance never sees it.
        EventBus.getDefault().post(event);
    }
}
