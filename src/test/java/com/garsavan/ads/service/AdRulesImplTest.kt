/*
 * Checks that AdRulesImpl decides whether an ad may show from the per-format config in
 * ConfigRepository and from a clock that the test moves by hand. The TimeProvider reads the
 * mutable `now` field. The ConfigRepository object answers getAdFormats with the formats it is
 * given, and its other calls succeed with empty results. The test moves `now` between canShowAd
 * and logAdShown calls, so the order of those calls builds the show history that the limits count.
 */
package com.garsavan.ads.service

import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.backend.model.AdFormatConfig
import com.garsavan.ads.backend.model.AdFormats
import com.garsavan.ads.backend.model.AdUnit
import com.garsavan.ads.backend.model.AdUnitsResponse
import com.garsavan.ads.backend.model.AdsConfigurationResponse
import com.garsavan.ads.backend.model.LimitRule
import com.garsavan.ads.backend.model.TimeUnit
import com.garsavan.ads.repository.ConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class AdRulesImplTest {

    /**
     * Milliseconds, as the asserts read it: firstShowDelay = 10 puts the boundary between 9_999
     * and 10_000. Each test sets this directly before the call it wants read at that instant.
     */
    private var now = 0L
    private val clock = object : TimeProvider {
        override fun currentTimeMillis() = now
    }

    /**
     * Passing null models formats that are not loaded yet. Every other repository call succeeds
     * with an empty value, so only getAdFormats shapes the rules.
     */
    private fun config(formats: AdFormats?) = object : ConfigRepository {
        override var REWARDED_INTERSTITIAL_FALLBACK_ENABLED = false
        override suspend fun initializeGarsavan() = Result.success(AdUnitsResponse())
        override fun getAdFormats() = formats
        override suspend fun fetchAdUnitIds(adFormatType: GarsavanAdFormatType, requestId: String) =
            Result.success(emptyList<AdUnit>())
        override suspend fun getAdsConfiguration() = Result.success(AdsConfigurationResponse())
    }

    @Test
    fun theConfigDelaysAndCapsShows() {
        // Allows at most 2 shows per 1-minute window. With shows at 10_000 and 20_000, at 70_001
        // the first show is 60_001 ms old and outside the window, so only one show counts.
        val rewarded = AdFormatConfig(enabled = true, firstShowDelay = 10, limits = listOf(LimitRule(amount = 1, limit = 2, unit = TimeUnit.MINUTE)))
        val rules = AdRulesImpl(config(AdFormats(rewarded = rewarded, interstitial = AdFormatConfig(enabled = false))), clock)
        val canShow = { rules.canShowAd(GarsavanAdFormatType.REWARD) }

        // The clock stands at 0 when the rules are built, and 9_999 ms falls short of the
        // 10-second delay by one millisecond.
        now = 9_999
        assertEquals(false, canShow())            // before the first-show delay
        now = 10_000
        assertEquals(true, canShow())
        rules.logAdShown(GarsavanAdFormatType.REWARD)
        // The second show falls 10 s after the first, inside the same minute, which fills the
        // limit of 2.
        now = 20_000
        rules.logAdShown(GarsavanAdFormatType.REWARD)
        assertEquals(false, canShow())            // two shows within a minute
        now = 70_001
        assertEquals(true, canShow())             // the first show left the window
        // INTER is disabled in the same config, so it is refused even though it sets no delay or
        // limits.
        assertEquals(false, rules.canShowAd(GarsavanAdFormatType.INTER))   // disabled format
        // With no formats at all, the rules let every format show.
        assertEquals(true, AdRulesImpl(config(null), clock).canShowAd(GarsavanAdFormatType.INTER)) // no config yet
    }
}
