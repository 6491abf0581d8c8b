/*
 * When the activity response says today's day target was achieved, completes every activity of
 * today's workout session with an empty game result and then finishes the daily workout. It skips
 * this if the session is missing or already completed. Returns true only when that completion
 * actually ran.
 */
package com.quamelio.peak.app.domain.workout.usecase

import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.model.game.SHRGameResultDTO
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import java.util.Locale
import javax.inject.Inject

/**
 * It sets the current workout session status to 'completed' if the training status
 * is 'completed' as well on the remote database.
 */
class SyncWorkoutStatusCompletionRemotelyUseCase @Inject constructor(
    private val workoutIdHelper: WorkoutIdHelper,
    private val workoutSessionService: IWorkoutSessionService,
    private val workoutSessionOperationService: IWorkoutSessionOperationService,
    private val finishDailyWorkoutUseCase: FinishDailyWorkoutUseCase
) {

    fun execute(activityResponse: ActivityResponse?): Boolean {
        val todayId = TimeUtils.getTodayId()
        // A null response or a null target list counts as not achieved; only an entry whose id
        // equals today's id counts.
        val isDayTargetAchieved = (activityResponse?.dayTargetAchieved?.any { it.id == todayId }) ?: false

        if (isDayTargetAchieved) {
            val workoutSession =
                workoutSessionService.findTodayWorkoutSession(workoutIdHelper.getCurrentDailyPlanId())

            if (workoutSession == null) {
                PeakLog.warning(message = "WorkoutSession is null while trying to process Activity Response - isTodayTargetAchieved $isDayTargetAchieved")
                return false
            }

            // An already completed session is left alone so its activities and the daily finish
            // are not processed twice; false tells the caller nothing changed.
            return if (!workoutSession.isCompleted) {
                completeGames(workoutSession)
                finishDailyWorkoutUseCase.execute(workoutSession)
                true
            } else {
                false
            }
        }
        return false
    }

    private fun completeGames(workoutSession: SHRWorkoutSession) {
        // A null activity list completes nothing. Identifiers are lowercased with the English
        // locale so the result does not depend on the device locale, such as the Turkish dotless
        // i.
        workoutSession.activities?.forEach {
            workoutSessionOperationService.completeActivity(
                workoutSession,
                it.activity.identifier.lowercase(Locale.ENGLISH),
                SHRGameResultDTO()
            )
        }
    }
}
