/*
 * Base for rules that need the current daily plan ids. The getter asks workoutIdHelper on each
 * read and turns a null result into an empty list.
 */
package com.quamelio.peak.app.model.workout.group.rules

import com.quamelio.peak.app.model.workout.WorkoutIdHelper

abstract class SHRWorkoutGroupConfigSpecialRule protected constructor(private val workoutIdHelper: WorkoutIdHelper) : SHRBaseWorkoutGroupConfigRule() {
    protected val specialWorkoutPlanIds: List<String>
        get() = workoutIdHelper.getAllCurrentDailyPlanIds() ?: emptyList<String>()
}
