/*
 * Told when the user earns a rewarded ad's reward.
 */
package tech.jalvalor.core_sdk.listener

import tech.jalvalor.core_sdk.CrackleReward

interface CrackleUserRewardListener {
    fun onUserRewarded(crackleReward: CrackleReward)
}
