/*
 * Finishes a workout session after turning each RewardedVideoOpenLocker among its activities into
 * a new RewardedVideoLocker built with the user service. The lockers are rewritten before
 * finishSession is called, so the finishing service receives the session with the replaced
 * lockers.
 */
package com.quamelio.peak.app.domain.workout.usecase

import com.quamelio.peak.app.model.billing.locker.RewardedVideoLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession

import javax.inject.Inject

class FinishDailyWorkoutUseCase @Inject constructor(
    private val userService: IUserService,
    private val workoutSessionOperationService: IWorkoutSessionOperationService,
) {

    fun execute(workoutSession: SHRWorkoutSession) {
        updateLockers(workoutSession)
        workoutSessionOperationService.finishSession(workoutSession)
    }

    /**
     * Replaces every rewarded video open locker of the session with a rewarded video locker.
     */
    private fun updateLockers(workoutSession: SHRWorkoutSession) {
        // A null activity list skips the locker update, and the session is still finished.
        workoutSession.activities?.forEach { workoutActivity ->
            if (workoutActivity.locker is RewardedVideoOpenLocker) {
                workoutActivity.locker = RewardedVideoLocker(userService)
            }
        }
    }
}
