/*
 * One object satisfies all three listener interfaces. A test can pass it for any listener and then
 * assert on a single ordered list.
 */
package tech.jalvalor.s2

import tech.jalvalor.core_sdk.AdsError
import tech.jalvalor.core_sdk.CrackleReward
import tech.jalvalor.core_sdk.listener.CrackleAdListener
import tech.jalvalor.core_sdk.listener.CrackleAdViewAdListener
import tech.jalvalor.core_sdk.listener.CrackleUserRewardListener

/** Listens as an app does, writing down each callback it hears. */
class Heard : CrackleAdListener, CrackleAdViewAdListener, CrackleUserRewardListener {
    /**
     * Entries are kept in call order. Failures and rewards are written with their data class text,
     * e.g. "failed to load AdsError(code=2, message=No fill)".
     */
    val callbacks = mutableListOf<String>()
    /**
     * This one override satisfies both CrackleAdListener and CrackleAdViewAdListener, which
     * declare the same method; onAdClicked does likewise.
     */
    override fun onAdLoaded() { callbacks += "loaded" }
    override fun onAdFailedToLoad(adsError: AdsError) { callbacks += "failed to load $adsError" }
    override fun onAdDisplayed() { callbacks += "displayed" }
    override fun onAdFailedToShow(adsError: AdsError) { callbacks += "failed to show $adsError" }
    override fun onAdClicked() { callbacks += "clicked" }
    override fun onAdDismissed() { callbacks += "dismissed" }
    override fun onUserRewarded(crackleReward: CrackleReward) { callbacks += "rewarded $crackleReward" }
}
