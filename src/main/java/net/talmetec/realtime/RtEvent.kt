/*
 * Builds realtime analytics events. Each RtEvent carries an integer id, a name derived from that
 * id and an EventParams bag of fields. The companion factories fill those params for each event
 * kind: placement and ad unit for ads, page name for pages, nothing for retention. with() can add
 * fields later, and toJsonString() flattens the params plus the name into one JSON string.
 */
package net.talmetec.realtime

import androidx.annotation.IntDef
import net.talmetec.EventParams

/**
 * The constructor is private, so instances come only from the companion factories, which keep
 * eventName consistent with eventId.
 */
class RtEvent private constructor(val eventId: Int, val eventName: String, val eventParams: EventParams)
{
    companion object
    {
        const val RT_AD_BEHAVIOR_LOAD_REQUEST = 888010
        const val RT_AD_BEHAVIOR_LOAD_RETURN = 888020
        const val RT_AD_BEHAVIOR_LOAD_FILL = 888021
        const val RT_AD_BEHAVIOR_LOAD_ERROR = 888022
        const val RT_AD_BEHAVIOR_IMPRESSION = 888030
        const val RT_AD_BEHAVIOR_CLICK = 888040

        const val AD_PLACEMENT_INT = 886001
        const val AD_PLACEMENT_INT_HALF = 886002
        const val AD_PLACEMENT_SPLASH = 886003

        const val RT_PAGE_MAIN = "main"
        const val RT_PAGE_LOCKER = "locker"
        const val RT_PAGE_SPLASH = "splash"
        const val RT_PAGE_SCENE_START = "scene_start"
        const val RT_PAGE_SCENE_RESULT = "scene_result"

        const val RT_PAGE_BEHAVIOR_SHOW = 900001

        const val RT_RETENTION_0 = 999_000
        const val RT_RETENTION_2M = 999_001
        const val RT_RETENTION_5M = 999_002
        const val RT_RETENTION_30M = 999_003
        const val RT_RETENTION_15M = 999_004
        const val RT_RETENTION_1H = 999_005
        const val RT_RETENTION_2H = 999_006
        const val RT_RETENTION_6H = 999_007

        // KEY_EVENT_NAME is added by toJsonString and is not stored in the params.
        const val KEY_EVENT_NAME = "k1"
        const val KEY_PLACEMENT = "k2"
        const val KEY_AD_UNIT_ID = "k3"
        const val KEY_PAGE_NAME = "k4"
        const val KEY_CATEGORY = "k5"
        const val KEY_TYPE = "k6"

        internal fun eventNameOf(@RtAdBehavior eventId: Int) : String
        {
            // For example, id 888030 gives the name "RT_888030".
            return "RT_$eventId"
        }

        fun ofAdBehavior(@RtAdBehavior eventId: Int, @AdRtPlacements placement: Int, targetAdUnitId: String? = null) : RtEvent
        {
            // A null ad unit id becomes an empty string, so KEY_AD_UNIT_ID is written for every ad
            // event.
            val adId = targetAdUnitId ?: ""
            return RtEvent(eventId, eventNameOf(eventId),
                    EventParams().with(KEY_PLACEMENT, placement).with(KEY_AD_UNIT_ID, adId))
        }

        fun ofPageBehavior(@RtPageBehavior eventId: Int, pageName: String) : RtEvent
        {
            return RtEvent(eventId, eventNameOf(eventId), EventParams().with(KEY_PAGE_NAME, pageName))
        }

        fun ofRetention(@RtRetentionType eventId: Int) : RtEvent
        {
            return RtEvent(eventId, eventNameOf(eventId), EventParams())
        }
    }

    /**
     * These annotations have source retention, so lint checks them but they leave nothing at
     * runtime; any Int still compiles.
     */
    @IntDef(RT_AD_BEHAVIOR_CLICK, RT_AD_BEHAVIOR_IMPRESSION, RT_AD_BEHAVIOR_LOAD_ERROR, RT_AD_BEHAVIOR_LOAD_FILL, RT_AD_BEHAVIOR_LOAD_REQUEST, RT_AD_BEHAVIOR_LOAD_RETURN, RT_PAGE_BEHAVIOR_SHOW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RtAdBehavior
    @IntDef(RT_PAGE_BEHAVIOR_SHOW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RtPageBehavior
    @IntDef(AD_PLACEMENT_INT, AD_PLACEMENT_INT_HALF, AD_PLACEMENT_SPLASH)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdRtPlacements
    @IntDef(RT_RETENTION_0, RT_RETENTION_2M, RT_RETENTION_5M, RT_RETENTION_15M, RT_RETENTION_30M, RT_RETENTION_1H, RT_RETENTION_2H, RT_RETENTION_6H)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RtRetentionType

    fun toJsonString() : String
    {
        val json = eventParams.asJson()
        // The event name is added to the JSON here, not to the stored params.
        json.put(KEY_EVENT_NAME, eventName)
        return json.toString()
    }

    override fun toString() : String
    {
        return super.toString()
    }

    fun with(key: String, value: String) : RtEvent
    {
        // The return value of EventParams.with is dropped, so the new pair reaches this event only
        // through changes made to eventParams itself. Returning this lets calls chain.
        eventParams.with(key, value)
        return this
    }
}
