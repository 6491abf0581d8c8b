/*
 * Turns times, dates and numbers into display strings. formatElapsedTime picks the largest fitting
 * unit and takes unit suffixes and the surrounding phrase from string resources; formatTime writes
 * minutes and seconds through a shared static StringBuilder and overwrites the static min and sec
 * fields on every call.
 */
package com.quamelio.peak.game.core.utils.view;

import android.content.Context;

import com.quamelio.peak.game.core.utils.ResUtils;
import com.quamelio.peak.game.core.utils.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {
    public final static StringBuilder sb = new StringBuilder();
    public static int min = 0;
    public static int sec = 0;

    public static String formatElapsedTime(Context context, long timeSince){

        long elapsedSeconds = (TimeUtils.currentTimeMillis() - timeSince) / 1000;
        String elapsedTimeString = "";

        // Units use integer division with fixed lengths, a 30-day month and a 365-day year: 7200
        // seconds gives 2 plus the hours suffix, then inserted into the time-ago resource. Under a
        // minute skips that wrapping.
        if (elapsedSeconds < 60){
            elapsedTimeString = ResUtils.getStringResource(context, "gamesummary_section_scores_justnow");

        } else {

            if (elapsedSeconds < 3600){
                elapsedTimeString = (elapsedSeconds/60) + ResUtils.getStringResource(context, "minutes_short");

            } else if (elapsedSeconds < 86400) {
                elapsedTimeString = (elapsedSeconds/3600) +  ResUtils.getStringResource(context, "hours_short");

            } else if (elapsedSeconds < 604800) {
                elapsedTimeString = (elapsedSeconds/86400) +  ResUtils.getStringResource(context, "days_short");

            } else if (elapsedSeconds < 2592000) {
                elapsedTimeString = (elapsedSeconds/604800) +  ResUtils.getStringResource(context, "weeks_short");

            } else if (elapsedSeconds < 31536000) {
                elapsedTimeString = (elapsedSeconds/2592000) +  ResUtils.getStringResource(context, "months_short");

            } else {
                elapsedTimeString = (elapsedSeconds/31536000) +  ResUtils.getStringResource(context, "years_short") + "+";
            }

            elapsedTimeString = ResUtils.getStringResource(context, "gamesummary_section_scores_timeago", elapsedTimeString);
        }

        return elapsedTimeString;
    }

    public static String formatNumber(float number){

        // A float equal to its long truncation prints without decimals, so 3.0 gives 3 while 2.5
        // gives 2.5.
        long numberLong = (long) number;

        if(number == numberLong) {
            return String.format(Locale.ENGLISH, "%d", numberLong);

        } else{
            return String.format(Locale.ENGLISH, "%s", number);

        }

    }

    public static String formatTime(long timeInMilliseconds) {

        sb.setLength(0);
        sb.trimToSize();

        // Minutes are not capped at 60: 125000 ms gives min 2 and sec 5, shown as 02:05, and
        // 3720000 ms gives 62:00.
        int timeInMillisecondsInt = (int) timeInMilliseconds;
        min = timeInMillisecondsInt/60000;
        sec = timeInMillisecondsInt%60000/1000;

        if(min<10){
            sb.append(0);
        }

        sb.append(min).append(":");

        if(sec<10){
            sb.append(0);
        }

        sb.append(sec);
        return sb.toString();
    }

    public static String formatDateShort(long date) {
        // Fixed pattern and locale keep this string independent of device settings, while
        // formatDate(long) follows the default locale's short style.
        return formatDate(date, "yyyyMMdd", Locale.US);
    }

    public static String formatDate(long date) {
        Date formatedDate = new Date(date);
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        return format.format(formatedDate);
    }

    static public String formatDate(long unixTime, String template, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(template, locale);
        return dateFormat.format(new Date(unixTime));
    }

}
