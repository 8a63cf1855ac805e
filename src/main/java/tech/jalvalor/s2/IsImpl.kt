/*
 * Adapts the IronSource LevelPlay SDK to the SSP interface by turning each SDK callback into the
 * matching Crackle listener call. Banner and unified requests take the same path: a banner layout
 * is created at a size mapped from the first requested AdFormat, given a listener, counted in
 * bannerCount and then loaded, and destroyBannerAd lowers the count again. Interstitial and
 * rewarded loads each set one SDK-wide listener first, so a later load replaces the listener of an
 * earlier one. Show calls play an ad only when the SDK reports one ready and the ad handle is a
 * String; otherwise they call the caller's loadAd.
 */
package tech.jalvalor.s2

import android.app.Activity
import android.view.ViewGroup
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import tech.jalvalor.core_sdk.AdFormat
import tech.jalvalor.core_sdk.AdsError
import tech.jalvalor.core_sdk.CrackleReward
import tech.jalvalor.core_sdk.core.domain.utils.Z
import tech.jalvalor.core_sdk.listener.CrackleAdListener
import tech.jalvalor.core_sdk.listener.CrackleAdViewAdListener
import tech.jalvalor.core_sdk.listener.CrackleUserRewardListener
import tech.jalvalor.core_sdk.ssp.SSP

class IsImpl : SSP {

    // Number of banners currently loading or shown; only one is allowed at a time
    var bannerCount = 0

    /**
     * The returned name is the first argument of every Z.a call in this class.
     */
    override fun getName(): String {
        return "is"
    }


    override fun loadBannerAd(
        activity: Activity,
        adUnitId: String,
        adFormat: List<AdFormat>,
        crackleAdViewAdListener: CrackleAdViewAdListener
    ) {

        // The failure and destroy paths both decrement the count, so it can fall below zero;
        // resetting it to zero lets the check below treat the slot as free.
        if (bannerCount < 0)
            bannerCount = 0

        // Any nonzero count refuses the request at once with code -1 and an empty message, before
        // any SDK call.
        if (bannerCount != 0) {
            crackleAdViewAdListener.onAdFailedToLoad(AdsError(-1, ""))
            return
        }

        // Only the first format decides the size, and an empty list throws here.
        val size = adFormat[0].toIronSourceSize()
        val banner = IronSource.createBanner(activity, size)

        banner.levelPlayBannerListener = object : LevelPlayBannerListener {
            override fun onAdLoaded(p0: AdInfo) {
                // The layout itself is passed to Z.a. Success leaves the count raised, so the slot
                // stays taken until destroyBannerAd runs.
                Z.a(getName(), adFormat[0], banner, 55)
                crackleAdViewAdListener.onAdLoaded()
            }

            override fun onAdLoadFailed(error: IronSourceError) {
                // Releases the slot taken just before loadBanner, so a new request can pass the
                // check.
                bannerCount--
                crackleAdViewAdListener.onAdFailedToLoad(
                    AdsError(
                        error.errorCode, error.errorMessage
                    )
                )
            }

            override fun onAdClicked(p0: AdInfo) {
                crackleAdViewAdListener.onAdClicked()
            }

            // Screen and leave-application events are not forwarded to the Crackle listener.
            override fun onAdScreenPresented(p0: AdInfo) {

            }

            override fun onAdScreenDismissed(p0: AdInfo) {

            }

            override fun onAdLeftApplication(p0: AdInfo) {

            }

        }
        // The count is raised before loadBanner, so a second request made while this one loads is
        // refused.
        bannerCount++
        IronSource.loadBanner(banner, adUnitId)

    }

    override fun destroyBannerAd(viewGroup: ViewGroup) {
        (viewGroup.getChildAt(0) as? IronSourceBannerLayout)?.let {
            bannerCount--
            IronSource.destroyBanner(it)
        }
    }

    override fun loadInterstitialAd(activity: Activity, adUnitId: String, crackleAdListener: CrackleAdListener) {

        // This replaces any earlier interstitial listener, so callbacks reach only the most recent
        // caller's crackleAdListener.
        IronSource.setLevelPlayInterstitialListener(object : LevelPlayInterstitialListener {
            override fun onAdReady(p0: AdInfo?) {
                // Here Z.a receives the ad unit id rather than a banner layout.
                Z.a(getName(), AdFormat.INTERSTITIAL, adUnitId, 230)
                crackleAdListener.onAdLoaded()
            }

            override fun onAdLoadFailed(error: IronSourceError?) {
                // A null error becomes code -1 with an empty message, matching the banner refusal.
                crackleAdListener.onAdFailedToLoad(AdsError(error?.errorCode ?: -1, error?.errorMessage ?: ""))
            }

            override fun onAdOpened(p0: AdInfo?) {
                crackleAdListener.onAdDisplayed()
            }

            // The display is reported from onAdOpened, not from this callback.
            override fun onAdShowSucceeded(p0: AdInfo?) {

            }

            override fun onAdShowFailed(error: IronSourceError?, p1: AdInfo?) {
                crackleAdListener.onAdFailedToShow(AdsError(error?.errorCode ?: -1, error?.errorMessage ?: ""))
            }

            override fun onAdClicked(p0: AdInfo?) {
                crackleAdListener.onAdClicked()
            }

            override fun onAdClosed(p0: AdInfo?) {
                crackleAdListener.onAdDismissed()
            }

        })

        // loadInterstitial takes no ad unit id, so adUnitId reaches only Z.a.
        IronSource.loadInterstitial()

    }

    override fun showInterstitialAd(activity: Activity, ad: Any, loadAd: () -> Unit) {

        // The ad handle is used as the placement name. If the SDK has no ready interstitial or ad
        // is not a String, nothing is shown and the caller's loadAd runs instead.
        if (IronSource.isInterstitialReady() && ad is String) {
            IronSource.showInterstitial(activity, ad)
        } else
            loadAd()
    }

    override fun loadRewardedAd(
        activity: Activity,
        adUnitId: String,
        crackleAdListener: CrackleAdListener,
        crackleUserRewardListener: CrackleUserRewardListener
    ) {
        // The manual listener pairs with the explicit loadRewardedVideo call below. Load results
        // arrive through onAdReady and onAdLoadFailed.
        IronSource.setLevelPlayRewardedVideoManualListener(object :
            LevelPlayRewardedVideoManualListener {
            override fun onAdOpened(p0: AdInfo) {
                crackleAdListener.onAdDisplayed()
            }

            override fun onAdShowFailed(error: IronSourceError?, p1: AdInfo?) {
                crackleAdListener.onAdFailedToShow(AdsError(error?.errorCode ?: -1, error?.errorMessage ?: ""))
            }

            override fun onAdClicked(placement: Placement?, p1: AdInfo?) {
                crackleAdListener.onAdClicked()
            }

            // The reward amount and name come from the placement; a null placement gives amount 0
            // and an empty name.
            override fun onAdRewarded(placement: Placement?, p1: AdInfo?) {
                crackleUserRewardListener.onUserRewarded(
                    CrackleReward(
                        placement?.rewardAmount ?: 0, placement?.rewardName ?: ""
                    )
                )
            }

            override fun onAdClosed(p0: AdInfo?) {
                crackleAdListener.onAdDismissed()
            }

            override fun onAdReady(p0: AdInfo?) {
                Z.a(getName(), AdFormat.REWARDED, adUnitId, 230)
                crackleAdListener.onAdLoaded()
            }

            override fun onAdLoadFailed(error: IronSourceError?) {
                crackleAdListener.onAdFailedToLoad(AdsError(error?.errorCode ?: -1, error?.errorMessage ?: ""))
            }

        })
        IronSource.loadRewardedVideo()
    }

    override fun showRewardedAd(
        activity: Activity,
        ad: Any,
        loadAd: () -> Unit,
        crackleUserRewardListener: CrackleUserRewardListener
    ) {
        // Uses the same readiness and String check as interstitials. Rewards reach the listener
        // that was given to loadRewardedAd.
        if (IronSource.isRewardedVideoAvailable() && ad is String) {
            IronSource.showRewardedVideo(activity, ad)
        } else
            loadAd()
    }


    /**
     * Follows the same steps as loadBannerAd and shares bannerCount with it, so a unified ad and a
     * banner cannot be loaded at the same time.
     */
    override fun loadUnifiedAd(
        activity: Activity,
        adUnitId: String,
        adFormat: List<AdFormat>,
        crackleAdViewAdListener: CrackleAdViewAdListener
    ) {

        if (bannerCount < 0)
            bannerCount = 0

        if (bannerCount != 0) {
            crackleAdViewAdListener.onAdFailedToLoad(AdsError(-1, ""))
            return
        }

        val size = adFormat[0].toIronSourceSize()
        val banner = IronSource.createBanner(activity, size)

        banner.levelPlayBannerListener = object : LevelPlayBannerListener {
            override fun onAdLoaded(p0: AdInfo) {
                Z.a(getName(), adFormat[0], banner, 55)
                crackleAdViewAdListener.onAdLoaded()
            }

            override fun onAdLoadFailed(error: IronSourceError) {
                bannerCount--
                crackleAdViewAdListener.onAdFailedToLoad(
                    AdsError(
                        error.errorCode, error.errorMessage
                    )
                )
            }

            override fun onAdClicked(p0: AdInfo) {
                crackleAdViewAdListener.onAdClicked()
            }

            override fun onAdScreenPresented(p0: AdInfo) {

            }

            override fun onAdScreenDismissed(p0: AdInfo) {

            }

            override fun onAdLeftApplication(p0: AdInfo) {

            }
        }
        bannerCount++
        IronSource.loadBanner(banner, adUnitId)
    }

    /**
     * Maps a format to an IronSource size. For example, RECTANGLE_BANNER gives RECTANGLE, and
     * CUSTOM_BANNER keeps its own width and height.
     */
    fun AdFormat.toIronSourceSize(): ISBannerSize {
        return when (this) {
            AdFormat.UNIFIED, AdFormat.BANNER -> {
                ISBannerSize.BANNER
            }
            AdFormat.RECTANGLE_UNIFIED, AdFormat.RECTANGLE_BANNER -> {
                ISBannerSize.RECTANGLE
            }
            AdFormat.LARGE_UNIFIED, AdFormat.LARGE_BANNER -> {
                ISBannerSize.LARGE
            }
            // Leaderboard formats share SMART with the adaptive ones; no separate leaderboard size
            // is used.
            AdFormat.LEADERBOARD_UNIFIED, AdFormat.LEADERBOARD_BANNER -> {
                ISBannerSize.SMART
            }
            is AdFormat.ADAPTIVE_BANNER -> {
                ISBannerSize.SMART
            }
            is AdFormat.CUSTOM_UNIFIED -> {
                // The is-check smart-casts this branch, so width and height are read from the
                // CUSTOM_UNIFIED instance.
                ISBannerSize(width, height)
            }

            is AdFormat.CUSTOM_BANNER -> {
                ISBannerSize(width, height)
            }
            is AdFormat.ADAPTIVE_UNIFIED -> {
                ISBannerSize.SMART
            }
            else -> {
                // Any format not listed above, such as INTERSTITIAL, falls back to the standard
                // BANNER size.
                ISBannerSize.BANNER
            }
        }
    }
}
