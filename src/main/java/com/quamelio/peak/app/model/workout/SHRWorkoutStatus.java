package com.quamelio.peak.app.model.workout;

/**
 * Where a day's workout stands. The value is what parcels and the datatype store.
 */
public enum SHRWorkoutStatus {
    SHRWorkoutStatusNotStarted(0),
    SHRWorkoutStatusInProgress(1),
    SHRWorkoutStatusDone(2),
    SHRWorkoutStatusFailed(3);

    public int value;

    SHRWorkoutStatus(int value) {
        this.value = value;
    }

    /**
     * An unknown stored value reads as not started.
     */
    public static SHRWorkoutStatus fromValue(int value) {
        for (SHRWorkoutStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return SHRWorkoutStatusNotStarted;
    }
}
