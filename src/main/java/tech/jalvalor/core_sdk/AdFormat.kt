/*
 * Lists the ad shapes an SSP can be asked for. Fixed sizes are singletons, and custom sizes carry
 * a width and height that are compared by value.
 */
package tech.jalvalor.core_sdk

sealed class AdFormat {
    object UNIFIED : AdFormat()
    object BANNER : AdFormat()
    object RECTANGLE_UNIFIED : AdFormat()
    object RECTANGLE_BANNER : AdFormat()
    object LARGE_UNIFIED : AdFormat()
    object LARGE_BANNER : AdFormat()
    object LEADERBOARD_UNIFIED : AdFormat()
    object LEADERBOARD_BANNER : AdFormat()
    object INTERSTITIAL : AdFormat()
    object REWARDED : AdFormat()
    /**
     * These are plain classes, not objects or data classes, so two instances never compare equal.
     * A lookup in Z needs the very instance the ad was kept under.
     */
    class ADAPTIVE_BANNER : AdFormat()
    class ADAPTIVE_UNIFIED : AdFormat()
    data class CUSTOM_UNIFIED(val width: Int, val height: Int) : AdFormat()
    data class CUSTOM_BANNER(val width: Int, val height: Int) : AdFormat()
}
