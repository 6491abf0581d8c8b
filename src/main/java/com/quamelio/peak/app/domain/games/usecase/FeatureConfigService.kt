/*
 * Decides whether a feature is free, gated behind an ad, or locked, using the remote ads config
 * and the current user. Most feature getters return UNLOCKED straight away for premium users.
 * Otherwise they pick an age segment from the account's days since creation and map that segment's
 * string for the feature to a FeatureStatus. The *GamePlayStatus wrappers turn that status into a
 * GamePlayStatus for play or replay. Nothing is cached, so each call reads the user and the config
 * again.
 */
package com.quamelio.peak.app.domain.games.usecase

import com.quamelio.peak.app.domain.games.model.GamePlayStatus
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.model.ads.AdsConfigProvider
import com.quamelio.peak.app.model.ads.FeatureStatus
import com.quamelio.peak.app.model.ads.SegmentConfig
import com.quamelio.peak.app.model.user.service.IUserService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureConfigService @Inject constructor(
    private val userService: IUserService,
    private val adsConfigProvider: AdsConfigProvider
) {



    // First segment (by ascending max age) covering the user's account age, else the oldest one.
    private fun userSegment(): SegmentConfig {
        val age = userService.user.nbDaysSinceCreation
        // A missing config or segment list gives an empty list, so the next line falls back to a
        // default SegmentConfig(). For example, with maxAge 7 and 30, age 10 picks the 30 segment,
        // and age 45 also picks 30 because it is the last one.
        val segments = adsConfigProvider.adsConfig?.segments?.sortedBy { it.maxAge } ?: emptyList()
        return segments.firstOrNull { age <= it.maxAge } ?: segments.lastOrNull() ?: SegmentConfig()
    }

    private val defaultNonProUnlockDays = 6

    fun getFreeGamesUnlockDayForNonPro(): Day {
        // The free-games unlock day ignores premium status and uses 6 when the config is absent.
        val day = adsConfigProvider.adsConfig?.freeGamesUnlockDayForNonPro ?: defaultNonProUnlockDays
        return intToDayEnum(day)
    }

    fun getFreeGamesUnlockTypeForNonPro(): FeatureStatus =
        toFeatureStatus(adsConfigProvider.adsConfig?.freeGamesUnlockTypeForNonPro)

    fun getFreeGamesUnlockTypeForNonProInGamePlayStatus(): GamePlayStatus =
        getFreeGamesUnlockTypeForNonPro().toGamePlayStatus()

    /**
     * Null or unrecognised strings, which includes a missing segment field, map to ADWATCH, so the
     * default is to gate behind an ad.
     */
    private fun toFeatureStatus(status: String?) = when (status) {
        "unlocked" -> FeatureStatus.UNLOCKED
        "locked" -> FeatureStatus.LOCKED
        "adwatch" -> FeatureStatus.ADWATCH
        else -> FeatureStatus.ADWATCH
    }

    private fun FeatureStatus.toGamePlayStatus(): GamePlayStatus = when (this) {
        FeatureStatus.UNLOCKED -> GamePlayStatus.DEFAULT
        FeatureStatus.ADWATCH -> GamePlayStatus.VIDEO
        FeatureStatus.LOCKED -> GamePlayStatus.LOCKED
        else -> GamePlayStatus.LOCKED
    }

    /**
     * This mirrors toGamePlayStatus but returns replay-specific statuses for UNLOCKED and ADWATCH;
     * LOCKED stays LOCKED.
     */
    private fun FeatureStatus.toGameReplayStatus(): GamePlayStatus = when (this) {
        FeatureStatus.UNLOCKED -> GamePlayStatus.REPLAY
        FeatureStatus.ADWATCH -> GamePlayStatus.REPLAY_WITH_VIDEO
        FeatureStatus.LOCKED -> GamePlayStatus.LOCKED
        else -> GamePlayStatus.LOCKED
    }

    fun getReplayStatus(): FeatureStatus {
        // Premium users skip segment lookup entirely; the same check opens each per-feature getter
        // below.
        if (userService.user.isPremium) {
            return FeatureStatus.UNLOCKED
        }
        return toFeatureStatus(userSegment().replay)
    }

    fun getReplayGamePlayStatus(): GamePlayStatus {
        return getReplayStatus().toGamePlayStatus()
    }

    fun getReplayGameReplayStatus(): GamePlayStatus {
        return getReplayStatus().toGameReplayStatus()
    }


    fun getSeasonalGameStatus(): FeatureStatus {
        if (userService.user.isPremium) {
            return FeatureStatus.UNLOCKED
        }

        return toFeatureStatus(userSegment().seasonalGame)
    }

    fun getSeasonalGameGamePlayStatus(): GamePlayStatus {
        return getSeasonalGameStatus().toGamePlayStatus()
    }

    fun getGameOfTheDayStatus(): FeatureStatus {
        if (userService.user.isPremium) {
            return FeatureStatus.UNLOCKED
        }

        return toFeatureStatus(userSegment().gameOfTheDay)
    }

    fun getGameOfTheDayGamePlayStatus(): GamePlayStatus {
        return getGameOfTheDayStatus().toGamePlayStatus()
    }

    fun getSwitchGameStatus(): FeatureStatus {
        if (userService.user.isPremium) {
            return FeatureStatus.UNLOCKED
        }

        return toFeatureStatus(userSegment().switchGame)
    }

    fun getSwitchGameGamePlayStatus(): GamePlayStatus {
        return getSwitchGameStatus().toGamePlayStatus()
    }

    fun getDailyWorkoutSummaryStatus(): FeatureStatus {
        if (userService.user.isPremium) {
            return FeatureStatus.UNLOCKED
        }

        return toFeatureStatus(userSegment().dailyWorkoutSummary)
    }

    fun getDailyWorkoutSummaryGamePlayStatus(): GamePlayStatus {
        return getDailyWorkoutSummaryStatus().toGamePlayStatus()
    }

    fun getAllStatsStatus(): FeatureStatus {
        if (userService.user.isPremium) {
            return FeatureStatus.UNLOCKED
        }

        return toFeatureStatus(userSegment().allStats)
    }

    fun getAllStatsGamePlayStatus(): GamePlayStatus {
        return getAllStatsStatus().toGamePlayStatus()
    }

    fun intToDayEnum(dayValue: Int): Day {
        // A day value that matches no Day entry, including the config value, falls back to D8.
        return Day.values().find { it.day == dayValue } ?: Day.D8
    }

    fun getUnlimitedRestartsEnabled(): Boolean {
        // A null flag counts as disabled.
        return userSegment().unlimitedRestarts == true
    }
    fun getRestartConfig(): Pair<Int,FeatureStatus> {

        // Premium users or an unlimited-restarts segment get an effectively unbounded count paired
        // with UNLOCKED.
        if (userService.user.isPremium || userSegment().unlimitedRestarts == true) {
            return Pair(Integer.MAX_VALUE, FeatureStatus.UNLOCKED)
        }

        // The segment is resolved again on each of these calls; a null count means one restart.
        val count = userSegment().restartCount ?: 1

        val status = userSegment().restart

        // For example, restartCount null and restart "locked" give Pair(1, LOCKED); restart null
        // gives Pair(1, ADWATCH).
        return Pair(count, toFeatureStatus(status))
    }


}
