/*
 * Gives each of twelve step constants an explicit int code, 0 through 11, and maps a code back to
 * its constant.
 */
package com.quamelio.peak.app.model.ftue.engine;

public enum SHRFTUEActionType {
    WELCOME (0),
    CHOOSE_NAME (1),
    SKILLS (2),
    SIGN_UP (3),
    PASSWORD (4),
    USER_DETAILS (5),
    BRAIN_TEST (6),
    BRAIN_MAP(7),
    REMINDERS(8),
    UPGRADE(9),
    NEXT_DAY_WORKOUT(10),
    HOME(11);

    public int value;

    private SHRFTUEActionType(int value) {
        this.value = value;
    }

    /**
     * Scans every constant in turn; an unmatched code such as 42 yields WELCOME, never null, while
     * 11 yields HOME.
     */
    public static SHRFTUEActionType fromValue(int value) {
        for (SHRFTUEActionType type : SHRFTUEActionType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return WELCOME;
    }
}
