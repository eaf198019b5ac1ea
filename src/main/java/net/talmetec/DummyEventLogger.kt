package net.talmetec

import android.util.Log

/**
 * The logger in place until the app sets another: it sends nothing anywhere and only writes each
 * event to logcat.
 */
class DummyEventLogger : EventLogger
{
    override fun logEvent(event: String)
    {
        Log.d(TAG, event)
    }

    override fun logEvent(event: String, params: EventParams)
    {
        // Params print as their JSON, e.g. open {"reason":"x"}.
        Log.d(TAG, "$event $params")
    }

    override fun reportError(throwable: Throwable)
    {
        // Logged at warn level with its stack trace; nothing is rethrown.
        Log.w(TAG, throwable)
    }

    companion object
    {
        private const val TAG = "EventLogger"
    }
}
