/*
 * Hears an in-layout ad load, fail to load, or get clicked.
 */
package tech.jalvalor.core_sdk.listener

import tech.jalvalor.core_sdk.AdsError

interface CrackleAdViewAdListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adsError: AdsError)
    fun onAdClicked()
}
