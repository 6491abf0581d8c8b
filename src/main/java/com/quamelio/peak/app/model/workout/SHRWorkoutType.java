package com.quamelio.peak.app.model.workout;

/**
 * The kind of a day's workout: the regular daily one, or the user's very first one.
 */
public enum SHRWorkoutType {
    SHRWorkoutRegular(0),
    SHRWorkoutFirstTime(1);

    public int value;

    SHRWorkoutType(int value) {
        this.value = value;
    }

    /**
     * An unknown stored value reads as a regular workout.
     */
    public static SHRWorkoutType fromValue(int value) {
        for (SHRWorkoutType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return SHRWorkoutRegular;
    }
}
