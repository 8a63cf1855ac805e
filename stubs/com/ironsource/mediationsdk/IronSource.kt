// Stand-in for the ironSource SDK, an ad service whose real ads come from ironSource's servers.
// It answers at once, on the calling thread, from the placements set up for the app.
package com.ironsource.mediationsdk

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener

data class ISBannerSize(val width: Int, val height: Int) {
    companion object {
        val BANNER = ISBannerSize(320, 50)
        val LARGE = ISBannerSize(320, 90)
        val RECTANGLE = ISBannerSize(300, 250)
        val SMART = ISBannerSize(0, 0)
    }
}

class IronSourceBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {
    var levelPlayBannerListener: LevelPlayBannerListener? = null

    init {
        setOnClickListener { levelPlayBannerListener?.onAdClicked(AdInfo()) }
    }
}

/**
 * This stub needs no init call, unlike ironSource, which must be initialised with an app key
 * before it loads ads.
 */
object IronSource {
    /** The app's placements by name. */
    val placements = HashMap<String, Placement>()
    var interstitialReady = false
    var rewardedVideoReady = false
    private var interstitialListener: LevelPlayInterstitialListener? = null
    private var rewardedVideoListener: LevelPlayRewardedVideoManualListener? = null

    private fun noPlacement(placementName: String) = IronSourceError(1, "No placement named $placementName")
    private fun noFill() = IronSourceError(2, "No fill")

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity, size)

    fun loadBanner(banner: IronSourceBannerLayout, placementName: String) {
        if (placementName in placements) banner.levelPlayBannerListener?.onAdLoaded(AdInfo())
        else banner.levelPlayBannerListener?.onAdLoadFailed(noPlacement(placementName))
    }

    fun destroyBanner(banner: IronSourceBannerLayout) {
        (banner.parent as? ViewGroup)?.removeView(banner)
    }

    fun setLevelPlayInterstitialListener(listener: LevelPlayInterstitialListener) {
        interstitialListener = listener
    }

    fun loadInterstitial() {
        interstitialReady = placements.isNotEmpty()
        if (interstitialReady) interstitialListener?.onAdReady(AdInfo())
        else interstitialListener?.onAdLoadFailed(noFill())
    }

    fun isInterstitialReady() = interstitialReady

    fun showInterstitial(activity: Activity, placementName: String) {
        val listener = interstitialListener
        if (interstitialReady && placementName in placements) {
            interstitialReady = false
            // Opens and closes back to back and never calls onAdShowSucceeded. ironSource reports
            // a successful show and closes only when the user dismisses the ad.
            listener?.onAdOpened(AdInfo())
            listener?.onAdClosed(AdInfo())
        } else listener?.onAdShowFailed(noPlacement(placementName), null)
    }

    fun setLevelPlayRewardedVideoManualListener(listener: LevelPlayRewardedVideoManualListener) {
        rewardedVideoListener = listener
    }

    fun loadRewardedVideo() {
        rewardedVideoReady = placements.isNotEmpty()
        if (rewardedVideoReady) rewardedVideoListener?.onAdReady(AdInfo())
        else rewardedVideoListener?.onAdLoadFailed(noFill())
    }

    fun isRewardedVideoAvailable() = rewardedVideoReady

    fun showRewardedVideo(activity: Activity, placementName: String) {
        val listener = rewardedVideoListener
        val placement = placements[placementName]
        if (rewardedVideoReady && placement != null) {
            rewardedVideoReady = false
            listener?.onAdOpened(AdInfo())
            // Always rewards before closing, whereas ironSource promises no order between the
            // reward and close callbacks.
            listener?.onAdRewarded(placement, AdInfo())
            listener?.onAdClosed(AdInfo())
        } else listener?.onAdShowFailed(noPlacement(placementName), null)
    }
}
