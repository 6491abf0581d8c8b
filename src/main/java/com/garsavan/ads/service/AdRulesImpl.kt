package com.garsavan.ads.service

import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.backend.model.TimeUnit
import com.garsavan.ads.repository.ConfigRepository

internal class AdRulesImpl(private val configRepository: ConfigRepository,
                  private val timeProvider: TimeProvider): AdRules {

    /**
     * Newest first, so a window scan can stop at the first entry outside it.
     */
    private val rewardedAdsTimeLog: MutableList<Long> = mutableListOf()
    private val interstitialAdsTimeLog: MutableList<Long> = mutableListOf()

    private val startTime = timeProvider.currentTimeMillis()
    // Log when an ad is shown
    override fun logAdShown(adFormat: GarsavanAdFormatType) {
        val currentTime = timeProvider.currentTimeMillis()
        when (adFormat) {
            GarsavanAdFormatType.REWARD -> rewardedAdsTimeLog.add(0, currentTime) // Insert at beginning
            // Other formats are not recorded.
            GarsavanAdFormatType.INTER -> interstitialAdsTimeLog.add(0, currentTime)
            else -> {}
        }
    }

    override fun canShowAd(adFormat: GarsavanAdFormatType): Boolean {
        // return true if config is not available
        val configs = configRepository.getAdFormats() ?: return true

        // A known config lacking this format, or any format other than REWARD or INTER, blocks the
        // ad.
        val config = when (adFormat) {
            GarsavanAdFormatType.REWARD -> configs.rewarded
            GarsavanAdFormatType.INTER -> configs.interstitial
            else -> null
        } ?: return false

        if (!config.enabled) {
            return false
        }

        // seconds since this instance was created
        val elapsedTime = (timeProvider.currentTimeMillis() - startTime)/1000
        // Whole seconds, truncated: 1999 ms counts as 1 s against firstShowDelay.
        if (elapsedTime < config.firstShowDelay) {
            return false
        }

        // logged times
        val adsTimeLog = when (adFormat) {
            GarsavanAdFormatType.REWARD -> rewardedAdsTimeLog
            GarsavanAdFormatType.INTER -> interstitialAdsTimeLog
            else -> null
        } ?: return false

        val currentTime = timeProvider.currentTimeMillis()

        // Check frequency limits for each time unit
        for (limitRule in config.limits) {
            // limit rule has amount, limit, unit
            val amount = limitRule.amount ?: continue
            // Rules missing amount or limit are skipped, not treated as blocking.
            val limitAmount = limitRule.limit ?: continue
            val unit = limitRule.unit

            // Convert amount to milliseconds based on unit
            val timeWindowMs = when (unit) {
                // For example, amount 2 with MINUTE gives 120,000 ms.
                TimeUnit.SECOND -> amount * 1000L
                TimeUnit.MINUTE -> amount * 60 * 1000L
                TimeUnit.HOUR -> amount * 60 * 60 * 1000L
            }

            // Count impressions in the last time window (log is newest first)
            var impressionsInWindow = 0

            for (impressionTime in adsTimeLog) {
                val timeDiff = currentTime - impressionTime
                // Window edge is inclusive. With limit 3 and three impressions inside the window,
                // the next ad is refused.
                if (timeDiff <= timeWindowMs) {
                    impressionsInWindow++
                    if (impressionsInWindow >= limitAmount) {
                        return false
                    }
                } else {
                    // Everything after this entry is older, so nothing more can fall inside.
                    break
                }
            }

        }


        return true // All checks passed
    }
}
