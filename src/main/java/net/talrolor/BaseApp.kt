/*
 * Application base class that stores itself as a static singleton and owns app-wide services: an
 * event bus, a task pool and a replaceable event logger. instance is set in attachBaseContext,
 * before onCreate runs. onCreate then calls onInit, which only in the main process starts the
 * realtime event queue and reschedules retention calculation each time the screen turns on.
 */
package net.talrolor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.main.ScreenMonitor
import net.talmetec.DummyEventLogger
import net.talmetec.EventLogger
import net.talmetec.realtime.RtEventQueue
import net.brisarex.TaskPool
import net.brisarex.bus.EventBusWrapper
import net.brisarex.utils.CommonUtils

abstract class BaseApp : Application()
{
    companion object
    {
        // Reading instance or calling get() before attachBaseContext throws
        // UninitializedPropertyAccessException.
        lateinit var instance: BaseApp

        fun get() : BaseApp
        {
            return instance
        }

        var OnSplashStartHome : ((context: Activity) -> Boolean)? = null

        var OnMainProcessLaunch : ((context: Context) -> Unit)? = null
    }

    val bus = EventBusWrapper()
    val taskPool = TaskPool()
    /**
     * Stays a DummyEventLogger until something assigns another logger.
     */
    var eventLogger: EventLogger = DummyEventLogger()


    override fun attachBaseContext(base: Context?)
    {
        instance = this
        super.attachBaseContext(base)
    }

    override fun onCreate()
    {
        super.onCreate()
        onInit()
    }

    /**
     * Open so subclasses can extend startup; an override that skips super also skips the queue
     * setup and the screen listener.
     */
    protected open fun onInit() {
        if (CommonUtils.isMainProcess(this))
        {
            RtEventQueue.init()

            ScreenMonitor.getInstance().register(object : ScreenMonitor.Listener {
                override fun onScreenOn() {
                    RtEventQueue.scheduleRetentionCalculation()
                }
                override fun onScreenOff() { }
                override fun onUserPresent() { }
            }, null)
        }
    }

    override fun startActivity(intent: Intent?)
    {
        super.startActivity(intent)
    }

    override fun startActivity(intent: Intent?, options: Bundle?)
    {
        super.startActivity(intent, options)
    }
}
