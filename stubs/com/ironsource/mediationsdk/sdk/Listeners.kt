// Stand-in for the ironSource SDK: the listeners that hear its ad callbacks.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

interface LevelPlayBannerListener {
    fun onAdLoaded(p0: AdInfo)
    fun onAdLoadFailed(error: IronSourceError)
    fun onAdClicked(p0: AdInfo)
    fun onAdScreenPresented(p0: AdInfo)
    fun onAdScreenDismissed(p0: AdInfo)
    fun onAdLeftApplication(p0: AdInfo)
}

interface LevelPlayInterstitialListener {
    fun onAdReady(p0: AdInfo?)
    fun onAdLoadFailed(error: IronSourceError?)
    fun onAdOpened(p0: AdInfo?)
    fun onAdShowSucceeded(p0: AdInfo?)
    fun onAdShowFailed(error: IronSourceError?, p1: AdInfo?)
    fun onAdClicked(p0: AdInfo?)
    fun onAdClosed(p0: AdInfo?)
}

interface LevelPlayRewardedVideoManualListener {
    fun onAdOpened(p0: AdInfo)
    fun onAdShowFailed(error: IronSourceError?, p1: AdInfo?)
    fun onAdClicked(placement: Placement?, p1: AdInfo?)
    fun onAdRewarded(placement: Placement?, p1: AdInfo?)
    fun onAdClosed(p0: AdInfo?)
    fun onAdReady(p0: AdInfo?)
    fun onAdLoadFailed(error: IronSourceError?)
}
