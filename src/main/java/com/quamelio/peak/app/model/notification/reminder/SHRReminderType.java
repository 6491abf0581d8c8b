/*
 * Enum of reminder kinds, each carrying a string id that getById searches, toString returns, and
 * getCompat maps by position to the peakalytics enum.
 */
package com.quamelio.peak.app.model.notification.reminder;

import java.util.ArrayList;
import java.util.Arrays;

public enum SHRReminderType {
    SHRDailyReminder("daily");
    public String id;


    SHRReminderType(String id) {
        this.id = id;
    }

    /**
     * Linear search over all constants. An unknown id, or null, matches none and returns null.
     */
    public static SHRReminderType getById(String id) {
        for (SHRReminderType e : values()) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Maps by position: this constant's index in values() selects the constant at the same index
     * in the peakalytics SHRReminderType. SHRDailyReminder, at index 0, maps to that enum's first
     * constant, so both enums must keep their constants in the same order. indexOf finds this
     * constant because it is always one of values().
     */
    public net.lorlanor.peakalytics.enums.SHRReminderType getCompat() {
        SHRReminderType thisEnum = this;
        ArrayList<SHRReminderType> list = new ArrayList<SHRReminderType>(Arrays.asList(SHRReminderType.values()));

        int value = list.indexOf(thisEnum);
        if (value == -1) return null;

        return net.lorlanor.peakalytics.enums.SHRReminderType.values()[value];
    }

    @Override
    public String toString() {
        return id;
    }
}
