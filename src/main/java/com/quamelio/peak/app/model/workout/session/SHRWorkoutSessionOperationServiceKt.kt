/*
 * Cancels the started workout sessions of one day that have no completed activities, loading them
 * through the given session service.
 */
@file:JvmName("SHRWorkoutSessionOperationServiceKt")

package com.quamelio.peak.app.model.workout.session

internal fun SHRWorkoutSessionOperationService.cleanupInterruptedSessions(
    dayId: Int,
    workoutSessionService: IWorkoutSessionService
) {
    // A null result skips the loop, so nothing is cancelled.
    workoutSessionService.findAllWorkoutSessions(
        dayId,
        SHRWorkoutSessionStatus.SHRWorkoutStatusStarted
    )?.forEach { session ->
            if (session.nbOfCompletedActivities <= 0) {
                cancelSession(session)
            }
        }
}
