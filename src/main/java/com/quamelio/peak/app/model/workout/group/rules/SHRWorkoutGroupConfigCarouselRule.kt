/*
 * Keeps input plans whose id is listed in includePlans. Daily workouts are kept only if their id
 * is among the helper's current daily plan ids.
 */
package com.quamelio.peak.app.model.workout.group.rules

import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.isDailyWorkout
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan
import com.google.common.collect.Collections2
import java.util.ArrayList

class SHRWorkoutGroupConfigCarouselRule(workoutIdHelper: WorkoutIdHelper, private val includePlans: List<String>) : SHRWorkoutGroupConfigSpecialRule(workoutIdHelper) {

    override fun apply(input: List<SHRWorkoutPlan>): List<SHRWorkoutPlan> {
        // The getter asks the helper on every access, so the ids are read once before filtering.
        val specialWorkoutPlanIds = specialWorkoutPlanIds
        val filtered: Collection<SHRWorkoutPlan> = Collections2.filter(input) {
            it != null && it.getId() != null && includePlans.contains(it.getId()) && (!it.isDailyWorkout || specialWorkoutPlanIds.contains(it.getId()))
        }
        // Collections2.filter returns a live view, so the result is copied into an ArrayList.
        return ArrayList(filtered)
    }
}
