/*
 * Declares paired setters and getters for forwarded hours, days and minutes; each setter returns
 * an Int.
 */
package com.quamelio.peak.common.util.time

interface ClockRepository {
    fun setHoursForwarded(numberOfHours: Int): Int
    fun getHoursForwarded(): Int
    fun setDaysForwarded(numberOfDays: Int): Int
    fun getDaysForwarded(): Int
    fun setMinutesForwarded(numberOfMinutes: Int): Int
    fun getMinutesForwarded(): Int
}
