package com.quamelio.peak.app.model.advertising.service

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.quamelio.peak.app.model.advertising.reward.SHRAdRewardCounter
import com.quamelio.peak.app.model.advertising.reward.SHRAdRewardCounterDAO
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource

/**
 * The app's ad service: the flow flags and reward-unlock times in preferences, the reward counters
 * of the day in SHRAdRewardCounterDAO. No ad network runs in this build (ads are not rebuilt), so
 * starting only records the user and no video is ever cached.
 */
class SHRAdService(private val context: Context, private val consentService: SHRAdConsentService) : IAdService {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val rewardCounterDAO by lazy { SHRAdRewardCounterDAO(context.applicationContext) }

    override fun flagMainFlowAsSeen(seen: Boolean) = preferences.edit().putBoolean(MAIN_FLOW, seen).apply()
    override fun hasSeenMainFlow(): Boolean = preferences.getBoolean(MAIN_FLOW, false)
    override fun flagGameOfTheDayFlowAsSeen(seen: Boolean) = preferences.edit().putBoolean(GAME_OF_THE_DAY_FLOW, seen).apply()
    override fun hasSeenGameOfTheDayFlow(): Boolean = preferences.getBoolean(GAME_OF_THE_DAY_FLOW, false)
    override fun flagWorkoutInterstitialFlowAsSeen(seen: Boolean) = preferences.edit().putBoolean(WORKOUT_INTERSTITIAL_FLOW, seen).apply()
    override fun hasSeenWorkoutInterstitialFlow(): Boolean = preferences.getBoolean(WORKOUT_INTERSTITIAL_FLOW, false)

    /** Seconds since the epoch of the last unlock from that source, 0 if none. */
    override fun getLastRewardUnlockSourceTime(unlockRewardSource: SHRRewardUnlockSource): Int =
        preferences.getInt(UNLOCK_SOURCE + unlockRewardSource.name, 0)

    override fun storeRewardUnlockSourceTime(rewardSourceType: SHRRewardUnlockSource) {
        val seconds = (System.currentTimeMillis() / 1000).toInt()
        preferences.edit().putInt(UNLOCK_SOURCE + rewardSourceType.name, seconds).apply()
    }

    override var reward: Int
        get() = rewardState
        set(reward) {
            rewardState = reward
        }

    override fun deleteAdRewardCounter() {
        rewardCounterDAO.deleteDatabaseFile()
    }

    /** Today's counter for the reward, -1 when none was stored today. */
    override fun getStoredRewardCounter(rewardID: String): Int =
        rewardCounterDAO.getRewardCounter(rewardID, TimeUtils.getTodayId()).counter

    override fun getStoredRewardTime(rewardID: String): Long =
        rewardCounterDAO.getRewardCounter(rewardID, TimeUtils.getTodayId()).time

    override fun storeRewardCounter(rewardID: String, rewardCounter: Int, dayId: Int) {
        rewardCounterDAO.insertOrReplace(SHRAdRewardCounter().apply {
            type = rewardID
            this.dayId = dayId
            counter = rewardCounter
            time = System.currentTimeMillis()
        })
    }

    override val allStoredRewardCounters: Map<String, Int?> get() =
        rewardCounterDAO.query("day_id = ?", arrayOf(TimeUtils.getTodayId().toString()))
            .orEmpty().associate { it.type to it.counter }

    /** Nothing is held per screen (no ad network): the reward stays for the screens still open. */
    override fun onCleared() {
    }

    override fun startWithUserId(context: Activity, userId: String) {
        PeakLog.debug(TAG, null, "Ad service started for user $userId (no ad network in this build)")
        preferences.edit().putString(USER_ID, userId).apply()
    }

    override fun resetConsentInfo() {
        consentService.resetConsentInfo()
    }

    override fun hasCachedVideos(): Boolean = false

    /** Forgets the user's flags, unlock times and counters. */
    fun handleLogout() {
        preferences.edit().clear().apply()
        consentService.handleLogout()
        deleteAdRewardCounter()
        rewardState = -1
    }

    companion object {
        private const val TAG = "SHRAdService"
        private const val PREFERENCES = "adService"
        private const val MAIN_FLOW = "mainFlowSeen"
        private const val GAME_OF_THE_DAY_FLOW = "gameOfTheDayFlowSeen"
        private const val WORKOUT_INTERSTITIAL_FLOW = "workoutInterstitialFlowSeen"
        private const val UNLOCK_SOURCE = "rewardUnlockSourceTime_"
        private const val USER_ID = "userId"

        /**
         * The reward, -1 until a screen starts the service: one for the process, because the factory
         * builds a new service for each injection and the controller reads what the screens set.
         */
        private var rewardState = -1
    }
}
