/*
 * Manages workout sessions per day: it opens sessions for a plan or a plan group, assigns lockers
 * to each session's activities and stores the sessions through the DAO. A session already stored
 * for a plan and day is reused, and a missing one is created by the session factory. Opening a
 * group fills it up to the group's daily limit, taking the group's sorted plans first and then the
 * remaining plans in shuffled order. It then numbers the sessions in list order and sends one
 * analytics event per session. Lookups, counts and deletions go to the DAO, and access decisions
 * go to the access policy.
 */
package com.quamelio.peak.app.model.workout.session

import com.quamelio.peak.app.domain.workout.usecase.GetDailyWorkoutLockerUseCase
import com.quamelio.peak.app.domain.workout.usecase.IsDailyWorkoutLimitAppliesUseCase
import com.quamelio.peak.app.model.billing.locker.Locker
import com.quamelio.peak.app.model.billing.locker.OpenLocker
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.applyLockerRule
import com.quamelio.peak.app.model.workout.isDailyWorkout
import com.quamelio.peak.app.model.workout.isFeaturedGroup
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.dao.SHRWorkoutSessionDAO
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroup
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.google.common.collect.Lists

import java.util.Collections

import javax.inject.Inject

import net.lorlanor.peakalytics.event.SHREventWorkoutList

/**
 * Every stored read and write goes through workoutSessionDAO, and onCleared closes that same DAO.
 */
class SHRWorkoutSessionService @Inject constructor(
    private val userService: IUserService,
    private val workoutSessionDAO: SHRWorkoutSessionDAO,
    private val gameFactory: SHRGameFactory,
    private val gameAvailabilityRuleEngine: SHRGameAvailabilityRuleEngine,
    private val accessPolicy: IWorkoutSessionAccessPolicy,
    private val workoutSessionFactory: IWorkoutSessionFactory,
    private val workoutPlanRegistry: SHRWorkoutPlanRegistry,
    private val analyticsService: IAnalyticsService,
    private val getDailyWorkoutLockerUseCase: GetDailyWorkoutLockerUseCase,
    private val isDailyWorkoutLimitAppliesUseCase: IsDailyWorkoutLimitAppliesUseCase
) : IWorkoutSessionService {

    /**
     * A null planId or an unknown plan gives null. A session found for this plan and day is
     * returned untouched. A new session gets its day, lockers and storage only when it is valid,
     * and an invalid new session is still returned without being stored.
     */
    override fun openWorkoutSession(planId: String?, dayId: Int): SHRWorkoutSession? {
        if (planId == null) return null
        workoutPlanRegistry.getWorkoutPlan(planId)?.let { workoutPlan ->
            var workoutSession = findWorkoutSession(workoutPlan.id, dayId)
            if (workoutSession == null) {
                workoutSession = workoutSessionFactory.createSession(workoutPlan, workoutPlan.isDailyWorkout)
                if (workoutSession.isValid) {
                    // The day is set before lockers are assigned and the session is stored, so the
                    // stored row carries it.
                    workoutSession.dayId = dayId
                    setupActivitiesAccessibility(workoutSession)
                    workoutSessionDAO.insertOrReplace(workoutSession)
                }
            }
            return workoutSession
        }
        return null
    }

    /**
     * If the stored sessions for the group already reach dailySessionsLimit, they are returned as
     * they are. Otherwise the list is rebuilt. Example: limit 3, sorted plans [A, B] and the rest
     * [C, D, E] shuffled to [D, C, E] give A, B, D, provided all are valid.
     */
    override fun openWorkoutSessions(groupId: String?, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry, dayId: Int): List<SHRWorkoutSession>? {
        groupId ?: return null
        workoutPlanGroupRegistry.getWorkoutPlanGroup(groupId)?.let { workoutPlanGroup ->
            val workoutSessions = findWorkoutSessions(workoutPlanGroup.id, workoutPlanGroupRegistry, dayId)
            if (workoutSessions != null && workoutSessions.size >= workoutPlanGroup.dailySessionsLimit) {
                return workoutSessions
            }
            val isFeaturedGroup = workoutPlanGroup.isFeaturedGroup
            // The group's plans are copied before shuffling, and plans already in sortedPlans are
            // removed so that no plan is added twice.
            val workoutPlans = Lists.newArrayList(workoutPlanGroup.plans)
            Collections.shuffle(workoutPlans)
            val sortedPlans = workoutPlanGroup.getSortedPlans(this)
            sortedPlans?.let { workoutPlans.removeAll(it) }

            val newWorkoutSessions = ArrayList<SHRWorkoutSession>()
            // The sorted plans fill the list first. The second call adds nothing once the limit
            // has been reached.
            buildWorkoutSessionsFromPlans(newWorkoutSessions, sortedPlans, workoutPlanGroup.dailySessionsLimit, isFeaturedGroup, dayId)
            buildWorkoutSessionsFromPlans(newWorkoutSessions, workoutPlans, workoutPlanGroup.dailySessionsLimit, isFeaturedGroup, dayId)
            // Every session in the new list, reused or new, has its lockers and dailyOrder
            // reassigned and is written again.
            setupActivitiesAndStore(newWorkoutSessions)
            return newWorkoutSessions
        }
        return null
    }

    /**
     * Unlike openWorkoutSessions, this takes every plan in the group with no daily limit. New
     * sessions are created as not featured.
     */
    override fun openAllWorkoutSessions(groupId: String?, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry, dayId: Int): List<SHRWorkoutSession>? {

        groupId ?: return null

        workoutPlanGroupRegistry.getWorkoutPlanGroup(groupId)?.let { workoutPlanGroup ->
            val allWorkoutSessions = buildWorkoutSessions(workoutPlanGroup.plans, dayId)
            setupActivitiesAndStore(allWorkoutSessions)
            return allWorkoutSessions
        }

        return null
    }

    private fun setupActivitiesAndStore(workoutSessions: List<SHRWorkoutSession>) {
        // The index gives dailyOrder 0, 1, 2 and so on in list order, and the same index goes into
        // each analytics event together with the plan id.
        var index = 0
        workoutSessions.forEach {workoutSession ->
            setupActivitiesAccessibility(workoutSession)
            workoutSession.dailyOrder = index
            workoutSessionDAO.insertOrReplace(workoutSession)
            analyticsService.sendEvent(SHREventWorkoutList(workoutSession.planId, index))
            index++
        }
    }

    /**
     * Stored sessions for the day are reused. Only newly created ones need dayId set here, and
     * invalid sessions of either kind are dropped.
     */
    private fun buildWorkoutSessions(plans: List<SHRWorkoutPlan>, currentDayID: Int): List<SHRWorkoutSession> {

        val array = ArrayList<SHRWorkoutSession>()

        plans.forEach { plan ->
            var workoutSession = findWorkoutSession(plan.id, currentDayID)

            if (workoutSession == null) {
                workoutSession = workoutSessionFactory.createSession(plan, false)
                workoutSession.dayId = currentDayID
            }

            if (workoutSession.isValid) {
                array.add(workoutSession)
            }

        }

        return array
    }

    private fun buildWorkoutSessionsFromPlans(workoutSessions: MutableList<SHRWorkoutSession>, workoutPlans: List<SHRWorkoutPlan>?, dailySessionsLimit: Int, isFeaturedGroup: Boolean, dayId: Int) {

        // The method returns early when there are no plans or the list is already full. For
        // example, a limit of 0 adds nothing.
        if (workoutPlans == null || workoutPlans.isEmpty() || workoutSessions.size >= dailySessionsLimit) {
            return
        }
        workoutPlans.filterNotNull().forEach { plan ->
            var workoutSession: SHRWorkoutSession? = findWorkoutSession(plan.id, dayId)
            if (workoutSession == null) workoutSession = workoutSessionFactory.createSession(plan, isFeaturedGroup)
            // Reused sessions also have isFeatured and dayId overwritten, so a session stored
            // under another group flag takes this group's flag.
            workoutSession.isFeatured = isFeaturedGroup
            workoutSession.dayId = dayId
            if (workoutSession.isValid) workoutSessions.add(workoutSession)
            // This return leaves the whole function, not just the lambda, because forEach is
            // inline. The size grows by at most one per plan and starts below the limit, so == is
            // enough to stop there.
            if (workoutSessions.size == dailySessionsLimit) return
        }
    }

    override fun canStartSession(workoutSession: SHRWorkoutSession): Boolean {
        val accessGrantedStatus = accessPolicy.canStartSession(this, workoutSession)
        // Only a failure with SESSION_SUBSCRIPTION_NEEDED blocks a start. A failure with any other
        // error still returns true.
        return accessGrantedStatus.isSuccess || accessGrantedStatus.error != SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_SUBSCRIPTION_NEEDED
    }

    override fun findWorkoutSession(planId: String?): SHRWorkoutSession? {
        if (planId != null) return workoutSessionDAO.getSession(planId)
        return null
    }

    override fun findTodayWorkoutSession(planId: String?): SHRWorkoutSession? {
        if (planId != null) {
            // The day used is today's id from TimeUtils.
            return findWorkoutSession(planId, TimeUtils.getTodayId())
        }
        return null

    }

    override fun findWorkoutSession(planId: String?, dayId: Int): SHRWorkoutSession? {
        if (planId != null) return workoutSessionDAO.getSession(planId, dayId)
        return null
    }

    /**
     * The result is null for a null groupId, an unknown group or a null DAO result. For featured
     * groups only sessions that are both featured and valid are kept, while non-featured groups
     * get every stored session of their plans for that day.
     */
    override fun findWorkoutSessions(groupId: String?, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry, dayId: Int): List<SHRWorkoutSession>? {
        if (groupId == null) return null
        workoutPlanGroupRegistry.getWorkoutPlanGroup(groupId)?.let { workoutPlanGroup: SHRWorkoutPlanGroup ->
            val isFeatureGroup = workoutPlanGroup.isFeaturedGroup
            val workoutSessions = workoutSessionDAO.getSessions(workoutPlanGroup.plans.map(SHRWorkoutPlan::getId), dayId)
            workoutSessions?.let { sessionList ->
                return sessionList.filter { session -> (isFeatureGroup && session.isFeatured && session.isValid) || !isFeatureGroup }
            }
        }
        return null
    }

    override fun findAllFeaturedWorkoutSessions(dayId: Int): List<SHRWorkoutSession>? = workoutSessionDAO.getFeaturedWorkoutSessions(dayId)

    override fun findAllWorkoutSessions(dayId: Int): List<SHRWorkoutSession>? = workoutSessionDAO.getOrderedWorkoutSessionsByDay(dayId)

    override fun findAllPreviousWorkoutSessions(status: SHRWorkoutSessionStatus?): List<SHRWorkoutSession>? {

        // The previous active day comes from the DAO. With a status, only sessions in that status
        // are returned; otherwise all of that day's sessions in DAO order.
        val idOfPreviousActiveDay = workoutSessionDAO.findPreviousActiveDayId()

        status?.let {
            return findAllWorkoutSessions(idOfPreviousActiveDay, it)
        }

        return findAllWorkoutSessions(idOfPreviousActiveDay)

    }

    override fun findAllPreviousFeaturedWorkoutSessions(): List<SHRWorkoutSession>? {
        val previousDay: Int = workoutSessionDAO.findPreviousActiveDayId()
        return workoutSessionDAO.getFeaturedWorkoutSessions(previousDay)
    }

    override fun findAllWorkoutSessions(dayId: Int, vararg statuses: SHRWorkoutSessionStatus): List<SHRWorkoutSession>? = workoutSessionDAO.getWorkoutSessionsByDayIdWithState(dayId, *statuses)

    override fun findRequiredActivityCountForCompletion(session: SHRWorkoutSession): Int {

        return accessPolicy.findRequiredActivityCountForCompletion(session, gameAvailabilityRuleEngine)
    }

    override fun onCleared() {
        workoutSessionDAO.close()
    }

    /**
     * For each registered plan, today's stored session is read and written back. Plans with no
     * session today are skipped.
     */
    override fun saveAllSessions() {

        val today = TimeUtils.getTodayId()
        workoutPlanRegistry.workoutPlans.forEach { plan ->
            workoutPlanRegistry.getWorkoutPlan(plan.id)?.let { workoutPlan ->
                val workoutSession = findWorkoutSession(workoutPlan.id, today)
                if (workoutSession != null) workoutSessionDAO.insertOrReplace(workoutSession)
            }
        }
    }

    override fun deleteAllSessions() {
        // This removes the whole database file, not just rows, so it clears sessions for every
        // day.
        workoutSessionDAO.deleteDatabaseFile()
    }

    override fun deleteSessions(dayId: Int): Int = workoutSessionDAO.deleteSessions(dayId)

    override fun getPreviousActiveDay(): Int = workoutSessionDAO.findPreviousActiveDayId()

    override fun getPreviousActiveDay(defaultValue: Int): Int {
        return workoutSessionDAO.findPreviousActiveDayId(defaultValue)
    }

    /**
     * Every game first gets one shared Locker built from the user service. Then, within the given
     * free plans' sessions for dayId, each unlocked activity's game receives that activity's own
     * locker. The order matters: done the other way round, the shared locker would overwrite the
     * per-activity ones.
     */
    override fun refreshActivityLocks(freePlanIds: List<String>, dayId: Int) {
        val peakLocker = Locker(userService)
        gameFactory.allGames.forEach { game: SHRGame -> game.setLocker(peakLocker) }

        workoutSessionDAO.getSessions(freePlanIds, dayId)?.let { sessions ->
            sessions.forEach { session: SHRWorkoutSession ->
                session.activities?.forEach { activity ->
                    if (activity.isLocked.not()) {
                        activity.activity.setLocker(activity.locker)
                    }
                }
            }
        }
    }

    // Reopens today's pending sessions that contain an unavailable game, then opens sessions
    // for current plans that have no session today.
    override fun onGameAvailabilityChanged(workoutIdHelper: WorkoutIdHelper, workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry) {

        // Created and Cancelled sessions from today count as not started. The method stops
        // entirely if the DAO returns null.
        val notStartedWorkoutSession = findAllWorkoutSessions(TimeUtils.getTodayId(), SHRWorkoutSessionStatus.SHRWorkoutStatusCreated, SHRWorkoutSessionStatus.SHRWorkoutStatusCancelled)
            ?: return
        notStartedWorkoutSession.forEach { workoutSession: SHRWorkoutSession ->

            if (workoutSession.activities != null) {
                workoutSession.activities?.let { activities ->
                    for (activity in activities) {
                        if (gameAvailabilityRuleEngine.evaluate(activity.activity).not()) {
                            reopenWorkoutSession(workoutSession)
                            // The session is reopened at most once, on the first activity whose
                            // game fails the availability rules.
                            break
                        }
                    }
                }
            }
        }

        val workoutSessionsToRemove =
            findAllWorkoutSessions(TimeUtils.getTodayId(), SHRWorkoutSessionStatus.SHRWorkoutStatusStarted, SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted)?.map(SHRWorkoutSession::getPlanId)
                ?: listOf()
        val workoutSessionsToAdd = notStartedWorkoutSession.map(SHRWorkoutSession::getPlanId)

        val currentActivePlans = workoutIdHelper.getAllCurrentPlanIds(workoutPlanGroupRegistry)?.toMutableList()
        // Plans started or completed today, and plans whose not-started session was just handled,
        // are skipped. Example: current [A, B, C], with A completed and B created, opens only C.
        currentActivePlans?.removeAll(workoutSessionsToRemove + workoutSessionsToAdd)
        currentActivePlans?.forEach { openWorkoutSession(it, TimeUtils.getTodayId()) }
    }

    override fun getCountOfWorkoutSessionsWithStatus(statuses: Array<SHRWorkoutSessionStatus>): Int =
        workoutSessionDAO.getCountOfWorkoutSessionsWithStatus(statuses)

    override fun retrieveFTUESession(workoutIdHelper: WorkoutIdHelper): SHRWorkoutSession? {
        return findTodayWorkoutSession(workoutIdHelper.getCurrentDailyPlanId())
    }

    /**
     * A positive nbWorkoutDone short-circuits the check. Otherwise the method counts stored
     * sessions in any status except Created.
     */
    override suspend fun hasUserStartedAtLeastOneWorkoutSession(): Boolean = when {
        userService.user.nbWorkoutDone > 0 -> true
        else -> {
            val states = SHRWorkoutSessionStatus.values().filter { status -> status != SHRWorkoutSessionStatus.SHRWorkoutStatusCreated }.toTypedArray()
            val count = getCountOfWorkoutSessionsWithStatus(states)
            count > 0
        }
    }

    fun handleLogout() {
        PeakLog.debug(message = "peak_logout", tag = "SHRWorkoutSessionService")
        deleteAllSessions()
    }

    /**
     * If the daily limit applies, the use case's locker is applied to the activities through
     * applyLockerRule. Otherwise one locker instance is shared by all of the session's activities:
     * OpenLocker when canStartSession is true, and a user-based Locker when it is not. Null
     * activities leave nothing to set.
     */
    private fun setupActivitiesAccessibility(workoutSession: SHRWorkoutSession) {
        val activities = workoutSession.activities

        when {
            isDailyWorkoutLimitAppliesUseCase.execute(workoutSession) -> {
                activities?.let { it.applyLockerRule(getDailyWorkoutLockerUseCase.execute()) }

            }

            else -> {
                val sessionCanStart = canStartSession(workoutSession)
                val openLocker: ILocker = OpenLocker()
                val peakLocker: ILocker = Locker(userService)
                activities?.forEach(
                    action = { sessionActivityModel ->
                        if (sessionCanStart) {
                            sessionActivityModel.locker = openLocker
                        } else {
                            sessionActivityModel.locker = peakLocker
                        }
                    }
                )
            }
        }
    }

    /**
     * Nothing happens if the plan is no longer registered. A valid replacement keeps the old
     * session's featured flag and dailyOrder and is stored with insertOrReplace. An invalid
     * replacement causes the old session's row for its plan and day to be deleted.
     */
    private fun reopenWorkoutSession(oldWorkoutSession: SHRWorkoutSession) {

        workoutPlanRegistry.getWorkoutPlan(oldWorkoutSession.planId)?.let {

            val newWorkoutSession = workoutSessionFactory.createSession(it, oldWorkoutSession.isFeatured)
            if (newWorkoutSession.isValid) {
                setupActivitiesAccessibility(newWorkoutSession)
                newWorkoutSession.dailyOrder = oldWorkoutSession.dailyOrder
                workoutSessionDAO.insertOrReplace(newWorkoutSession)
            } else {
                workoutSessionDAO.deleteSession(oldWorkoutSession.planId, oldWorkoutSession.dayId)
            }
        }
    }
}
