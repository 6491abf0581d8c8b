/*
 * Separates an ordinary weekly feedback week from a month week, each with a fixed int code.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

public enum WIZModuleUserManagerWeek {

    WIZModuleUserManagerWeekNormal(1),
    WIZModuleUserManagerWeekMonth(2);

    public final int value;

    WIZModuleUserManagerWeek(int val) {
        value = val;
    }
    /**
     * Unknown codes fall back to Normal instead of null.
     */
    public static WIZModuleUserManagerWeek getWIZModuleUserManagerWeek(int value) {
        for (WIZModuleUserManagerWeek v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return WIZModuleUserManagerWeekNormal;
    }
}
