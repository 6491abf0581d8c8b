package com.quamelio.peak.app.model.workout.session;

/**
 * Workout session lifecycle states, each with a fixed int code; getWorkoutSessionStatus turns a
 * stored code back into a state.
 */
public enum SHRWorkoutSessionStatus {
    SHRWorkoutStatusCreated(0),
    SHRWorkoutStatusStarted(1),
    SHRWorkoutStatusCompleted(2),
    SHRWorkoutStatusCancelled(3);

    public final int value;

    private SHRWorkoutSessionStatus(int value) {
        this.value = value;
    }

    public static SHRWorkoutSessionStatus getWorkoutSessionStatus(int status) {
        for (SHRWorkoutSessionStatus workoutSessionStatus : values()) {
            if (workoutSessionStatus.value == status) {
                return workoutSessionStatus;
            }
        }

        // Any unmatched code, for example 7, falls back to Created instead of failing.
        return SHRWorkoutStatusCreated;
    }
}
