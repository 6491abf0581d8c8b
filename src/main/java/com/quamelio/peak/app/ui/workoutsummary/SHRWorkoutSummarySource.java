package com.quamelio.peak.app.ui.workoutsummary;

/**
 * Places the workout summary can be accessed from.
 */
public enum SHRWorkoutSummarySource {

    POST_GAME_CONTINUE(1),

    POST_GAME_BACK(2),

    HOME_SCREEN(3),

    POST_GAME_FTUE(4),

    WORKOUT_OVERVIEW_2_6_COMPLETED(5),
    WORKOUT_OVERVIEW_4_6_COMPLETED(6),
    WORKOUT_OVERVIEW_3_6_COMPLETED(7),

    /**
     * Also used as the fallback when a value is not recognised.
     */
    DEV_CONSOLE(99);

    public int value;

    SHRWorkoutSummarySource(int value) {
        this.value = value;
    }

    /**
     * Linear search over values(). Any unknown value, including zero or a negative, maps to
     * DEV_CONSOLE, so this never returns null.
     */
    public static SHRWorkoutSummarySource fromValue(int value) {
        for (SHRWorkoutSummarySource source : values()) {
            if (source.value == value) {
                return source;
            }
        }
        return DEV_CONSOLE;
    }
}
