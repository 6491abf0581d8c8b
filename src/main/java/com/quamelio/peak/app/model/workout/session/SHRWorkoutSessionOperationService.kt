/*
 * Drives a workout session through its lifecycle: start, status change, activity replacement,
 * cancel, finish, per-activity start and completion, and a developer-only skip. Rule checks go to
 * the access policy and edits go to the session editor. Status changes go through updateSession,
 * which saves the session through the DAO and posts a finished event on completion.
 * completeActivity is the central path: it may restart the session and may call finishSession,
 * which credits points, records user progress and queues an audit-change record before marking the
 * session completed.
 */
package com.quamelio.peak.app.model.workout.session

import android.content.Context

import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.flowcontroller.event.workout.OnWorkoutFinishedEvent
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.activity.service.IActivityService
import com.quamelio.peak.app.model.dailydata.points.ISHRPointsService
import com.quamelio.peak.app.model.event.SHRGameEventWorkout
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.game.SHRGameResultDTO
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.model.workout.dao.SHRWorkoutSessionDAO
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue
import com.quamelio.peak.app.rpc.auditchange.SHRWorkoutACV2
import com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine
import com.quamelio.peak.common.games.utils.view.Formatter
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRGamePlaySource

import org.greenrobot.eventbus.EventBus

/**
 * All collaborators are injected and held as read-only fields; the service keeps no mutable state
 * of its own, so all state lives on the session passed in and in the DAO.
 */
class SHRWorkoutSessionOperationService @Inject constructor(
        private val context: Context,
        private val activityService: IActivityService,
        private val workoutSessionDAO: SHRWorkoutSessionDAO,
        private val userService: IUserService,
        private val gameAvailabilityRuleEngine: SHRGameAvailabilityRuleEngine,
        private val accessPolicy: IWorkoutSessionAccessPolicy,
        private val workoutSessionEditor: SHRWorkoutSessionEditor,
        private val analyticsService: IAnalyticsService,
        private val pointsService: ISHRPointsService,
        private val testingDispatcher: IABTestingDispatcher,
        private val acQueue: SHRAuditChangeQueue,
        private val acDatatype: SHRWorkoutACV2Datatype) : IWorkoutSessionOperationService {
    /**
     * Lifecycle events
     */

    override fun startSession(session: SHRWorkoutSession, workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult {
        // Already started or completed sessions are returned unchanged as a success, so calling
        // start again neither changes status nor writes anything.
        if (session.status == SHRWorkoutSessionStatus.SHRWorkoutStatusStarted) {
            return SHRWorkoutSessionOperationResult.successWithSession(session)
        } else if (session.status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted) {
            return SHRWorkoutSessionOperationResult.successWithSession(session)
        } else if (session.isCreatedOrCancelled) {
            // Interrupted sessions for this session's day are cleaned up before the access policy
            // is asked, so the check runs against the state after cleanup.
            cleanupInterruptedSessions(session.dayId, workoutSessionService)
            val startResult = accessPolicy.canStartSession(workoutSessionService, session)
            // Only a refusal that carries an error aborts here; a refusal with a null error falls
            // through to updateSession below.
            if (!startResult.isSuccess && startResult.error != null) {
                return SHRWorkoutSessionOperationResult.failureWithSession(session, startResult.error)
            } else if (startResult.isSuccess && session.nbOfCompletedActivities < 1) {
                // A permitted session with no completed activity is reported as success without
                // being saved or moved to started. A session with one completed activity falls
                // through and becomes started.
                return SHRWorkoutSessionOperationResult.successWithSession(session)
            }
        }

        // Also reached for any status other than started, completed, created or cancelled.
        return updateSession(session, SHRWorkoutSessionStatus.SHRWorkoutStatusStarted)
    }

    override fun updateSession(session: SHRWorkoutSession, status: SHRWorkoutSessionStatus): SHRWorkoutSessionOperationResult {
        // Setting the status it already has fails with a null error and writes nothing.
        if (session.status == status) {
            return SHRWorkoutSessionOperationResult.failureWithSession(session, null)
        }
        session.status = status
        if (status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted) {
            // The completion time is stamped and the event is posted before the DAO write.
            session.completionTimestamp = TimeUtils.currentTimeMillis()
            EventBus.getDefault().post(OnWorkoutFinishedEvent())
        }
        // insertOrReplace stores the whole session, so status and completion time are saved
        // together.
        workoutSessionDAO.insertOrReplace(session)
        return SHRWorkoutSessionOperationResult.successWithSession(session)
    }

    override fun canReplaceActivity(session: SHRWorkoutSession, workoutActivity: SHRWorkoutActivity, workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult {
        // Only asks the policy; the session is neither changed nor saved.
        val businessRuleDTO = accessPolicy.canReplaceActivity(workoutSessionService, gameAvailabilityRuleEngine, session, workoutActivity)
        if (businessRuleDTO.isSuccess) {
            return SHRWorkoutSessionOperationResult.successWithSession(session)
        } else {
            return SHRWorkoutSessionOperationResult.failureWithSession(session, businessRuleDTO.error)
        }
    }

    override fun updateSessionByReplacingActivity(context: Context, session: SHRWorkoutSession, workoutActivity: SHRWorkoutActivity, switchOperation: Boolean, workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult {
        val oldSession = session
        // With switchOperation false the replacement is not checked here. A refusal with a null
        // error also proceeds to the edit.
        if (switchOperation) {
            val businessRuleDTO = accessPolicy.canReplaceActivity(workoutSessionService, gameAvailabilityRuleEngine, oldSession, workoutActivity)
            if (!businessRuleDTO.isSuccess && businessRuleDTO.error != null) {
                return SHRWorkoutSessionOperationResult.failureWithSession(session, businessRuleDTO.error)
            }
        }

        // The edited session is saved only when the editor reports success; a failed result is
        // returned as is and nothing is saved.
        val result = workoutSessionEditor.editSessionReplacingActivity(context, session, workoutActivity)
        if (result.isSuccess) {
            workoutSessionDAO.insertOrReplace(result.session)
            val newActivities = result.session.activities
            val toBeReplaced = oldSession.activities
            if (newActivities != null && !newActivities.isEmpty() &&
                    toBeReplaced != null && !toBeReplaced.isEmpty()) {
                for (workoutActivity in newActivities) {
                    for (oldActivity in toBeReplaced) {
                        workoutActivity.activity.identifier.equals(oldActivity.activity.identifier, ignoreCase = true)
                    }
                }
            }
        }
        return result
    }

    override fun cancelSession(session: SHRWorkoutSession): SHRWorkoutSessionOperationResult {
        // Every activity's completed flag is cleared before the status becomes cancelled.
        if (session.nbOfCompletedActivities > 0) {
            val workoutActivities = session.activities
            if (workoutActivities != null && !workoutActivities.isEmpty()) {
                for (workoutActivity in workoutActivities) {
                    workoutActivity.isCompleted = false
                }
            }
        }
        return updateSession(session, SHRWorkoutSessionStatus.SHRWorkoutStatusCancelled)
    }

    override fun finishSession(session: SHRWorkoutSession): SHRWorkoutSessionOperationResult {
        // These side effects run before updateSession and whatever its result is. Finishing an
        // already completed session still credits DEFAULT_POINTS and queues another record, then
        // updateSession fails.
        activityService.updateUserActivity()
        pointsService.addPoints(DEFAULT_POINTS)
        userService.addWorkoutDone()
        // The audit record's date is the short formatted form of the same timestamp. The record is
        // added to the queue before archive is called.
        val acv = SHRWorkoutACV2(acDatatype)
        acv.timestamp = TimeUtils.currentTimeMillis()
        acv.date = Formatter.formatDateShort(acv.timestamp)
        acQueue.add(acv)
        acQueue.archive()

        return updateSession(session, SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted)
    }

    /**
     * Activity lifecycle events
     */

    override fun startActivity(session: SHRWorkoutSession, activity: SHRWorkoutActivity, workoutSessionService: IWorkoutSessionService): SHRWorkoutSessionOperationResult {
        // The A/B testing dispatcher is passed to the policy; nothing is changed or saved here.
        val businessRuleDTO = accessPolicy.canStartActivity(workoutSessionService, testingDispatcher, session, activity)
        return if (businessRuleDTO.isSuccess) {
            SHRWorkoutSessionOperationResult.successWithSession(session)
        } else {
            SHRWorkoutSessionOperationResult.failureWithSession(session, businessRuleDTO.error)
        }
    }

    override fun refreshSession(session: SHRWorkoutSession) {
        // For premium users a completed session with unfinished activities is reopened in memory.
        // For example, 3 of 5 completed becomes started. Nothing is saved here.
        if (session.status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted && session.nbOfCompletedActivities < session.nbOfActivities && userService.user.isPremium) {
            session.status = SHRWorkoutSessionStatus.SHRWorkoutStatusStarted
        }
    }

    override fun completeActivity(session: SHRWorkoutSession, activityId: String, gameResult: SHRGameResultDTO): SHRWorkoutSessionOperationResult {
        refreshSession(session)

        // An unknown activity id fails with SESSION_ACTIVITY_NOT_FOUND before anything changes.
        val workoutActivity = session.getActivity(activityId) ?: return SHRWorkoutSessionOperationResult.failureWithSession(
                session, SHRWorkoutSessionError.SESSION_ACTIVITY_NOT_FOUND)

        // Completion is allowed when the session is started, when it is created or cancelled with
        // no completed activity, or when it is completed and this activity is not. Anything else
        // fails with a null error. For example, a cancelled session with one completed activity
        // fails here.
        if (!(session.status == SHRWorkoutSessionStatus.SHRWorkoutStatusStarted || session.isCreatedOrCancelled && session.nbOfCompletedActivities < 1 ||
                        session.status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted && !workoutActivity.isCompleted)) {
            return SHRWorkoutSessionOperationResult.failureWithSession(session, null)
        }

        session.completeActivity(workoutActivity)
        // The first completion on a created or cancelled session moves it to started, and
        // updateSession saves it.
        if (session.isCreatedOrCancelled && session.nbOfCompletedActivities > 0) {
            updateSession(session, SHRWorkoutSessionStatus.SHRWorkoutStatusStarted)
        }
        // Saves the completed activity even when the status did not change.
        workoutSessionDAO.insertOrReplace(session)

        val resultDTO = accessPolicy.canCompleteSession(session, gameAvailabilityRuleEngine)
        // Only a session not yet completed whose completion the policy allows gets a workout game
        // event.
        if (session.status !== SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted && resultDTO.isSuccess) {
            gameResult.addGameEvent(SHRGameEventWorkout())
            // Non-daily plans finish as soon as the policy allows. Daily plans finish only when
            // every activity is done, so 4 of 5 adds the event but stays started.
            if (!WorkoutIdHelper.isDailyWorkout(session.planId) ||
                    session.nbOfActivities == session.nbOfCompletedActivities) {
                finishSession(session)
            }
        }

        // Success is returned whether or not the session finished.
        return SHRWorkoutSessionOperationResult.successWithSession(session)
    }

    override fun skipSession(session: SHRWorkoutSession, workoutSessionService: IWorkoutSessionService,
                             gameService: IGameService, gameController: IGameController): SHRWorkoutSessionOperationResult {
        val startResult: SHRWorkoutSessionOperationResult
        // The whole skip runs only in dev mode; otherwise it fails with DEFAULT and a null
        // session.
        if (DevMode.isEnabled(context)) {
            startResult = startSession(session, workoutSessionService)
            if (startResult.isSuccess) {
                // Each available activity is started and a workout-sourced game session is created
                // for it. That game is skipped with a random score, and the next activity comes
                // from today's session freshly loaded for the plan, not from the original object.
                var activity: SHRWorkoutActivity? = session.getNextActivity(gameAvailabilityRuleEngine)
                while (activity != null) {
                    val activityResult = startActivity(session, activity, workoutSessionService)
                    // The first activity the policy refuses ends the skip and its failure is
                    // returned.
                    if (!activityResult.isSuccess) {
                        return activityResult
                    }
                    val gameSession = gameService.createGameSession(activity.activity)
                    gameSession.setSource(SHRGamePlaySource.SHRGamePlaySourceWorkout)
                    gameSession.setWorkoutPlanId(session.planId)
                    gameController.skipGameRandomScore(context, gameSession, true)
                    val todaySession = workoutSessionService.findTodayWorkoutSession(session.planId)
                    // With no session found for today, the last activity's successful result is
                    // returned.
                    if (todaySession == null) {
                        return activityResult
                    }
                    activity = todaySession.getNextActivity(gameAvailabilityRuleEngine)
                }
            } else if (startResult.sessionError != SHRWorkoutSessionError.MAXIMUM_ACTIVE_SESSIONS_REACHED) {
                return SHRWorkoutSessionOperationResult.failureWithSession(null, SHRWorkoutSessionError.DEFAULT)
            }
            // Also reached when the loop runs out of activities.
            return startResult
        }
        return SHRWorkoutSessionOperationResult.failureWithSession(null, SHRWorkoutSessionError.DEFAULT)
    }

    companion object {
        /**
         * Credited on every call to finishSession.
         */
        private const val DEFAULT_POINTS = 50000
    }
}
