/*
 * Shared extra and argument keys, used by ComposeActivity and ComposeFtueFragment.
 */
package com.quamelio.peak.app.compose

object Constant {
    const val KEY_DESTINATION = "KEY_DESTINATION"
    const val KEY_BUNDLE = "KEY_BUNDLE"
    const val KEY_IS_FTUE_STEP = "KEY_IS_FTUE_STEP"
    const val KEY_GAMESOURCE = "KEY_GAMESOURCE"
    const val KEY_SCREEN_VARIANT = "KEY_SCREEN_VARIANT"
    const val KEY_PRODUCT_FAMILY_ID = "KEY_PRODUCT_FAMILY_ID"
}
