/*
 * Keeps per-feature day ids in an ads-refresh SharedPreferences file obtained from AppPreferences,
 * exposing each one as an Int property whose getter reads the file and whose setter writes through
 * store. Each write is committed synchronously before the setter returns. clear wipes the whole
 * file, so every property falls back to its default afterwards.
 */
package com.quamelio.peak.app.data.ads

import android.content.Context
import android.content.SharedPreferences
import com.quamelio.peak.app.model.preferences.AppPreferences
import javax.inject.Inject

/**
 * handles saving persistent values of replays, restarts, gameOfTheDay and Workout last unlocked days
 */
class AdsRefreshSettingsRepository @Inject constructor(private val context: Context) {

    /**
     * Defaults to 0 when never stored, unlike the chosen-day properties, which default to -1.
     */
    var workoutSummaryLastUnlockedDayId: Int
        get() = preferences.getInt(WORKOUT_SUMMARY_LAST_UNLOCKED_DAY, 0)
        set(value) = store(WORKOUT_SUMMARY_LAST_UNLOCKED_DAY, value)

    var allStatsSummaryLastUnlockedDayId: Int
        get() = preferences.getInt(ALL_STATS_SUMMARY_LAST_UNLOCKED_DAY, 0)
        set(value) = store(ALL_STATS_SUMMARY_LAST_UNLOCKED_DAY, value)

    /**
     * Reads -1 while no day has been chosen, for example right after clear.
     */
    var chosenDayIdForReplays: Int
        get() = preferences.getInt(ADS_REFRESH_CHOICE_REPLAY_DAY, -1)
        set(value) = store(ADS_REFRESH_CHOICE_REPLAY_DAY, value)

    var chosenDayIdForRestarts: Int
        get() = preferences.getInt(ADS_REFRESH_CHOICE_RESTART_DAY, -1)
        set(value) = store(ADS_REFRESH_CHOICE_RESTART_DAY, value)

    var chosenDayIdForGameOfTheDay: Int
        get() = preferences.getInt(ADS_REFRESH_CHOICE_GOTD_DAY, -1)
        set(value) = store(ADS_REFRESH_CHOICE_GOTD_DAY, value)

    var chosenDayIdForWorkout: Int
        get() = preferences.getInt(ADS_REFRESH_CHOICE_WORKOUT_DAY, -1)
        set(value) = store(ADS_REFRESH_CHOICE_WORKOUT_DAY, value)

    /**
     * Fetched again on each access rather than cached, so every get and set goes through
     * AppPreferences.
     */
    private val preferences: SharedPreferences get() = AppPreferences.getAdsRefreshPreferences(context)

    private fun store(key: String, value: Int) {
        with(preferences.edit()) {
            putInt(key, value)
            // commit writes on the calling thread and its boolean result is ignored.
            commit()
        }
    }

    /**
     * Removes every key in this preferences file, not only the six declared below.
     */
    fun clear() {
        with(preferences.edit()) {
            clear()
            commit()
        }
    }

    companion object {

        private const val WORKOUT_SUMMARY_LAST_UNLOCKED_DAY =
            "workoutSummaryLastUnlockedDay"
        private const val ALL_STATS_SUMMARY_LAST_UNLOCKED_DAY =
            "allStatsSummaryLastUnlockedDay"
        private const val ADS_REFRESH_CHOICE_REPLAY_DAY = "adsRefreshChoiceReplayDay"
        private const val ADS_REFRESH_CHOICE_RESTART_DAY = "adsRefreshChoiceRestartDay"
        private const val ADS_REFRESH_CHOICE_GOTD_DAY = "adsRefreshChoiceGotdDay"
        private const val ADS_REFRESH_CHOICE_WORKOUT_DAY = "adsRefreshChoiceWorkoutDay"
    }
}
