package com.quamelio.peak.app.model.notification.reminder

/**
 * Per-day arrays are indexed 0..6. Any other index throws ArrayIndexOutOfBoundsException.
 */
class SHRDailyReminder {
    val hours = IntArray(DAYS_IN_WEEK)
    val minutes = IntArray(DAYS_IN_WEEK)
    val seconds = IntArray(DAYS_IN_WEEK)
    /**
     * A new reminder defaults to 10:00. DailyReminderDAO also uses this as the fallback time for
     * each day.
     */
    var lastSelectedHour = 10
        private set
    var lastSelectedMinute = 0
        private set
    var days =  BooleanArray(DAYS_IN_WEEK)

    /**
     * Set the time for an specific day.
     *
     * @param day     the day to set time
     * @param hours   the value for the hours
     * @param minutes the value for the minutes
     */
    fun setTime(day: Int, hours: Int, minutes: Int) {
        // Leaves seconds unchanged.
        this.hours[day] = hours
        this.minutes[day] = minutes
    }

    fun setTime(day: Int, hours: Int, minutes: Int, seconds: Int) {
        this.hours[day] = hours
        this.minutes[day] = minutes
        this.seconds[day] = seconds
    }

    /**
     * Set the same time for all the days
     *
     * @param hours   the value for the hours
     * @param minutes the value for the minutes
     */
    fun setSameTimeEachDay(hours: Int, minutes: Int) {
        // Changes only hours and minutes. Seconds and the enabled flags are left as they are.
        for (i in 0 until DAYS_IN_WEEK) {
            setTime(i, hours, minutes)
        }
    }

    fun setLastSelectedTime(hours: Int, minutes: Int) {
        lastSelectedHour = hours
        lastSelectedMinute = minutes

    }

    /**
     * Enable or disable the day.
     *
     * @param day     the day index
     * @param enabled the enabled status
     */
    fun setDayStatus(day: Int, enabled: Boolean) {
        days[day] = enabled
    }

    fun getDay(day: Int): Boolean {
        return days[day]
    }

    /**
     * True as soon as any one of the seven days is enabled.
     */
    val isReminderSet: Boolean
        /**
         * @return true if there is at least one reminder set
         */
        get() {
            for (i in 0 until DAYS_IN_WEEK) {
                if (days[i]) return true
            }
            return false
        }

    /**
     * For example, if days 0, 2 and 4 are enabled, this returns 3.
     */
    val numberOfRemindersSet: Int
        /**
         * @return the number of reminders set
         */
        get() {
            var count = 0
            for (day in days) {
                if (day) count++
            }
            return count
        }

    companion object {
        const val DAYS_IN_WEEK = 7
    }
}
