/*
 * Lists the rank statuses the engine can report, each tied to an integer code; fromValue scans all
 * constants and yields UNKNOWN when no code matches.
 */
package com.quamelio.peak.app.model.rank;

public enum SHRGameRankStatus {
    UNKNOWN(0),
    JUST_RANKED_UP(1),
    JUST_RANKED_DOWN(2),
    ABOUT_TO_RANK_UP(3),
    ABOUT_TO_RANK_DOWN(4),
    FIRST_TIME_AT_NEW_RANK(5),
    LIMITED_RANK_UP(6);

    public int value;

    private SHRGameRankStatus(int value) {
        this.value = value;
    }

    public static SHRGameRankStatus fromValue(int value) {
        for (SHRGameRankStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
