package tech.jalvalor.core_sdk.core.domain.utils

import android.os.SystemClock
import tech.jalvalor.core_sdk.AdFormat

/** The SDK's store of loaded ads: one per SSP and format, each usable for a number of minutes. */
object Z {

    private class Kept(val ad: Any, val until: Long)

    private val ads = HashMap<Pair<String, AdFormat>, Kept>()

    /** Keeps [ad] as the ad [sspName] loaded for [adFormat], usable for [minutes]. */
    fun a(sspName: String, adFormat: AdFormat, ad: Any, minutes: Int) {
        ads[sspName to adFormat] = Kept(ad, SystemClock.elapsedRealtime() + minutes * 60_000L)
    }

    /** The ad kept for [sspName] and [adFormat] while it is usable, else null. */
    fun b(sspName: String, adFormat: AdFormat): Any? =
        ads[sspName to adFormat]?.takeIf { SystemClock.elapsedRealtime() < it.until }?.ad
}
