package net.talmetec.realtime

import android.os.Handler
import android.os.Looper
import net.brisarex.utils.CommonUtils
import net.talrolor.BaseApp
import net.velverex.AppSettings

/**
 * Realtime events of the app. For now these are the retention marks: each RT_RETENTION_* event
 * is sent once, at the first calculation that finds the app installed for at least that long.
 */
object RtEventQueue
{
    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val KEY_RETENTION_PREFIX = "rt_retention_"

    // Ordered by time since install, not by event id (30M is 999_003, 15M is 999_004).
    private val retentionMarks = linkedMapOf(
            RtEvent.RT_RETENTION_0 to 0L,
            RtEvent.RT_RETENTION_2M to 2 * MINUTE,
            RtEvent.RT_RETENTION_5M to 5 * MINUTE,
            RtEvent.RT_RETENTION_15M to 15 * MINUTE,
            RtEvent.RT_RETENTION_30M to 30 * MINUTE,
            RtEvent.RT_RETENTION_1H to HOUR,
            RtEvent.RT_RETENTION_2H to 2 * HOUR,
            RtEvent.RT_RETENTION_6H to 6 * HOUR)

    private var handler: Handler? = null

    // One Runnable instance, so that removeCallbacks finds the pending one.
    private val retentionTask = Runnable { calculateRetention() }

    /**
     * Called once from BaseApp.onInit in the main process; the app start itself counts for the
     * first calculation.
     */
    fun init()
    {
        handler = Handler(Looper.getMainLooper())
        scheduleRetentionCalculation()
    }

    /**
     * Runs the calculation on a later pass of the main looper. A calculation still pending is
     * replaced, so many calls in a row calculate once. Before init nothing is scheduled.
     */
    fun scheduleRetentionCalculation()
    {
        val h = handler ?: return
        h.removeCallbacks(retentionTask)
        // Posted to the main looper, so the calculation always runs on the main thread.
        h.post(retentionTask)
    }

    private fun calculateRetention()
    {
        val app = BaseApp.get()
        val now = System.currentTimeMillis()
        // A clock set before the install time makes this negative, and then no mark fires, not
        // even 0.
        val installedFor = now - CommonUtils.firstInstallTime(app)
        // Several marks can fire in one pass. The first run 20 minutes after install sends 0, 2M,
        // 5M and 15M, in that order.
        for ((eventId, after) in retentionMarks)
        {
            val key = KEY_RETENTION_PREFIX + eventId
            // The stored value is the send time, which is nonzero, so 0 means not sent yet.
            if (installedFor >= after && AppSettings.app.readLong(key, 0L) == 0L)
            {
                // Stored before logging, so an exception from the logger still leaves the mark set
                // and the event is not sent again.
                AppSettings.app.writeLong(key, now)
                val event = RtEvent.ofRetention(eventId)
                app.eventLogger.logEvent(event.eventName, event.eventParams)
            }
        }
    }
}
