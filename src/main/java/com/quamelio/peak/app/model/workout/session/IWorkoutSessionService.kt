package com.quamelio.peak.app.model.workout.session

import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.common.util.time.TimeUtils

/**
 * Finds, opens, stores and deletes workout sessions.
 */

interface IWorkoutSessionService {

    fun findTodayWorkoutSession(planId: String?) : SHRWorkoutSession?

    fun findWorkoutSession(planId : String?) : SHRWorkoutSession?

    suspend fun hasUserStartedAtLeastOneWorkoutSession() : Boolean

    fun canStartSession(workoutSession: SHRWorkoutSession) : Boolean

    fun findWorkoutSession(planId : String?, dayId :Int = TimeUtils.getTodayId()) : SHRWorkoutSession?

    fun findAllWorkoutSessions(dayId: Int = TimeUtils.getTodayId()): List<SHRWorkoutSession>?

    fun findAllWorkoutSessions(dayId: Int = TimeUtils.getTodayId(), vararg statuses : SHRWorkoutSessionStatus): List<SHRWorkoutSession>?

    fun getCountOfWorkoutSessionsWithStatus(statuses: Array<SHRWorkoutSessionStatus>): Int

    fun findAllFeaturedWorkoutSessions(dayId: Int = TimeUtils.getTodayId()): List<SHRWorkoutSession>?

    fun findAllPreviousFeaturedWorkoutSessions(): List<SHRWorkoutSession>?

    fun findAllPreviousWorkoutSessions(status: SHRWorkoutSessionStatus?) : List<SHRWorkoutSession>?

    fun openWorkoutSession(planId: String?, dayId: Int = TimeUtils.getTodayId()) : SHRWorkoutSession?

    fun openWorkoutSessions(groupId : String?, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry, dayId: Int = TimeUtils.getTodayId()) : List<SHRWorkoutSession>?

    fun openAllWorkoutSessions(groupId : String?, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry, dayId: Int = TimeUtils.getTodayId()) : List<SHRWorkoutSession>?

    fun findWorkoutSessions(groupId : String?, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry, dayId: Int = TimeUtils.getTodayId()) : List<SHRWorkoutSession>?

    fun deleteAllSessions()

    fun deleteSessions(dayId: Int = TimeUtils.getTodayId()): Int

    fun saveAllSessions()

    fun onCleared()

    fun onGameAvailabilityChanged(workoutIdHelper: WorkoutIdHelper, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry)

    fun refreshActivityLocks(freePlanIds : List<String>, dayId: Int = TimeUtils.getTodayId())

    fun retrieveFTUESession(workoutIdHelper: WorkoutIdHelper) : SHRWorkoutSession?

    fun findRequiredActivityCountForCompletion(session: SHRWorkoutSession) : Int
    fun getPreviousActiveDay(): Int
    fun getPreviousActiveDay(defaultValue: Int = TimeUtils.getTodayId() - 1): Int
}
