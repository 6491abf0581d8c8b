/*
 * Stores an SHRDailyReminder in a private SharedPreferences file, with one key per field per day
 * made by appending the day index to a prefix. load builds a fresh reminder and fills it from
 * those keys, using the reminder's own defaults for any key that is missing. save writes the same
 * keys back asynchronously. A separate flag records whether the reminder was customised, and
 * handleLogout erases the whole file, including that flag.
 */
package com.quamelio.peak.app.model.notification.reminder

import android.content.Context
import android.content.SharedPreferences

import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.common.util.log.PeakLog

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class DailyReminderDAO @Inject constructor(context: Context) {

    private val sharedPreferences: SharedPreferences = LocaleContextWrapper.wrap(context.applicationContext).getSharedPreferences("NotificationsFile", Context.MODE_PRIVATE)

    fun load(): SHRDailyReminder {
        val dailyReminder = SHRDailyReminder()

        // Keys are a prefix plus the index, so the hour for day 3 is stored under "hours3"; a new
        // SHRDailyReminder has 7 days.
        for (i in dailyReminder.days.indices) {
            dailyReminder.setDayStatus(i, sharedPreferences.getBoolean(kRemindersDay + i, false))
            // A missing hour or minute falls back to the fresh object's lastSelectedHour and
            // lastSelectedMinute (10 and 0), because setLastSelectedTime has not run yet at this
            // point.
            dailyReminder.setTime(i,
                    sharedPreferences.getInt(kRemindersHours + i, dailyReminder.lastSelectedHour),
                    sharedPreferences.getInt(kRemindersMinutes + i, dailyReminder.lastSelectedMinute),
                    sharedPreferences.getInt(kRemindersSeconds + i, 0))
        }
        // The stored last selection is applied only after the per-day loop, so it does not become
        // the default for the per-day values read above.
        dailyReminder.setLastSelectedTime(sharedPreferences.getInt(kRemindersSelectedHours, dailyReminder.lastSelectedHour),
                sharedPreferences.getInt(kRemindersSelectedMinute, dailyReminder.lastSelectedMinute))

        return dailyReminder
    }

    fun save(dailyReminder: SHRDailyReminder) {
        val editor = sharedPreferences.edit()
        for (i in dailyReminder.days.indices) {
            editor.putBoolean(kRemindersDay + i, dailyReminder.getDay(i))
            editor.putInt(kRemindersHours + i, dailyReminder.hours[i])
            editor.putInt(kRemindersMinutes + i, dailyReminder.minutes[i])
            editor.putInt(kRemindersSeconds + i, dailyReminder.seconds[i])
        }
        editor.putInt(kRemindersSelectedHours, dailyReminder.lastSelectedHour)
        editor.putInt(kRemindersSelectedMinute, dailyReminder.lastSelectedMinute)
        // apply writes to disk in the background, so a save followed at once by a load in the same
        // process still reads the new values from memory.
        editor.apply()
    }

    val isReminderCustomised: Boolean
        get() = sharedPreferences.getBoolean(kReminderCustomised, false)

    fun setReminderCustomised(customised: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(kReminderCustomised, customised)
        editor.apply()
    }

    fun handleLogout() {
        PeakLog.debug(TAG, message = "DailyReminderDao")
        // clear removes every key in the file, including the customised flag.
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        private const val kRemindersSelectedHours = "lastSelectedHour"
        private const val kRemindersSelectedMinute = "lastSelectedMinute"
        private const val kRemindersDay = "day"
        private const val kRemindersHours = "hours"
        private const val kRemindersMinutes = "minutes"
        private const val kRemindersSeconds = "seconds"
        private const val kReminderCustomised = "remindersCustomised"
        private const val TAG = "peak_layout"

    }
}
