/*
 * Stores day, hour and minute offsets in a private preferences file so they persist across
 * restarts. Each setter writes one value and returns it unchanged, and each getter reads it back
 * as 0 when it was never set.
 */
package com.quamelio.peak.common.android.util.time

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit

import com.quamelio.peak.common.util.time.ClockRepository

import javax.inject.Inject

class DefaultClockRepository @Inject constructor(private val application: Application) : ClockRepository {

    /**
     * The file is opened on the first read or write rather than at injection, so building the
     * repository touches no storage.
     */
    private val prefs: SharedPreferences by lazy {
        application.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE)
    }


    /**
     * The edit is applied asynchronously, but a get right after it already sees the new value in
     * memory.
     */
    override fun setDaysForwarded(days: Int): Int =
        days.also { prefs.edit { putInt(DAYS_FORWARDED_KEY, days) } }

    override fun setHoursForwarded(hours: Int): Int =
        hours.also { prefs.edit { putInt(HOURS_FORWARDED_KEY, hours) } }

    override fun setMinutesForwarded(minutes: Int): Int =
        minutes.also { prefs.edit { putInt(MINUTES_FORWARDED_KEY, minutes) } }

    override fun getDaysForwarded(): Int = prefs.getInt(DAYS_FORWARDED_KEY, 0)

    override fun getHoursForwarded(): Int = prefs.getInt(HOURS_FORWARDED_KEY, 0)

    override fun getMinutesForwarded(): Int = prefs.getInt(MINUTES_FORWARDED_KEY, 0)

    private companion object {
        const val PREFERENCES_NAME = "devPreferences"
        const val DAYS_FORWARDED_KEY = "daysForwarded"
        const val HOURS_FORWARDED_KEY = "hoursForwarded"
        const val MINUTES_FORWARDED_KEY = "minutesForwarded"
    }
}
