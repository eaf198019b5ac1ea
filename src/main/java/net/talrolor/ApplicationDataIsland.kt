/*
 * Holds process-wide values in a concurrent map keyed by name, so components can hand objects to
 * each other without serializing them. putAutoRemove makes its own key and schedules a main-thread
 * removal after the given interval. remove deletes the entry and drops any pending removal posted
 * for that name.
 */
package net.talrolor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

object ApplicationDataIsland
{
    private val sDataMap = ConcurrentHashMap<String, Any>(32)

    private val sHandler = Handler(Looper.getMainLooper())

    fun put(name: String, arg: Any)
    {
        sDataMap[name] = arg
    }

    fun putAutoRemove(arg: Any, removeInterval: Long): String
    {
        // The key is the thread id, "#", then wall-clock millis; for example, thread 2 at 5000 ms
        // gives "2#5000".
        val sb = Thread.currentThread().id.toString()
                .plus("#")
                .plus(System.currentTimeMillis())
        val fakeName = sb.toString()

        sDataMap[fakeName] = arg
        // The name doubles as the callback token so remove() can cancel the pending removal
        if (removeInterval > 0) sHandler.postAtTime(Runnable { remove<Any>(fakeName) }, fakeName, SystemClock.uptimeMillis() + removeInterval)
        return fakeName
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(name: String): T?
    {
        sHandler.removeCallbacksAndMessages(name)
        // Returns null for an unknown name. The cast to T is unchecked, so a wrong T fails at the
        // caller, not here.
        return sDataMap.remove(name) as? T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(name: String): T?
    {
        return sDataMap[name] as? T
    }

    @JvmStatic
    var processName: String? = null
    var firstInstallTime: Long? = null
    @JvmStatic
    var isMainProcess: Boolean? = null
    @JvmStatic
    var pid: Int? = null

    @JvmStatic
    var isShowingOwnLockerActivity = false
    @JvmStatic
    var isUsingFullScreenGesture = false

}
