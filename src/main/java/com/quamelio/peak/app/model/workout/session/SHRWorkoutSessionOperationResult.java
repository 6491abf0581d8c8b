/*
 * Carries the outcome of a workout session operation: a success flag, an optional error code and
 * the session involved. Results are built through the two static methods, so success is fixed at
 * creation, while the error can still be replaced later through its setter.
 */
package com.quamelio.peak.app.model.workout.session;

public class SHRWorkoutSessionOperationResult {

    private boolean success;

    private SHRWorkoutSessionError sessionError;

    private SHRWorkoutSession session;

    public static SHRWorkoutSessionOperationResult successWithSession(SHRWorkoutSession session) {
        SHRWorkoutSessionOperationResult operationResult = new SHRWorkoutSessionOperationResult();
        operationResult.success = true;
        operationResult.session = session;

        return operationResult;
    }

    /**
     * The error may be null, as the editor passes for failures caused by bad input.
     */
    public static SHRWorkoutSessionOperationResult failureWithSession(SHRWorkoutSession session, SHRWorkoutSessionError error) {
        SHRWorkoutSessionOperationResult operationResult = new SHRWorkoutSessionOperationResult();
        operationResult.success = false;
        operationResult.sessionError = error;
        operationResult.session = session;

        return operationResult;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * The only setter, so sessionError is the one field that can change after creation.
     */
    public void setSessionError(SHRWorkoutSessionError value) {
        this.sessionError = value;
    }

    public SHRWorkoutSessionError getSessionError() {
        return sessionError;
    }

    public SHRWorkoutSession getSession() {
        return this.session;
    }

    /**
     * Error kinds each paired with a fixed int code kept in value.
     */
    public enum SHRWorkoutSessionError {
        DEFAULT(1000),
        MAXIMUM_ACTIVE_SESSIONS_REACHED(1010),
        ENTITLEMENT_VERIFICATION_FAILURE(1020),
        ACTIVITY_ORDER_ENFORCED(1030),
        SESSION_ALREADY_COMPLETED(1040),
        SESSION_SUBSCRIPTION_NEEDED(1050),
        SESSION_ACTIVITY_NOT_FOUND(1060),
        SESSION_ACTIVITY_ALREADY_COMPLETED(1070),
        SESSION_NO_MORE_ACTIVITIES(1080),
        SESSION_OPERATION_LIMIT_REACHED(2000),
        SESSION_OPERATION_NOT_AVAILABLE(2010);

        /**
         * Numeric code of the error, e.g. 1080 for SESSION_NO_MORE_ACTIVITIES.
         */
        public final int value;

        private SHRWorkoutSessionError(int value) {
            this.value = value;
        }
    }
}
