/*
 * Load calls report only through the listeners passed in. Callers then take the loaded ad from Z
 * under getName() and its format, and hand it to the matching show call.
 */
package tech.jalvalor.core_sdk.ssp

import android.app.Activity
import android.view.ViewGroup
import tech.jalvalor.core_sdk.AdFormat
import tech.jalvalor.core_sdk.listener.CrackleAdListener
import tech.jalvalor.core_sdk.listener.CrackleAdViewAdListener
import tech.jalvalor.core_sdk.listener.CrackleUserRewardListener

/** An ad network's adapter, loaded by the SDK and named by getName(). */
interface SSP {
    fun getName(): String
    fun loadBannerAd(activity: Activity, adUnitId: String, adFormat: List<AdFormat>, crackleAdViewAdListener: CrackleAdViewAdListener)
    /**
     * Takes the container rather than the ad, and the tests expect the banner to be removed from
     * that container.
     */
    fun destroyBannerAd(viewGroup: ViewGroup)
    fun loadInterstitialAd(activity: Activity, adUnitId: String, crackleAdListener: CrackleAdListener)
    /**
     * ad is typed Any, so each adapter decides which kept values it can show. The tests expect
     * loadAd to run instead when nothing is ready to show.
     */
    fun showInterstitialAd(activity: Activity, ad: Any, loadAd: () -> Unit)
    fun loadRewardedAd(activity: Activity, adUnitId: String, crackleAdListener: CrackleAdListener, crackleUserRewardListener: CrackleUserRewardListener)
    /**
     * The tests expect the reward to reach the listener given to loadRewardedAd, not this one.
     */
    fun showRewardedAd(activity: Activity, ad: Any, loadAd: () -> Unit, crackleUserRewardListener: CrackleUserRewardListener)
    fun loadUnifiedAd(activity: Activity, adUnitId: String, adFormat: List<AdFormat>, crackleAdViewAdListener: CrackleAdViewAdListener)
}
