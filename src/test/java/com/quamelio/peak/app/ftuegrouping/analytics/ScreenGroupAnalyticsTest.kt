/*
 * Checks how a screen variant string is split.
 */
package com.quamelio.peak.app.ftuegrouping.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenGroupAnalyticsTest {

    private fun parse(variant: String?, fromFallback: Boolean = false) =
        ScreenGroupAnalytics.parseScreenVariant(variant, fromFallback)

    @Test
    fun aScreenVariantSplitsIntoItemNameAndVariant() {
        // The first three underscore-separated parts form the item name and the rest form the
        // variant. With fallback, the variant is the whole string prefixed with fallback_; null
        // gives an empty name.
        assertEquals(ScreenGroupAnalytics.Companion.ParsedVariant("a_b_c", "d_e"), parse("a_b_c_d_e"))
        assertEquals(ScreenGroupAnalytics.Companion.ParsedVariant("a_b_c", null), parse("a_b_c"))
        assertEquals(ScreenGroupAnalytics.Companion.ParsedVariant("a_b_c", "fallback_a_b_c_d"), parse("a_b_c_d", fromFallback = true))
        assertEquals(ScreenGroupAnalytics.Companion.ParsedVariant("", null), parse(null))
    }
}
