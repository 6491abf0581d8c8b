/*
 * Maps game end outcomes to the codes 1 to 3; getWIZGameEndStatus finds one by code and returns
 * Success for any unmatched code, such as 0 or 4.
 */
package com.quamelio.peak.games.wiz.dashboard.model;

public enum WIZGameEndStatus {
    WIZGameEndStatusSuccess(1),
    WIZGameEndStatusRestart(2),
    WIZGameEndStatusQuit(3);

    public final int value;

    WIZGameEndStatus(int value) {
        this.value = value;
    }

    public static WIZGameEndStatus getWIZGameEndStatus(int value) {
        for(WIZGameEndStatus item : values()) {
            if(item.value == value) return item;
        }
        return WIZGameEndStatusSuccess;
    }

}
