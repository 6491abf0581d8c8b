/*
 * Returns today's session for the current recommended plan and opens a new session through the
 * session service only when no session for today is found.
 */
package com.quamelio.peak.app.domain.workout.usecase

import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession

import javax.inject.Inject

class GetDailyRecommendedWorkoutUseCase @Inject constructor(
    private val workoutIdHelper: WorkoutIdHelper,
    private val workoutSessionService: IWorkoutSessionService
) {

    fun execute(): SHRWorkoutSession? {
        val recommendedPlanId = workoutIdHelper.getCurrentRecommendedPlanId()
        val workoutSession = workoutSessionService.findTodayWorkoutSession(recommendedPlanId)
        return workoutSession ?: workoutSessionService.openWorkoutSession(recommendedPlanId)
    }
}
