/*
 * Keeps per-day workout settings in the private app_prefs store. Each execute call writes the
 * all-stats status and wipes the store when the saved run date differs from today. On a run with
 * no date for today, it then stores the restart count and today's date. Callers read and decrement
 * the remaining restarts between runs; decrementing stops at zero.
 */
package com.quamelio.peak.app.domain.workout.usecase

import android.content.Context
import android.content.SharedPreferences

import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService
import com.quamelio.peak.common.util.time.TimeUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class SharedPreferenceWorkoutConfig @Inject constructor(
    context: Context,
    private val featureConfigService: FeatureConfigService
) {

    companion object {
        const val ALL_STATS = "allStats"
        const val PREFS_NAME = "app_prefs"
        const val LAST_RUN_DATE_KEY = "last_run_date"
        const val REMAINING_RESTART = "remaining_restart_count"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)


    fun execute() {
        val allStatsStatus = featureConfigService.getAllStatsStatus().name.lowercase()
        val editor = prefs.edit()
        editor.putString(ALL_STATS, allStatsStatus)
        editor.apply()

        // Clear preferences in this new day
        if (shouldClearPreferences()) {
            clearAll()
        }

        // Handle daily config
        if (shouldRunToday()) {
            // Destructuring takes only the first component of getRestartConfig() as today's restart
            // count.
            val (restartCount) = featureConfigService.getRestartConfig()
            prefs.edit().putInt(REMAINING_RESTART, restartCount).putString(LAST_RUN_DATE_KEY, todayString()).apply()
            updateLastRunDate()
        }
    }

    private fun shouldClearPreferences(): Boolean {
        val lastRunDate = prefs.getString(LAST_RUN_DATE_KEY, null)
        val today = todayString()
        return lastRunDate != null && lastRunDate != today
    }

    private fun clearAll() {
        prefs.edit().clear().apply()
    }

    private fun shouldRunToday(): Boolean {
        val lastRunDate = prefs.getString(LAST_RUN_DATE_KEY, null)
        val today = todayString()
        return lastRunDate == null || lastRunDate != today
    }

    private fun todayString(): String {
        // Dates are compared as yyyy-MM-dd strings in the default time zone, so a new day starts
        // at local midnight.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date(TimeUtils.currentTimeMillis()))
    }

    fun getRemainingRestarts(): Int {
        // Returns 0 when no count is stored yet.
        return prefs.getInt(REMAINING_RESTART, 0)
    }

    fun decrementRemainingRestarts() {
        val current = getRemainingRestarts()
        if (current > 0) {
            prefs.edit().putInt(REMAINING_RESTART, current - 1).apply()
        }
    }

    private fun updateLastRunDate() {
        prefs.edit().putString(LAST_RUN_DATE_KEY, todayString()).apply()
    }
}
