/*
 * Builds the SHRWorkoutViewInfo list shown for a WorkoutType, calling the WorkoutHelper passed in
 * with each request and forwarding the injected context to buildWorkoutsViewInfo. For an
 * isAnagenixUser, the advanced and most-popular lists first try the blueberry workouts: those
 * restricted to BLUEBERRY_WORKOUT_PLAN_IDS, minus the current daily workout. They fall back to the
 * regular lists when that set is empty. The most-popular list is assembled in a fixed id order
 * from the advanced and skills lists.
 */
package com.quamelio.peak.app.ui.homescreen.workouts.viewloader

import android.content.Context
import com.quamelio.peak.app.model.workout.WorkoutIdConstants
import com.quamelio.peak.app.ui.homescreen.WorkoutHelper
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import javax.inject.Inject

class WorkoutListViewDataLoader @Inject constructor(private val context: Context) {

    fun loadAllWorkouts(workoutHelper: WorkoutHelper, type: WorkoutType): List<SHRWorkoutViewInfo> {
        return when (type) {
            WorkoutType.ADVANCED -> {
                loadAdvancedWorkouts(workoutHelper)
            }
            WorkoutType.SKILLS -> {
                loadSkillsWorkouts(workoutHelper)
            }
            WorkoutType.MOST_POPULAR -> {
                loadPopularWorkouts(workoutHelper)
            }
        }
    }

    private fun loadAdvancedWorkouts(workoutHelper: WorkoutHelper): List<SHRWorkoutViewInfo> {
        if (workoutHelper.isAnagenixUser()) {
            val blueberryWorkouts = workoutHelper.buildWorkoutsViewInfo(context, workoutHelper.retrieveBluberryWorkoutsSessions())
                .filter { it.planId in WorkoutIdConstants.BLUEBERRY_WORKOUT_PLAN_IDS }
                .let { workouts ->
                    val currentDailyWorkoutPlanId = workoutHelper.getCurrentDailyWorkoutPlanId()
                    // The current daily workout is removed, which can empty the list and trigger
                    // the fallback below.
                    workouts.filterNot { it.planId == currentDailyWorkoutPlanId }
                }
            if (blueberryWorkouts.isNotEmpty()) {
                return blueberryWorkouts
            }
        }
        // Reached for users who aren't isAnagenixUser, or when no blueberry workout is left after
        // filtering.
        return workoutHelper.buildWorkoutsViewInfo(context, workoutHelper.retrieveAdvancedWorkoutsSessions())
    }

    private fun loadSkillsWorkouts(workoutHelper: WorkoutHelper): List<SHRWorkoutViewInfo> {
        return workoutHelper.buildWorkoutsViewInfo(context, workoutHelper.retrieveSkillsWorkoutsSessions())
    }

    private fun loadPopularWorkouts(workoutHelper: WorkoutHelper): List<SHRWorkoutViewInfo> {
        if (workoutHelper.isAnagenixUser()) {
            val blueberryWorkouts = workoutHelper.buildWorkoutsViewInfo(context, workoutHelper.retrieveBluberryWorkoutsSessions())
                .filter { it.planId in WorkoutIdConstants.BLUEBERRY_WORKOUT_PLAN_IDS }
                .let { workouts ->
                    val currentDailyWorkoutPlanId = workoutHelper.getCurrentDailyWorkoutPlanId()
                    workouts.filterNot { it.planId == currentDailyWorkoutPlanId }
                }
            if (blueberryWorkouts.isNotEmpty()) {
                return blueberryWorkouts
            }
        }
        // For an isAnagenixUser whose blueberry list came out empty above, loadAdvancedWorkouts
        // repeats the same check and, given the same helper data, falls through to the advanced
        // sessions.
        val advancedWorkouts = loadAdvancedWorkouts(workoutHelper)
        val skillsWorkouts = loadSkillsWorkouts(workoutHelper)
        // The result follows the order of MOST_POPULAR_WORKOUT_PLAN_IDS, advanced wins when both
        // lists hold an id, and ids found in neither are dropped. For example, with ids [a, b, c],
        // where a is only in skills, b is in both lists and c is in neither, the result is [skills
        // a, advanced b].
        return WorkoutIdConstants.MOST_POPULAR_WORKOUT_PLAN_IDS.mapNotNull { workoutPlanId ->
            advancedWorkouts.firstOrNull { it.planId == workoutPlanId } ?:
                    skillsWorkouts.firstOrNull { it.planId == workoutPlanId }
        }
    }
}
