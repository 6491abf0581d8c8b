/*
 * Reads the seasonal game config from Firebase Remote Config once for the singleton and answers
 * date questions about the season. The init fills missing JSON fields and unparseable dates with
 * built-in defaults, then fixes isXmasSeason. The remaining methods compare today's day id against
 * the stored start and end calendars on each call.
 */
package com.quamelio.peak.app.model.seasonal

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.games.utils.time.endTimestamp
import com.quamelio.peak.common.games.utils.time.getCalendar
import com.quamelio.peak.common.games.utils.time.rangeTo
import com.quamelio.peak.common.games.utils.time.toDay
import com.quamelio.peak.common.util.time.TimeUtils
import com.google.gson.Gson
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SeasonalGameVariableProvider @Inject constructor(
) {
    val gameId: String
    private val startDate: Calendar
    private val endDate: Calendar

    val isXmasSeason: Boolean

    init {
        // Each null field falls back on its own, so a payload with only gameId still gets the
        // default dates.
        val config = getSeasonalGameConfigFromFirebase().let {
            SeasonalGameConfig(
                it.gameId ?: DEFAULT_GAME_ID,
                it.startDate ?: DEFAULT_START_DATE,
                it.endDate ?: DEFAULT_END_DATE
            )
        }

        gameId = requireNotNull(config.gameId)

        val sDate = requireNotNull(config.startDate)
        val eDate = requireNotNull(config.endDate)

        // An unparseable date string falls back to the default; requireNotNull throws only if the
        // default itself fails to parse.
        startDate = getCalendar(sDate, DATE_FORMAT) ?: requireNotNull(getCalendar(
            DEFAULT_START_DATE,
            DATE_FORMAT
        ))

        endDate = getCalendar(eDate, DATE_FORMAT) ?: requireNotNull(getCalendar(
            DEFAULT_END_DATE,
            DATE_FORMAT
        ))

        // Evaluated once at construction, so the flag keeps its value even if the app stays open
        // past the season's last day.
        isXmasSeason = gameId == DEFAULT_GAME_ID && isWithinSeasonRange()
    }

    fun isWithinSeasonRange(): Boolean {
        val dayRange = startDate.rangeTo(endDate)
        val startDay = dayRange.first
        val endDay = dayRange.last

        val today = TimeUtils.getTodayId()
        // Both ends are inclusive: a today equal to the start day or the end day counts as in
        // season.
        return today in startDay..endDay
    }

    private fun getSeasonalGameConfigFromFirebase(): SeasonalGameConfig {

        val raw = SHRFirebaseApp.getInstance()
            .remoteConfig.getString(PARAMETER_NAME)

        // An empty result is treated as no remote value and yields an all-null config, which init
        // then replaces with defaults.
        return if (raw.isEmpty()) {
            SeasonalGameConfig(null, null, null)
        } else {
            Gson().fromJson(raw, SeasonalGameConfig::class.java)
        }
    }

    // Milliseconds until the end of the season's last day, or -1 outside the season
    fun getTimeLeft(): Long {
        return if (!isWithinSeasonRange()) {
            -1
        } else endDate.toDay().endTimestamp() - TimeUtils.currentTimeMillis()
    }

    // Days elapsed since the season started, or -1 outside the season
    fun getCampaignDay(): Int {
        // On the start day this returns 0, and on the next day it returns 1.
        return if (!isWithinSeasonRange()) {
            -1
        } else TimeUtils.getTodayId() - startDate.toDay()
    }


    companion object {
        /**
         * Pattern used to parse both the remote dates and the default dates.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"

        private const val DEFAULT_GAME_ID = "TUTX"
        private const val DEFAULT_START_DATE = "2022-12-12"
        private const val DEFAULT_END_DATE = "2023-01-06"

        private const val PARAMETER_NAME = "android_seasonal_game_config"
    }
}
