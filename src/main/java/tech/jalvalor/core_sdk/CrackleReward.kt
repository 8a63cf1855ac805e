/*
 * What a rewarded ad pays the user: an amount and its name.
 */
package tech.jalvalor.core_sdk

data class CrackleReward(val amount: Int, val name: String)
