/*
 * Runs a banner, an interstitial and a rewarded ad through IsImpl in turn. Each time it loads,
 * takes the ad that Z kept under the SSP's name and the format, then shows the ad or destroys its
 * container. Each ad gets its own Heard, so each printed list holds only that ad's callbacks.
 */
package tech.jalvalor.s2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.Placement
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tech.jalvalor.core_sdk.AdFormat
import tech.jalvalor.core_sdk.core.domain.utils.Z

/** Plays the SDK core's part and prints what the app's listeners hear; run by `mvn test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // A placement only has to exist by name for loads to succeed. level_end's reward of 10
        // coins is what a rewarded show of that placement pays.
        IronSource.placements["home_banner"] = Placement("", 0)
        IronSource.placements["level_end"] = Placement("coins", 10)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ssp = IsImpl()

        val banner = Heard()
        ssp.loadBannerAd(activity, "home_banner", listOf(AdFormat.BANNER), banner)
        // Z.b gives null if the load failed, and casting null to View throws.
        val container = FrameLayout(activity).apply { addView(Z.b(ssp.getName(), AdFormat.BANNER) as View) }
        ssp.destroyBannerAd(container)
        println("banner: ${banner.callbacks}, then destroyed: ${container.childCount} views left")

        val interstitial = Heard()
        ssp.loadInterstitialAd(activity, "level_end", interstitial)
        ssp.showInterstitialAd(activity, Z.b(ssp.getName(), AdFormat.INTERSTITIAL)!!, {})
        println("interstitial: ${interstitial.callbacks}")

        val rewarded = Heard()
        // The same Heard serves as both the ad listener and the reward listener, so the reward
        // lands in the same list.
        ssp.loadRewardedAd(activity, "level_end", rewarded, rewarded)
        ssp.showRewardedAd(activity, Z.b(ssp.getName(), AdFormat.REWARDED)!!, {}, rewarded)
        println("rewarded: ${rewarded.callbacks}")
    }
}
