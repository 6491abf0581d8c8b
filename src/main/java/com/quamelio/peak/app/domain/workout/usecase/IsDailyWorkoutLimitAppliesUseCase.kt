/*
 * True only when the user account is free and the given session is a daily workout; the session is
 * not checked for accounts that are not free.
 */
package com.quamelio.peak.app.domain.workout.usecase

import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.isDailyWorkout

import javax.inject.Inject

class IsDailyWorkoutLimitAppliesUseCase @Inject internal constructor(
    private val isUserAccountFreeUseCase: IsUserAccountFreeUseCase
) {

    fun execute(workoutSession: SHRWorkoutSession) = isUserAccountFreeUseCase.execute() && workoutSession.isDailyWorkout
}
