/*
 * Builds the home screen's workout data. It picks today's daily session or a day-rotated blueberry
 * session, orders the curated and skill group sessions by fixed plan-id lists, and turns sessions
 * into view infos. Session lists are found for today's day id, or opened when none exist, and then
 * reordered by mapping an id list onto them. Each chosen session's plan is looked up in the plan
 * registry before the view-info factory builds its display data. The PBS-trend and
 * header-animation helpers read and write user preferences on each call, so one call changes what
 * the next call returns.
 */
package com.quamelio.peak.app.ui.homescreen

import android.content.Context
import com.quamelio.peak.app.domain.workout.usecase.GetDailyRecommendedWorkoutUseCase
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdConstants
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus
import com.quamelio.peak.app.ui.homescreen.model.PbsTrend
import com.quamelio.peak.app.ui.homescreen.model.TodayWorkoutContentModel
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.user.model.User
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Two IWorkoutSessionService parameters are injected: workSessionService does the finding and the
 * daily open, and workoutSessionService does the bulk open, lock refresh and clearing.
 */
class WorkoutHelper @Inject constructor(
    private val context: Context,
    private val userService: IUserService,
    private val workSessionService: IWorkoutSessionService,
    private val workoutPlanRegistry: SHRWorkoutPlanRegistry,
    private val workoutViewInfoFactory: SHRWorkoutViewInfoFactory,
    private val workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry,
    private val workoutSessionService: IWorkoutSessionService,
    private val workoutIdHelper: WorkoutIdHelper,
    private val getDailyRecommendedWorkoutUseCase: GetDailyRecommendedWorkoutUseCase
) {

    /**
     * Built once at construction, so the recommended plan id stays fixed for this helper's
     * lifetime. When that id is null, filterNotNull drops it and the curated ids move up one
     * place.
     */
    private val advancedWorkoutsSortOrder = listOf(
        workoutIdHelper.getCurrentRecommendedPlanId(),
        "com.quamelio.peak.workout.curated.coffeebreak",
        "com.quamelio.peak.workout.curated.weakestcategories",
        "com.quamelio.peak.workout.curated.lowrank",
        "com.quamelio.peak.workout.curated.allrounder",
        "com.quamelio.peak.workout.curated.lowintensity",
        "com.quamelio.peak.workout.curated.highrank",
        "com.quamelio.peak.workout.curated.adrenalineburst",
        "com.quamelio.peak.workout.curated.marathon",
        "com.quamelio.peak.workout.curated.highintensity"
    )
        .filterNotNull()

    /**
     * Gives the display order of skill sessions. Sessions whose plan id is not listed here are
     * dropped by sortWith.
     */
    private val skillWorkoutsSortOrder = arrayListOf(
        "com.quamelio.peak.workout.skill.language",
        "com.quamelio.peak.workout.skill.problemsolving",
        "com.quamelio.peak.workout.skill.focus",
        "com.quamelio.peak.workout.skill.mentalagility",
        "com.quamelio.peak.workout.skill.memory"
    )

    /**
     * Returns null when there is no featured group id, when no sessions could be opened, or when
     * no session or plan matches today's daily plan id. Otherwise the title is the weekday string.
     */
    fun getTodaysDailyWorkoutContentModel(): TodayWorkoutContentModel? {

        // The elvis return leaves before any session is opened when no featured group id exists.
        val dailyGroupSessions = workSessionService.openWorkoutSessions(
            workoutIdHelper.getCurrentFeaturedGroupId() ?: return null,
            workoutPlanGroupRegistry
        )

        if (dailyGroupSessions != null) {

            val currentDailyPlanId = workoutIdHelper.getCurrentDailyPlanId()
            val currentDailySession =
                dailyGroupSessions.firstOrNull { session -> session.planId == currentDailyPlanId }
            // Activity locks are refreshed for today's day id only when the daily session was
            // found.
            currentDailySession?.apply {
                workoutSessionService.refreshActivityLocks(
                    listOf(planId), TimeUtils.getTodayId()
                )
            }

            val workoutInfo = getWorkoutInfo(
                currentDailySession,
                workoutPlanRegistry,
                workoutViewInfoFactory,
                context
            )

            if (workoutInfo != null) {
                val todayString = getTodayString(context)
                // A null session yields false here, but a null session also makes workoutInfo
                // null, so this branch is never reached with one.
                val isWorkoutCompleted =
                    currentDailySession?.status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted

                return TodayWorkoutContentModel(
                    todayString,
                    workoutInfo,
                    isWorkoutCompleted,
                    canReplayTodayWorkout(userService.user)
                )
            }
        }

        return null
    }

    /**
     * Unlike the daily model, the title is the workout's own name and replay is always allowed.
     */
    fun getPreferredBlueberryWorkoutContentModel(planPriority: List<String>): TodayWorkoutContentModel? {
        val selectedSession = getPreferredBlueberrySession(planPriority)

        if (selectedSession != null) {
            workoutSessionService.refreshActivityLocks(
                listOf(selectedSession.planId), TimeUtils.getTodayId()
            )

            val workoutInfo = getWorkoutInfo(
                selectedSession,
                workoutPlanRegistry,
                workoutViewInfoFactory,
                context
            )

            if (workoutInfo != null) {
                val workoutName = workoutInfo.name
                val isCompleted = selectedSession.isCompleted

                return TodayWorkoutContentModel(
                    workoutName,
                    workoutInfo,
                    isCompleted,
                    true
                )
            }
        }

        return null
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a Sunday the key is
     * brain_workout_day_1. Locale.ENGLISH keeps the digit ASCII whatever the device locale.
     */
    private fun getTodayString(context: Context): String {
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        return ResUtils.getStringResource(
            context,
            String.format(Locale.ENGLISH, "brain_workout_day_%d", dayOfWeek)
        )
    }

    private fun getWorkoutInfo(
        dailySession: SHRWorkoutSession?,
        workoutPlanRegistry: SHRWorkoutPlanRegistry,
        workoutViewInfoFactory: SHRWorkoutViewInfoFactory,
        context: Context
    ): SHRWorkoutViewInfo? {
        if (dailySession != null) {
            val dailyWorkoutPlan =
                workoutPlanRegistry.getWorkoutPlan(dailySession.planId)
            if (dailyWorkoutPlan != null) {
                return workoutViewInfoFactory.build(
                    context,
                    dailyWorkoutPlan,
                    dailySession
                )
            }
        }

        return null
    }

    /**
     * Requires a non-null user, since the !! throws otherwise. Replay is allowed once the
     * account's age in days reaches the ad controller's unlock day, or for premium users.
     */
    private fun canReplayTodayWorkout(user: User?): Boolean {

        return user!!.nbDaysSinceCreation >= SHRAdController.UNLOCK_MIN_DAY_LIMIT.day || user.isPremium
    }

    fun isAnagenixUser(): Boolean {
        return userService.user.isAnagenixUser
    }

    /**
     * For Anagenix users, the rotating blueberry plan is preferred. The regular daily plan id is
     * used when no candidate session exists.
     */
    fun getCurrentDailyWorkoutPlanId(bluberryPlansPriority: List<String> = WorkoutIdConstants.BLUEBERRY_WORKOUT_PLAN_IDS): String? {
        if (isAnagenixUser()) {
            return getPreferredBlueberrySession(bluberryPlansPriority)?.planId
                ?: workoutIdHelper.getCurrentDailyPlanId()
        } else {
            return workoutIdHelper.getCurrentDailyPlanId()
        }
    }

    /**
     * The daily recommended session is inserted first, so it wins if it shares a plan id with a
     * group session. It survives the sort only when its plan id appears in
     * advancedWorkoutsSortOrder.
     */
    fun retrieveAdvancedWorkoutsSessions(): List<SHRWorkoutSession>? {
        val workoutSessions =
            findOrOpenWorkoutSessionsForGroup(
                "com.quamelio.peak.workout.group.curated",
                TimeUtils.getTodayId()
            )

        val advancedWorkoutsSessions = workoutSessions?.toMutableList()

        val dailyRecommendedWorkout = getDailyRecommendedWorkoutUseCase.execute()
        dailyRecommendedWorkout?.apply {
            advancedWorkoutsSessions?.add(0, this)
        }
        // This resolves to the private id-list extension below, not to the standard Comparator
        // sortWith, and it returns a new list.
        return advancedWorkoutsSessions?.sortWith(advancedWorkoutsSortOrder)
    }

    fun retrieveSkillsWorkoutsSessions(): List<SHRWorkoutSession>? {
        val workoutSessions =
            findOrOpenWorkoutSessionsForGroup(
                "com.quamelio.peak.workout.group.skill",
                TimeUtils.getTodayId()
            )

        return workoutSessions?.sortWith(skillWorkoutsSortOrder)
    }

    fun retrieveBluberryWorkoutsSessions(): List<SHRWorkoutSession>? {
        val workoutSessions =
            findOrOpenWorkoutSessionsForGroup(
                "com.quamelio.peak.workout.group.curated",
                TimeUtils.getTodayId()
            )

        return workoutSessions?.sortWith(WorkoutIdConstants.BLUEBERRY_WORKOUT_PLAN_IDS)
    }

    private fun findOrOpenWorkoutSessionsForGroup(
        groupId: String,
        day: Int
    ): List<SHRWorkoutSession>? {
        // Opening happens only when find returns null. An empty list counts as found and is
        // returned as is.
        return workSessionService.findWorkoutSessions(
            groupId,
            workoutPlanGroupRegistry,
            day
        ) ?: workoutSessionService.openAllWorkoutSessions(
            groupId,
            workoutPlanGroupRegistry,
            day
        )
    }


    private fun List<SHRWorkoutSession>.sortWith(sortOrder: List<String>): List<SHRWorkoutSession> {
        // Produces a new list in sortOrder's sequence, taking the first session for each id and
        // skipping ids that have no session. Sessions [memory, focus, x] with order [language,
        // focus, memory] become [focus, memory].
        return sortOrder.mapNotNull { planId -> firstOrNull { it.planId == planId } }
    }


    /**
     * Keeps only prioritized plans and orders them by their priority index. With a pool of 3 and
     * day id 100, 100 % 3 = 1 picks the second candidate. The takeIf keeps an empty pool from
     * reaching the modulo, which would divide by zero.
     */
    private fun getPreferredBlueberrySession(planPriority: List<String>): SHRWorkoutSession? {
        return retrieveBluberryWorkoutsSessions()
            ?.filter { session -> planPriority.contains(session.planId) }
            ?.sortedBy { session -> planPriority.indexOf(session.planId) }
            ?.takeIf { it.isNotEmpty() }
            // Rotate through the candidate plans by day
            ?.let { planSelectionPool -> planSelectionPool[TimeUtils.getTodayId() % planSelectionPool.size] }
    }

    /**
     * A null session list gives an empty result. Sessions whose plan is missing from the registry
     * are skipped, so the output can be shorter than the input.
     */
    fun buildWorkoutsViewInfo(
        context: Context,
        workoutSessions: List<SHRWorkoutSession>?
    ): List<SHRWorkoutViewInfo> {
        val workoutsViewInfo = arrayListOf<SHRWorkoutViewInfo>()
        workoutSessions?.forEach { workoutSession ->
            val workoutPlan = workoutPlanRegistry.getWorkoutPlan(workoutSession.planId)
            if (workoutPlan != null) {
                workoutsViewInfo.add(
                    buildWorkoutViewInfo(
                        context, workoutPlan, workoutSession
                    )
                )
            }
        }
        return workoutsViewInfo
    }

    private fun buildWorkoutViewInfo(
        context: Context,
        workoutPlan: SHRWorkoutPlan,
        workoutSession: SHRWorkoutSession
    ): SHRWorkoutViewInfo {
        return workoutViewInfoFactory.build(
            context, workoutPlan, workoutSession
        )
    }

    /**
     * Forwards only to workoutSessionService; workSessionService is not cleared here.
     */
    fun onCleared() {
        workoutSessionService.onCleared()
    }

    /**
     * Missing preferences default to a previous PBS of 0 and an empty trend string. Both values
     * are rewritten only when the score changed, so repeated calls with the same score keep
     * comparing against the same stored state. commit writes synchronously.
     */
    internal fun getPbsTrend(currentPBS: Int): PbsTrend {
        val userPrefs = userService.getUserPreferences(context)
        val previousPbs = userPrefs.getInt(LAST_PBS, 0)
        val lastPbsTrendString = userPrefs.getString(PREFS_LAST_PBS_TREND, "") ?: ""
        val trendString = PbsTrend.create(currentPBS, previousPbs, lastPbsTrendString)

        if (previousPbs != currentPBS) {
            with(userPrefs.edit()) {
                putString(PREFS_LAST_PBS_TREND, trendString.toStoredString())
                putInt(LAST_PBS, currentPBS)
                commit()
            }
        }

        return trendString
    }

    internal fun shouldShowTrendAnimation(isWorkoutCompleted: Boolean): Boolean {
        return shouldShowHeaderAnimation(isWorkoutCompleted, TREND_ANIMATION_SHOWN)
    }

    internal fun shouldShowStreakAnimation(isWorkoutCompleted: Boolean): Boolean {
        return shouldShowHeaderAnimation(isWorkoutCompleted, STREAK_ANIMATION_SHOWN)
    }

    /**
     * An incomplete workout resets the flag and returns false. A completed workout returns true
     * only on the first call after a reset, because each call stores true. The sequence false,
     * true, true returns false, true, false.
     */
    private fun shouldShowHeaderAnimation(
        isWorkoutCompleted: Boolean,
        sharedPrefKey: String
    ): Boolean {
        val userPrefs = userService.getUserPreferences(context)

        if (!isWorkoutCompleted) {
            with(userPrefs.edit()) {
                putBoolean(sharedPrefKey, false)
                commit()
            }
            return false
        } else {
            val hasAnimationBeenShown = userPrefs.getBoolean(sharedPrefKey, false)

            with(userPrefs.edit()) {
                putBoolean(sharedPrefKey, true)
                commit()
            }

            return !hasAnimationBeenShown
        }
    }

    /**
     * Preference keys stored in the user's preferences. Each animation has its own shown flag, so
     * the trend and streak animations are tracked independently.
     */
    companion object {
        private const val PREFS_LAST_PBS_TREND = "prefsLastPbsTrendKey"
        private const val LAST_PBS = "last_pbs"
        private const val TREND_ANIMATION_SHOWN = "trendAnimationShown"
        private const val STREAK_ANIMATION_SHOWN = "streakAnimationShown"
    }
}
