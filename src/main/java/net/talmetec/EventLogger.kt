package net.talmetec

/**
 * Where the app's analytics events and caught errors go (BaseApp.eventLogger).
 */
interface EventLogger
{
    // Implementations decide where events go; DummyEventLogger only writes to logcat.
    fun logEvent(event: String)

    fun logEvent(event: String, params: EventParams)

    fun reportError(throwable: Throwable)
}
