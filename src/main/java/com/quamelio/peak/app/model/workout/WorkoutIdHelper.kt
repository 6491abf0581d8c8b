/*
 * Works out which workout group ids and daily plan ids the current user should see, and sorts plan
 * and group ids into categories by substring, list or regex tests. Group ids depend on whether the
 * FTUE use case reports completion. The caller passes in a registry, which turns those ids into
 * groups and their plan ids. Daily ids begin with a random entry for free accounts, or once the
 * featured random session has been started or completed. A recommended entry always follows.
 * getDailyWorkoutIdWithFixedSuffix adds the day and limited parts to these ids. The companion
 * checks are static so that Java callers can use them too.
 */
package com.quamelio.peak.app.model.workout

import com.quamelio.peak.app.domain.user.usecase.HasUserCompletedFtueUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroup
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus
import javax.inject.Inject

/**
 * The user and session services and the plan registry feed the daily-plan logic, while the two use
 * cases decide account type and FTUE state.
 */
class WorkoutIdHelper @Inject internal constructor(
    private val userService: IUserService,
    private val workoutSessionService: IWorkoutSessionService,
    private val workoutPlanRegistry: SHRWorkoutPlanRegistry,
    private val isUserAccountFreeUseCase: IsUserAccountFreeUseCase,
    private val hasUserCompletedFtueUseCase: HasUserCompletedFtueUseCase
) {

    fun getAllCurrentGroupIds(): List<String>? {
        val groupIds = mutableListOf<String>()

        // FTUE experience groups
        if (hasUserCompletedFtueUseCase.execute()) {
            // Once FTUE is completed the featured group goes first, ahead of the non-featured ids,
            // so getCurrentFeaturedGroupId finds it. Before that the list holds only the FTUE
            // group.
            groupIds += "com.quamelio.peak.workout.group.featured"
            groupIds += WorkoutIdConstants.NON_FEATURED_WORKOUT_GROUP_IDS
        } else {
            groupIds += "com.quamelio.peak.workout.group.ftue"
        }

        return groupIds.takeIf { it.isNotEmpty() }
    }

    /**
     * mapNotNull drops ids the registry does not know, so the result can be shorter than the id
     * list while keeping its order.
     */
    private fun getAllCurrentGroups(workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry): List<SHRWorkoutPlanGroup>? =
        getAllCurrentGroupIds()?.mapNotNull { workoutPlanGroupRegistry.getWorkoutPlanGroup(it) }

    /**
     * Concatenates the plans of each resolved group in group order, and a group with no plans adds
     * nothing.
     */
    fun getAllCurrentPlanIds(workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry): List<String>? =
        getAllCurrentGroups(workoutPlanGroupRegistry)?.flatMap { it.plans }?.map { it.id }

    fun getCurrentFeaturedGroupId(): String? =
        getAllCurrentGroupIds()?.firstOrNull { isFeaturedGroup(it) }

    /**
     * Unlike getCurrentFeaturedGroupId, this tests each group's own isFeaturedGroup flag rather
     * than membership in FEATURED_WORKOUT_GROUP_IDS.
     */
    fun getCurrentFeaturedGroup(workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry): SHRWorkoutPlanGroup? =
        getAllCurrentGroups(workoutPlanGroupRegistry)?.firstOrNull { it.isFeaturedGroup }

    fun getAllCurrentDailyPlanIds(): List<String>? {
        val dailyPlanIds = mutableListOf<String>()

        // The random entry is added before the recommended one, so getCurrentDailyPlanId returns
        // it whenever it is present.
        if (isUserAccountFreeUseCase.execute() || hasRandomWorkoutBeenPlayed()) {
            dailyPlanIds += getDailyWorkoutIdWithFixedSuffix(
                "com.quamelio.peak.workout.special.random",
                workoutPlanRegistry,
                userService
            )
        }

        when {
            // If the random id came out matching the fixed format, recommended stays bare. If it
            // did not, a random session marked fixed also keeps recommended bare. Only when no
            // such session exists does recommended get its own suffix.
            dailyPlanIds.any { isFixedWorkout(it) } -> dailyPlanIds += "com.quamelio.peak.workout.special.recommended"
            !doesFixedRandomWorkoutExist() -> dailyPlanIds += getDailyWorkoutIdWithFixedSuffix(
                "com.quamelio.peak.workout.special.recommended",
                workoutPlanRegistry,
                userService
            )
            else -> dailyPlanIds += "com.quamelio.peak.workout.special.recommended"
        }

        return dailyPlanIds.takeIf { it.isNotEmpty() }
    }

    fun getCurrentDailyPlanId(): String? = getAllCurrentDailyPlanIds()?.firstOrNull()

    /**
     * Skips the id equal to the daily one. Example: a paid user who has not started the random
     * session gets the list [recommended], the daily id is that recommended id, and this returns
     * null.
     */
    fun getCurrentRecommendedPlanId(): String? =
        getAllCurrentDailyPlanIds()?.firstOrNull { isRecommendedWorkout(it) && it != getCurrentDailyPlanId() }

    private fun doesFixedRandomWorkoutExist(): Boolean =
        getRandomWorkoutSession()?.isFixedWorkout ?: false

    private fun hasRandomWorkoutBeenPlayed(): Boolean =
        getRandomWorkoutSession()?.run { hasBeenPlayed } ?: false

    /**
     * Takes the first featured session flagged as random. With no such session, or a null list
     * from the service, both checks above give false.
     */
    private fun getRandomWorkoutSession(): SHRWorkoutSession? =
        workoutSessionService.findAllFeaturedWorkoutSessions()?.firstOrNull { it.isRandomWorkout }

    /**
     * Only the started and completed statuses count as played.
     */
    private val SHRWorkoutSession.hasBeenPlayed: Boolean
        get() = status == SHRWorkoutSessionStatus.SHRWorkoutStatusStarted ||
                status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted

    companion object {
        @JvmStatic
        fun isSkillWorkout(planId: String?) =
            planId?.contains("com.quamelio.peak.workout.skill", ignoreCase = true) ?: false

        /**
         * Like isCuratedGroup, and unlike the plan-id substring checks, this match is
         * case-sensitive.
         */
        @JvmStatic
        fun isSkillGroup(groupId: String?) =
            groupId?.contains("com.quamelio.peak.workout.group.skill") ?: false

        /**
         * This is exact membership in the list, not a substring test.
         */
        @JvmStatic
        fun isFeaturedGroup(groupId: String?) =
            WorkoutIdConstants.FEATURED_WORKOUT_GROUP_IDS.contains(groupId)

        @JvmStatic
        fun isCuratedGroup(groupId: String?) =
            groupId?.contains("com.quamelio.peak.workout.group.curated") ?: false

        @JvmStatic
        fun isAssessmentWorkout(planId: String?) =
            planId?.contains("com.quamelio.peak.workout.special.ftue", ignoreCase = true) ?: false

        @JvmStatic
        fun isCuratedWorkout(planId: String?) =
            planId?.contains("com.quamelio.peak.workout.curated", ignoreCase = true) ?: false

        /**
         * Matches any id containing the special prefix, so random, recommended and the FTUE
         * assessment ids all count as daily here.
         */
        @JvmStatic
        fun isDailyWorkout(planId: String?) =
            planId?.contains("com.quamelio.peak.workout.special", ignoreCase = true) ?: false

        /**
         * Because this is a substring match, suffixed forms such as a random id ending in
         * d1limited also count.
         */
        @JvmStatic
        fun isRandomWorkout(planId: String?) =
            planId?.contains("com.quamelio.peak.workout.special.random", ignoreCase = true) ?: false

        @JvmStatic
        fun isRecommendedWorkout(planId: String?) =
            planId?.contains("com.quamelio.peak.workout.special.recommended", ignoreCase = true) ?: false

        /**
         * matches requires the whole id to fit FIXED_WORKOUT_FORMAT, and a null id gives false.
         */
        @JvmStatic
        fun isFixedWorkout(planId: String?) =
            planId?.matches(Regex(WorkoutIdConstants.FIXED_WORKOUT_FORMAT)) ?: false

        /**
         * Strips the prefix and "limited" and parses the rest. For example,
         * "com.quamelio.peak.workout.special.randomd1limited" gives 1. Any other non-digit text
         * throws.
         */
        @JvmStatic
        @Throws(NumberFormatException::class)
        fun extractDayFromFixedWorkoutId(planId: String): Int =
            planId.replace("com.quamelio.peak.workout.special.recommendedd", "", true)
                .replace("com.quamelio.peak.workout.special.randomd", "", true)
                .replace("limited", "", true).toInt()
    }
}
