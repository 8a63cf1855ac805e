// Stand-in for the ironSource SDK: a placement set up for the app, with its reward.
package com.ironsource.mediationsdk.model

/**
 * Holds only the reward, while ironSource's Placement also carries the placement's id and name.
 */
class Placement(val rewardName: String, val rewardAmount: Int)
