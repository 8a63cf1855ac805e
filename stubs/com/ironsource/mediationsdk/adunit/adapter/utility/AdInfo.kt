// Stand-in for the ironSource SDK: what an ad callback is about.
package com.ironsource.mediationsdk.adunit.adapter.utility

/**
 * Carries nothing here, while ironSource's AdInfo describes the ad, such as its network and
 * revenue.
 */
class AdInfo
