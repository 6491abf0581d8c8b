/*
 * Declares the ad bookkeeping contract: seen-flags for the main, game-of-the-day and workout
 * interstitial flows, per-source unlock times, reward counters keyed by string id, a mutable
 * reward value, and session start with a user id plus teardown.
 */
package com.quamelio.peak.app.model.advertising.service

import android.app.Activity
import com.quamelio.peak.common.util.time.TimeUtils
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource

interface IAdService {

    fun flagMainFlowAsSeen(seen: Boolean)
    fun hasSeenMainFlow(): Boolean
    fun flagGameOfTheDayFlowAsSeen(seen: Boolean)
    fun hasSeenGameOfTheDayFlow(): Boolean
    fun flagWorkoutInterstitialFlowAsSeen(seen: Boolean)
    fun hasSeenWorkoutInterstitialFlow(): Boolean

    fun getLastRewardUnlockSourceTime(unlockRewardSource: SHRRewardUnlockSource): Int

    fun storeRewardUnlockSourceTime(rewardSourceType: SHRRewardUnlockSource)

    var reward: Int

    fun deleteAdRewardCounter()

    fun getStoredRewardCounter(rewardID: String): Int

    fun getStoredRewardTime(rewardID: String): Long

    /**
     * When dayId is omitted, TimeUtils.getTodayId() is evaluated anew on each such call, not once.
     */
    fun storeRewardCounter(rewardID: String, rewardCounter: Int, dayId: Int = TimeUtils.getTodayId())

    /**
     * Values are nullable, so a key may be present without a counter.
     */
    val allStoredRewardCounters: Map<String, Int?>

    fun onCleared()

    fun startWithUserId(context: Activity, userId: String)

    fun resetConsentInfo()

    fun hasCachedVideos(): Boolean
}
