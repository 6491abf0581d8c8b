/*
 * Carries the outcome of an access check: whether the operation is allowed and an error code,
 * which is null on success and may also be null on some refusals.
 */
package com.quamelio.peak.app.model.workout.session;

public class SHRWorkoutSessionAccessResult {

    private boolean success;
    private SHRWorkoutSessionOperationResult.SHRWorkoutSessionError error;

    public SHRWorkoutSessionAccessResult(boolean success, SHRWorkoutSessionOperationResult.SHRWorkoutSessionError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public SHRWorkoutSessionOperationResult.SHRWorkoutSessionError getError() {
        return error;
    }
}
