/*
 * One map holds every kept ad for the whole process. A later a(...) for the same SSP and format
 * replaces the earlier ad.
 */
package tech.jalvalor.core_sdk.core.domain.utils

import android.os.SystemClock
import tech.jalvalor.core_sdk.AdFormat

/** The SDK's store of loaded ads: a(...) keeps one per SSP and format for some minutes, b(...) hands it back till then. */
object Z {

    private class Kept(val ad: Any, val until: Long)

    private val ads = HashMap<Pair<String, AdFormat>, Kept>()

    fun a(sspName: String, adFormat: AdFormat, ad: Any, minutes: Int) {
        ads[sspName to adFormat] = Kept(ad, SystemClock.elapsedRealtime() + minutes * 60_000L)
    }

    /**
     * The comparison is a strict <, so an ad kept for 230 minutes (13,800,000 ms) is gone at
     * exactly that point. An expired entry stays in the map until it is replaced, but it is never
     * returned.
     */
    fun b(sspName: String, adFormat: AdFormat): Any? =
        ads[sspName to adFormat]?.takeIf { SystemClock.elapsedRealtime() < it.until }?.ad
}
