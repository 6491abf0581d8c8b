package com.quamelio.peak.common.games.utils.view;

import android.content.Context;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {

    /**
     * Shared by every formatTime call and cleared at the start of each. The returned String is a
     * separate copy.
     */
    private static final StringBuilder sb = new StringBuilder();
    private static int min, sec;

    /**
     * Returns a formatted time.
     *
     * @param ms Milliseconds desired to transformed to minutes and seconds.
     * @return A String with the corresponding minutes and seconds.
     */
    public static String formatTime(final long ms) {

        sb.setLength(0);
        sb.trimToSize();

        // Minutes are not capped, so 754000 ms gives "12:34" and 6000000 ms gives "100:00". Each
        // field is padded to at least two digits.
        min = (int) ms / 60000;
        sec = ((int) ms % 60000) / 1000;

        if (min < 10) {
            sb.append(0);
        }
        sb.append(min).append(":");

        if (sec < 10) {
            sb.append(0);
        }
        sb.append(sec);

        return sb.toString();
    }

    /**
     * Returns the string representation of a date.
     *
     * @param timeInMillis Milliseconds of a date.
     * @return String representing the date.
     */
    public static String formatDate(long timeInMillis) {
        // Uses the default locale and the default time zone.
        Date date = new Date(timeInMillis);

        return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
    }

    /**
     * String format date with a given pattern and locale
     *
     * @param timeInMillis milliseconds of the date
     * @param pattern      date pattern to be parsed
     * @param locale       locale to be used in the formatting
     * @return String representing the date.
     */
    public static String formatDate(long timeInMillis, String pattern, Locale locale) {

        return new SimpleDateFormat(pattern, locale).format(new Date(timeInMillis));
    }

    public static String formatDateShort(long timeInMillis) {
        // The fixed US locale keeps the eight digits (year, month, day) ASCII whatever the device
        // locale.
        return formatDate(timeInMillis, "yyyyMMdd", Locale.US);
    }

    /**
     * Returns a string of the format: "%s ago", where %s is number of second, minutes, hours, days etc.
     *
     * @param context Context of the application.
     * @param endTime Time in milliseconds of the end moment.
     * @return a string containing the time elapsed from the end moment.
     */
    public static String formatElapsedTime(final Context context, final long endTime) {
        String format = "";

        // Counts whole seconds, truncated. An endTime in the future gives a negative count and
        // lands in "just now".
        long seconds = (TimeUtils.currentTimeMillis() - endTime) / 1000L;

        // Only the unit strings get wrapped in the time-ago resource; the "just now" string is
        // returned as it is.
        if (seconds < 60L) {
            format = ResUtils.getStringResource(context, "gamesummary_section_scores_justnow");
        } else {

            // Each unit counts whole steps of the unit below, with 30-day months and 365-day
            // years. So 29 days gives 4 weeks and 40 days gives 1 month.
            if (seconds < 60L * 60L) {
                format = seconds / 60L + ResUtils.getStringResource(context, "minutes_short");
            } else if (seconds < 60L * 60L * 24L) {
                format = seconds / 60L / 60L + ResUtils.getStringResource(context, "hours_short");
            } else if (seconds < 60L * 60L * 24L * 7L) {
                format = seconds / 60L / 60L / 24L + ResUtils.getStringResource(context, "days_short");
            } else if (seconds < 60L * 60L * 24L * 30L) {
                format = seconds / 60L / 60L / 24L / 7L + ResUtils.getStringResource(context, "weeks_short");
            } else if (seconds < 60L * 60L * 24L * 365L) {
                format = seconds / 60L / 60L / 24L / 30L + ResUtils.getStringResource(context, "months_short");
            } else {
                format = seconds / 60L / 60L / 24L / 365L + ResUtils.getStringResource(context, "years_short") + "+";
            }

            format = ResUtils.getStringResource(context.getPackageName(), "gamesummary_section_scores_timeago",
                    context, format);

        }

        return format;
    }

    /**
     * Returns the formatted number, the decimal part will be shown only for the non-integral numbers
     * @param number - number to be formatted
     * @return formatter number
     */
    public static String formatNumber(final float number) {
        // 3.0 prints "3" and 2.5 prints "2.5". The English locale keeps the digits and the decimal
        // point ASCII.
        long l = (long) number;

        return (number == l) ? String.format(Locale.ENGLISH, "%d", l) : String.format(Locale.ENGLISH, "%s", number);
    }
}
