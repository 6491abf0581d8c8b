/*
 * Looks up the current featured plan group, fetches its workout sessions and returns activities
 * from one session. Both methods return an empty list when there is no featured group, no session
 * or no activity list. invoke always uses the first session, drops locked games and gives games
 * whose workout activity holds a RewardedVideoOpenLocker a plain Locker. getWorkoutGames returns
 * the workout activities unchanged and picks the session according to the user's creation day.
 */
package com.quamelio.peak.app.domain.workout.usecase

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin
import com.quamelio.peak.app.model.billing.locker.Locker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.common.games.model.game.SHRGame

import javax.inject.Inject

class GetAllAvailableWorkoutGames @Inject internal constructor(
    private val workoutSessionService: IWorkoutSessionService,
    private val workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry,
    private val workoutIdHelper: WorkoutIdHelper,
    private val userService: IUserService,
    private val isUserCreationDayWithin: IsUserCreationDayWithin
) {
    fun invoke(): List<SHRGame> {
        val planGroup = workoutIdHelper.getCurrentFeaturedGroup(
                workoutPlanGroupRegistry
        ) ?: return emptyList()

        val workoutSessions = workoutSessionService.findWorkoutSessions(planGroup.id, workoutPlanGroupRegistry)
        if (workoutSessions.isNullOrEmpty()) return emptyList()

        val workoutSession = workoutSessions.first()
        return workoutSession.activities?.let { workoutActivities ->
            workoutActivities.mapNotNull { workoutActivity ->
                val activity = workoutActivity.activity
                val locker = workoutActivity.locker

                // Locked activities are left out.
                if (activity.isLocked) {
                    null
                } else {
                    // Rewarded video open lockers are replaced with a normal locker.
                    if (locker is RewardedVideoOpenLocker) {
                        // The locker type is read from the workout activity, but the new Locker is
                        // set on its game, and the game is what the list returns.
                        activity.setLocker(Locker(userService))
                    }
                    activity
                }
            }
        } ?: emptyList()
    }

    fun getWorkoutGames(): List<SHRWorkoutActivity> {
        val planGroup = workoutIdHelper.getCurrentFeaturedGroup(
                workoutPlanGroupRegistry
        ) ?: return emptyList()

        val workoutSessions = workoutSessionService.findWorkoutSessions(planGroup.id, workoutPlanGroupRegistry)
        if (workoutSessions.isNullOrEmpty()) return emptyList()

        // When isUserCreationDayWithin(Day.D0) holds, the last session is taken, otherwise the
        // first; invoke takes the first in every case.
        val workoutSession =
        if (isUserCreationDayWithin.execute(Day.D0)) {
            workoutSessions.last()
        } else {
            workoutSessions.first()
        }
        return workoutSession.activities ?: emptyList()
    }
}
