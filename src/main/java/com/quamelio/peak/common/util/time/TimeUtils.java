package com.quamelio.peak.common.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TimeUtils {

    public static final long MS_IN_A_DAY = TimeUnit.DAYS.toMillis(1);
    public static final long MS_IN_AN_HOUR = TimeUnit.HOURS.toMillis(1);
    public static final long MS_IN_A_MINUTE = TimeUnit.MINUTES.toMillis(1);
    /**
     * Static so the static helpers can reach them. They hold nothing until an instance is
     * constructed, so timeForwarded stays 0 before that.
     */
    private static ClockRepository clockRepository;
    private static long timeForwarded;

    //zone offset in ms
    public static final int ZONE_OFFSET = Calendar.getInstance().get(Calendar.ZONE_OFFSET)
            + Calendar.getInstance().get(Calendar.DST_OFFSET);

    @Inject
    public TimeUtils(ClockRepository clockRepository) {
        // Overwrites the shared static repository. A later instance replaces it for every static
        // caller.
        TimeUtils.clockRepository = clockRepository;
        timeForwarded = getTimeForward();
    }

    /**
     * Grab the current time in milliseconds.
     *
     * @return current time in milliseconds
     */
    public static long currentTimeMillis() {
        // Shifts real time by the cached forward offset. Getters that derive from today therefore
        // follow the shifted clock.
        return System.currentTimeMillis() + timeForwarded;
    }

    /**
     * Grab the day id for the current day.
     *
     * @return current day id
     */
    public static int getTodayId() {
        return getDayId(currentTimeMillis());
    }

    /**
     * Grab the day id for the a given time in ms.
     *
     * @param timestamp
     * @return the day id for a given time in ms
     */
    public static int getDayId(long timestamp) {
        // Shifts to local time before dividing. For example, at UTC+1 (offset 3,600,000),
        // timestamp 82,800,000 gives 86,400,000 / 86,400,000 = day 1.
        return (int) ((timestamp + ZONE_OFFSET) / MS_IN_A_DAY);
    }

    /**
     * Grab the start timestamp of the day.
     *
     * @param dayId
     * @return the start timestamp of the given day threshold
     */
    public static long getStartTimestamp(int dayId) {
        // This is the inverse of getDayId. For example, day 1 at UTC+1 gives 86,400,000 -
        // 3,600,000 = 82,800,000.
        return (MS_IN_A_DAY * dayId) - ZONE_OFFSET;
    }

    /**
     * Grab the end timestamp of the day.
     *
     * @param dayId
     * @return the end timestamp of the given day threshold
     */
    public static long getEndTimestamp(int dayId) {
        // Inclusive end: one millisecond before the next day starts.
        return getStartTimestamp(dayId + 1) - 1;
    }

    /**
     * Grab the first letter of a date associated with a given time in ms.
     *
     * @param timestamp
     * @return returns the day initial
     */
    public static String getDayInitial(long timestamp) {
        Date d = new Date(timestamp);
        // Locale.ENGLISH keeps the output independent of the device language.
        SimpleDateFormat s = new SimpleDateFormat("EEEEE", Locale.ENGLISH);
        return s.format(d);
    }

    /**
     * Grab the difference between today and a given time in ms.
     *
     * @param daysOldTimestamp
     * @return returns the difference in days
     */
    public static int getDaysInterval(long daysOldTimestamp) {
        int from = getTodayId();
        int to = getDayId(daysOldTimestamp);
        // Returns the absolute difference, so past and future timestamps both give a non-negative
        // count.
        if (from >= to) {
            return from - to;
        } else {
            return to - from;
        }
    }

    /**
     * Grabs a string in the format required.
     *
     * @param hours
     * @param min
     * @param format
     * @return Returns hour & mins in the format required
     */
    public static String getTimeInFormat(int hours, int min, String format) {
        // The date fields are fixed placeholders; only hours and minutes reach the formatted
        // output.
        GregorianCalendar l = new GregorianCalendar(0, 0, 0, hours, min);
        Date d = new Date(l.getTimeInMillis());
        SimpleDateFormat s = new SimpleDateFormat(format, Locale.ENGLISH);
        return s.format(d);
    }

    /**
     * Shrinks the am/pm hour digit to one digit if it is double digit. Returns the string unchanged if not
     * necessary.
     *
     * @param time
     * @param selectedHour
     * @return Returns hour & min in the format required or unmodified time
     */
    public static String shrinkFirstAmPmDigit(String time, int selectedHour) {
        // Hours 0, 10–12 and 22–23 already show two 12-hour digits. Others drop the first
        // character, so 9 turns "09:30" into "9:30". A non-empty time with a leading digit is
        // assumed.
        if (selectedHour == 0 || (selectedHour > 9 && selectedHour < 13) || selectedHour > 21) {
            return time;
        }
        return time.substring(1);
    }

    /**
     * Persists the value first, then recomputes the cached offset so currentTimeMillis reflects it
     * at once.
     */
    public int setDaysForwarded(int daysForwarded) {
        clockRepository.setDaysForwarded(daysForwarded);
        timeForwarded = getTimeForward();
        return daysForwarded;
    }

    public int setHoursForwarded(int hoursForwarded) {
        clockRepository.setHoursForwarded(hoursForwarded);
        timeForwarded = getTimeForward();
        return hoursForwarded;
    }

    public int setMinutesForwarded(int minutesForwarded) {
        clockRepository.setMinutesForwarded(minutesForwarded);
        timeForwarded = getTimeForward();
        return minutesForwarded;
    }

    /**
     * The int values are promoted to long by the multiplications. For example, 1 day, 2 hours and
     * 30 minutes = 86,400,000 + 7,200,000 + 1,800,000 = 95,400,000.
     */
    private long getTimeForward() {
        return clockRepository.getDaysForwarded() * MS_IN_A_DAY
                + clockRepository.getHoursForwarded() * MS_IN_AN_HOUR
                + clockRepository.getMinutesForwarded() * MS_IN_A_MINUTE;
    }

    public int getDaysForwarded() {
        return clockRepository.getDaysForwarded();
    }

    public int getHoursForwarded() {
        return clockRepository.getHoursForwarded();
    }

    public int getMinutesForwarded() {
        return clockRepository.getMinutesForwarded();
    }
}
