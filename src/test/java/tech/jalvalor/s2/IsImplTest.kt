/*
 * Drives IsImpl against the ironSource stub under Robolectric and checks the callbacks heard, the
 * ads found in Z and the stub's state. JUnit builds a fresh instance per test, so heard and isImpl
 * start new each time. IronSource is one shared object, so setUpPlacements resets it before every
 * test. The expected strings show IsImpl passing the stub's error codes and messages on unchanged,
 * and reporting code -1 on its own.
 */
package tech.jalvalor.s2

import android.app.Activity
import android.os.SystemClock
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.model.Placement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tech.jalvalor.core_sdk.AdFormat
import tech.jalvalor.core_sdk.core.domain.utils.Z

@RunWith(RobolectricTestRunner::class)
class IsImplTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val isImpl = IsImpl()
    private val heard = Heard()
    /**
     * Writes into heard's list, so the expected lists show where loadAd runs among the listener
     * callbacks.
     */
    private val loadAd: () -> Unit = { heard.callbacks += "loadAd" }

    @Before
    fun setUpPlacements() {
        IronSource.interstitialReady = false
        IronSource.rewardedVideoReady = false
        IronSource.placements.clear()
        // This is the only placement. The stub loads full-screen ads only while some placement
        // exists and shows only the names listed here, paying this one 5 coins.
        IronSource.placements["main"] = Placement("coins", 5)
    }

    /**
     * Load, click, destroy, then load again. The second "loaded" shows that destroying the banner
     * let IsImpl take a new one, where the one-at-a-time test gets refused.
     */
    private fun loadsIsClickedAndDestroyed(format: AdFormat, load: (String, List<AdFormat>) -> Unit) {
        load("main", listOf(format))
        // The test expects IsImpl to keep the banner in Z under the name "is" and the requested
        // format.
        val banner = Z.b("is", format) as IronSourceBannerLayout
        // Fires the stub's click listener, which forwards to the listener IsImpl set on the banner
        // and so yields "clicked".
        banner.performClick()
        // The stub's destroyBanner removes the banner from its parent, so the banner is attached
        // first for the child count to mean anything.
        val container = FrameLayout(activity).apply { addView(banner) }
        isImpl.destroyBannerAd(container)
        assertEquals(0, container.childCount)
        load("main", listOf(format))
        assertEquals(listOf("loaded", "clicked", "loaded"), heard.callbacks)
    }

    @Test
    fun bannerLoadsIsClickedAndDestroyed() =
        loadsIsClickedAndDestroyed(AdFormat.BANNER) { id, formats -> isImpl.loadBannerAd(activity, id, formats, heard) }

    @Test
    fun unifiedAdLoadsIsClickedAndDestroyed() =
        loadsIsClickedAndDestroyed(AdFormat.UNIFIED) { id, formats -> isImpl.loadUnifiedAd(activity, id, formats, heard) }

    @Test
    fun interstitialLoadsAndShowsWithTheAdThatZKeepsFor230Minutes() {
        isImpl.loadInterstitialAd(activity, "main", heard)
        // Under Robolectric, SystemClock.sleep advances the simulated clock. An ad kept for 230
        // minutes is still in Z after 229 minutes.
        SystemClock.sleep(229 * 60_000L)
        isImpl.showInterstitialAd(activity, Z.b("is", AdFormat.INTERSTITIAL)!!, loadAd)
        assertEquals(listOf("loaded", "displayed", "dismissed"), heard.callbacks)
        // Now exactly 230 minutes (13,800,000 ms) have passed, so elapsedRealtime equals the
        // deadline. Z's strict < fails, and b gives null.
        SystemClock.sleep(60_000L)
        assertNull(Z.b("is", AdFormat.INTERSTITIAL))
    }

    @Test
    fun rewardedAdLoadsShowsAndRewardsTheListenerGivenAtLoad() {
        isImpl.loadRewardedAd(activity, "main", heard, heard)
        // A fresh Heard goes to show, yet the reward is expected in heard, the listener given at
        // load. The 5 coins come from placement main.
        isImpl.showRewardedAd(activity, Z.b("is", AdFormat.REWARDED)!!, loadAd, Heard())
        val reward = "rewarded CrackleReward(amount=5, name=coins)"
        assertEquals(listOf("loaded", "displayed", reward, "dismissed"), heard.callbacks)
    }

    @Test
    fun formatsMapToBannerSizes() = with(isImpl) {
        mapOf(
            AdFormat.UNIFIED to ISBannerSize.BANNER, AdFormat.RECTANGLE_BANNER to ISBannerSize.RECTANGLE,
            AdFormat.LARGE_UNIFIED to ISBannerSize.LARGE, AdFormat.LEADERBOARD_BANNER to ISBannerSize.SMART,
            AdFormat.ADAPTIVE_BANNER() to ISBannerSize.SMART, AdFormat.ADAPTIVE_UNIFIED() to ISBannerSize.SMART,
            AdFormat.CUSTOM_BANNER(300, 100) to ISBannerSize(300, 100),
            AdFormat.CUSTOM_UNIFIED(300, 60) to ISBannerSize(300, 60), AdFormat.INTERSTITIAL to ISBannerSize.BANNER
        ).forEach { (format, size) -> assertEquals(size, format.toIronSourceSize()) }
    }

    @Test
    fun oneBannerOrUnifiedAdAtATimeAndAFailedLoadFreesTheSlot() {
        // "none" is no placement, so the first two loads fail with code 1 and leave the slot free.
        // The first "main" load succeeds and holds the slot. The next banner load and unified load
        // are both refused with code -1 and an empty message, so banners and unified ads share one
        // slot.
        isImpl.loadBannerAd(activity, "none", listOf(AdFormat.BANNER), heard)
        isImpl.loadUnifiedAd(activity, "none", listOf(AdFormat.UNIFIED), heard)
        isImpl.loadBannerAd(activity, "main", listOf(AdFormat.BANNER), heard)
        isImpl.loadUnifiedAd(activity, "main", listOf(AdFormat.UNIFIED), heard)
        isImpl.loadBannerAd(activity, "main", listOf(AdFormat.BANNER), heard)
        val failed = "failed to load AdsError(code=1, message=No placement named none)"
        val busy = "failed to load AdsError(code=-1, message=)"
        assertEquals(listOf(failed, failed, "loaded", busy, busy), heard.callbacks)
    }

    @Test
    fun fullScreenAdsThatCannotShowOrLoadAreReported() {
        // With nothing loaded, both shows only call loadAd. Both loads then succeed, and an ad of
        // 1 again only calls loadAd. The ad "other" becomes a placement name the ready stub can't
        // find, so code 1 comes back as a failed show. Once placements are cleared, both loads get
        // no fill, code 2.
        isImpl.showInterstitialAd(activity, "main", loadAd)
        isImpl.showRewardedAd(activity, "main", loadAd, heard)
        isImpl.loadInterstitialAd(activity, "main", heard)
        isImpl.loadRewardedAd(activity, "main", heard, heard)
        isImpl.showInterstitialAd(activity, 1, loadAd)
        isImpl.showRewardedAd(activity, 1, loadAd, heard)
        isImpl.showInterstitialAd(activity, "other", loadAd)
        isImpl.showRewardedAd(activity, "other", loadAd, heard)
        IronSource.placements.clear()
        isImpl.loadInterstitialAd(activity, "main", heard)
        isImpl.loadRewardedAd(activity, "main", heard, heard)
        val failedToShow = "failed to show AdsError(code=1, message=No placement named other)"
        val noFill = "failed to load AdsError(code=2, message=No fill)"
        assertEquals(
            listOf("loadAd", "loadAd", "loaded", "loaded", "loadAd", "loadAd", failedToShow, failedToShow, noFill, noFill),
            heard.callbacks
        )
    }
}
