package com.quamelio.peak.app.model.workout.session

import android.content.Context
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.game.SHRGameResultDTO
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.common.games.view.game.IGameController

/**
 * Changes the state of workout sessions and their activities.
 */
interface IWorkoutSessionOperationService {

    fun refreshSession(session: SHRWorkoutSession)

    fun startSession(
        session: SHRWorkoutSession,
        workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult

    fun skipSession(
        session: SHRWorkoutSession,
        workoutSessionService: IWorkoutSessionService,
        gameService: IGameService,
        gameController: IGameController): SHRWorkoutSessionOperationResult

    fun cancelSession(session: SHRWorkoutSession): SHRWorkoutSessionOperationResult

    fun startActivity(
            session: SHRWorkoutSession,
            activity: SHRWorkoutActivity,
            workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult

    fun completeActivity(
            session: SHRWorkoutSession,
            activityId: String,
            gameResult: SHRGameResultDTO): SHRWorkoutSessionOperationResult

    fun canReplaceActivity(
            session: SHRWorkoutSession,
            workoutActivity: SHRWorkoutActivity,
            workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult

    fun updateSessionByReplacingActivity(
            context: Context,
            session: SHRWorkoutSession,
            workoutActivity: SHRWorkoutActivity,
            switchOperation: Boolean,
            workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult


    fun finishSession(session: SHRWorkoutSession): SHRWorkoutSessionOperationResult

    fun updateSession(
            session: SHRWorkoutSession,
            status: SHRWorkoutSessionStatus)
            : SHRWorkoutSessionOperationResult

}
