/*
 * Sorts users into seven age bands by key, by birth date string or by Date, and gives each band a
 * display label. The limits from 20 to 999 act as exclusive upper ages. Every lookup that fails,
 * whether by an unknown key, an unparsable date or an age beyond all limits, falls back to group
 * B.
 */
package com.quamelio.peak.app.model.statistic.comparaison;

import com.quamelio.peak.common.util.log.PeakLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public enum SHRAgeGroup {

    SHRStatAgeGroup_A("A", (byte) 1, 20),
    SHRStatAgeGroup_B("B", (byte) 2, 30),
    SHRStatAgeGroup_C("C", (byte) 3, 40),
    SHRStatAgeGroup_D("D", (byte) 4, 50),
    SHRStatAgeGroup_E("E", (byte) 5, 60),
    SHRStatAgeGroup_F("F", (byte) 6, 70),
    SHRStatAgeGroup_G("G", (byte) 7, 999);

    public final String code;
    /**
     * Numeric key used in the data dictionaries; fromKey matches it, so 4 gives D.
     */
    public final int key;
    /**
     * Exclusive upper age bound: a group covers ages from the previous group's limit up to one
     * below its own.
     */
    public final int limit;

    private SHRAgeGroup(String aCode, byte aKey, int aLimit) {
        code = aCode;
        key = aKey;
        limit = aLimit;
    }

    public static SHRAgeGroup fromKey(int key) {
        for (SHRAgeGroup ageGroup : values()) {
            if (ageGroup.key == key) {
                return ageGroup;
            }
        }

        // Any key outside 1 to 7 falls through to B rather than null.
        return SHRStatAgeGroup_B;
    }

    public static SHRAgeGroup fromString(String aAge) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            // Strict parsing rejects out-of-range fields, so 13/01/1990 fails instead of rolling
            // over into the next year, and the caller gets B.
            simpleDateFormat.setLenient(false);
            Date dob = simpleDateFormat.parse(aAge);
            return fromDate(dob);
        } catch (ParseException e) {
            PeakLog.debug("SHRAgeGroup", null, "Issue while parsing user age " + e.getMessage());
            return SHRStatAgeGroup_B;
        }
    }

    public static SHRAgeGroup fromDate(Date aDate) {

        PeakLog.debug("SHRAgeGroup", null, "Retrieving age group for dob : " + aDate.toString());

        // The current moment is read here, so the same birth date can give a different group
        // later.
        Date age = new Date();

        Calendar dobCal = getCalendar(aDate);
        Calendar ageCal = getCalendar(age);
        // Age is the year difference, less one if the birthday has not yet come this year. Someone
        // born in December 1990 counts as 29 in January 2020, and since 29 is below 30, the result is B.
        int ageGroup = ageCal.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR);
        if (ageCal.get(Calendar.MONTH) < dobCal.get(Calendar.MONTH)
                || (ageCal.get(Calendar.MONTH) == dobCal.get(Calendar.MONTH)
                && ageCal.get(Calendar.DAY_OF_MONTH) < dobCal.get(Calendar.DAY_OF_MONTH))) {
            ageGroup--;
        }

        // values() runs in declaration order with rising limits, so the first limit above the age
        // is the tightest band. Age 45 passes 20, 30 and 40 and stops at D's 50; exactly 20 gives
        // B; a future birth date gives a negative age and so A.
        for (SHRAgeGroup shrAgeGroup : SHRAgeGroup.values()) {
            if (shrAgeGroup.limit > ageGroup) {
                PeakLog.debug("SHRAgeGroup", null, "Found age group : " + shrAgeGroup);
                return shrAgeGroup;
            }
        }

        PeakLog.debug("SHRAgeGroup", null, "Did not find age group");

        // Reached only for an age of 999 or more.
        return SHRStatAgeGroup_B;
    }

    public static Calendar getCalendar(Date date) {
        // The device's default time zone applies; the locale only fixes the calendar system.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    @Override
    public String toString() {
        switch (this) {
            // G's label covers every age of 70 and over.
            case SHRStatAgeGroup_G:
                return "70+";
            case SHRStatAgeGroup_F:
                return "60-69";
            case SHRStatAgeGroup_E:
                return "50-59";
            case SHRStatAgeGroup_D:
                return "40-49";
            case SHRStatAgeGroup_C:
                return "30-39";
            case SHRStatAgeGroup_B:
                return "20-29";
            case SHRStatAgeGroup_A:
                // Group A holds ages under 20.
                return "<19";
            default:
                return "";
        }
    }
}
