/*
 * Converts between epoch milliseconds, Calendar values and integer day ids through TimeUtils,
 * formats and parses dates, and exposes a few of these functions as static methods for Java
 * callers. Ranges are converted endpoint by endpoint, so a millisecond range becomes the range of
 * days it touches.
 */
package com.quamelio.peak.common.games.utils.time

import com.quamelio.peak.common.util.time.TimeUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Long.toDay() = TimeUtils.getDayId(this)

fun LongRange.toDayRange() = start.toDay()..endInclusive.toDay()

fun Int.startTimestamp() = TimeUtils.getStartTimestamp(this)

fun Int.endTimestamp() = TimeUtils.getEndTimestamp(this)

fun IntRange.startTimestamp() = start.startTimestamp()

fun IntRange.endTimestamp() = endInclusive.endTimestamp()

fun Calendar.toDay() = timeInMillis.toDay()

operator fun Calendar.rangeTo(end: Calendar): IntRange = toDay()..end.toDay()

/**
 * The end calendar's day is excluded from the result.
 */
infix fun Calendar.until(end: Calendar): IntRange = toDay() until end.toDay()

fun Long.timestampWithTimeZone(): String {
    // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
    // formats in the default time zone, while the US locale keeps the digits ASCII.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)

    return dateFormat.format(this)
}

fun getCalendar(dateString: String, dateFormat: String): Calendar? {
    try {
        // The pattern is read with the default locale. ParseException is thrown when the start of
        // the string does not match.
        val parsedDate = SimpleDateFormat(dateFormat, Locale.getDefault()).parse(dateString)
        if (parsedDate == null) {
            return null
        } else {
            // The calendar takes the default time zone and locale, with only its time replaced.
            val c = Calendar.getInstance()
            c.time = parsedDate
            return c
        }
    } catch (exception: ParseException) {
        // A malformed date string yields no calendar
        return null
    }
}

/**
 * The name that Java and Kotlin callers reach these functions by (DayUtils.timestampWithTimeZone(t), …).
 */
object DayUtils {
    @JvmStatic
    fun timestampWithTimeZone(timestamp: Long): String = timestamp.timestampWithTimeZone()

    @JvmStatic
    fun startTimestamp(day: Int) = day.startTimestamp()

    /**
     * The name is fully qualified because the member has the same name, and an unqualified call
     * would recurse into itself.
     */
    @JvmStatic
    fun getCalendar(dateString: String, dateFormat: String): Calendar? =
        com.quamelio.peak.common.games.utils.time.getCalendar(dateString, dateFormat)
}
