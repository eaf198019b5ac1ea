package net.talmetec

import android.os.Build

object BrandEventLogger
{
    const val KEY_BRAND = "brand"

    /**
     * Logs the event with the device brand added to its params (for example "brand":"oppo"), so
     * the same event can be told apart per vendor ROM.
     */
    fun logEventWithBrand(logger: EventLogger, event: String, params: EventParams)
    {
        val brand = Build.BRAND
        // with() changes the caller's params, so the brand key stays in them after this call.
        logger.logEvent(event, params.with(KEY_BRAND, if (brand.isNullOrEmpty()) "na" else brand.lowercase()))
    }
}
