/*
 * Reports whether the user was already asked to unlock more games in a workout session. It looks
 * at the session's activities, their reward counters and lockers, and the session status. It
 * returns false when activities is null or empty.
 */
package com.quamelio.peak.app.model.workout.locker

import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.billing.locker.RewardedVideoLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus

object RandomWorkoutLockerHelper {

    fun hasBeenAskedToUnlockMoreGames(workoutSession: SHRWorkoutSession, adController: SHRAdController): Boolean {
        if (workoutSession.activities != null) {
            for (activityOrderData in workoutSession.activities!!) {
                val activityScheduleData = activityOrderData.activity
                // A reward counter above zero for any activity reached in the loop counts as
                // having been asked.
                if (adController.retrieveRewardCounter(activityScheduleData) > 0) {
                    return true
                }

                // isCompleted is compared with true so that a null value counts as not completed.
                if ((activityOrderData.locker is RewardedVideoLocker || activityOrderData.locker is RewardedVideoOpenLocker)
                        && activityOrderData.isCompleted == true) {
                    return true
                }

                // The status is the same for every activity. For a completed session with at least
                // one activity, the first iteration returns true. Otherwise, only the two checks
                // above can return true.
                if (workoutSession.status != SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted) {
                    continue
                }

                return true
            }
        }
        return false
    }
}
