/*
 * Builds a daily workout id by adding a day part and an optional "limited" part to a random or
 * recommended plan id. Each part is added only when some registered plan id contains it. The day
 * part depends on account age and the next-day flag, and the limited part on the user's dyslexia
 * and fluency flags.
 */
@file:JvmName("WorkoutIdHelperKt")

package com.quamelio.peak.app.model.workout

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry

/**
 * Get formatted id for DailyWorkout: {id}d{day}({limited})
 *
 * Recommended / Random : id + d(DAY NUMBER) + (limited if needed)
 */
fun getDailyWorkoutIdWithFixedSuffix(
    planId: String,
    workoutPlanRegistry: SHRWorkoutPlanRegistry,
    userService: IUserService,
    doesNeedNextDayWorkout: Boolean = false
): String {
    if (!WorkoutIdHelper.isRandomWorkout(planId) && !WorkoutIdHelper.isRecommendedWorkout(planId)) {
        return planId
    }

    // This gives "d1" on the account's creation day unless the next day is requested. Otherwise
    // the null Int is concatenated as "dnull", which is added only if a registered id contains it.
    val dayNumber = "d" + getDayNumberSuffix(userService, doesNeedNextDayWorkout)

    var suffix = ""
    if (isValidWorkout(planId, dayNumber, workoutPlanRegistry)) {
        suffix += dayNumber
    }

    val shouldAddLimitedWorkout = userService.user.isDyslexic || userService.user.isNotLanguageFluent
    // Example: a dyslexic user on day 0, with a registry holding the random id plus d1 and plus
    // d1limited, gets the random id followed by d1limited.
    if (shouldAddLimitedWorkout && isValidWorkout(
            planId, dayNumber + "limited",
            workoutPlanRegistry
        )
    ) {
        suffix += "limited"
    }

    return planId + suffix
}

private fun getDayNumberSuffix(userService: IUserService, doesNeedNextDayWorkout: Boolean): Int? {
    return when {
        userService.user.nbDaysSinceCreation == 0 && !doesNeedNextDayWorkout -> 1
        else -> null
    }
}

private fun isValidWorkout(
    workoutPlanId: String,
    dayNumber: String,
    workoutPlanRegistry: SHRWorkoutPlanRegistry
): Boolean {
    // contains lets suffixed registered ids match the bare plan id, and stripping the shared
    // special prefix limits the day search to the part after it.
    return workoutPlanRegistry.workoutPlans.any { workoutPlan ->
        workoutPlan.id.contains(workoutPlanId) &&
                workoutPlan.id.removePrefix("com.quamelio.peak.workout.special").contains(dayNumber)
    }
}
