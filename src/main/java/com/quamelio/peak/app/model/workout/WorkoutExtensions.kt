/*
 * Extension properties classify sessions, plans and groups by passing their ids to
 * WorkoutIdHelper, and also give a session's age in whole days and assign lockers to activities by
 * their list position.
 */
package com.quamelio.peak.app.model.workout

import com.quamelio.peak.app.domain.workout.model.DailyWorkoutLockerRule
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroup
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.common.util.time.TimeUtils
import java.util.concurrent.TimeUnit

val SHRWorkoutSession.isRandomWorkout: Boolean get() = WorkoutIdHelper.isRandomWorkout(planId)

val SHRWorkoutSession.isAssessmentWorkout: Boolean get() = WorkoutIdHelper.isAssessmentWorkout(planId)

val SHRWorkoutSession.isDailyWorkout get() = WorkoutIdHelper.isDailyWorkout(planId)

val SHRWorkoutSession.isFixedWorkout get() = WorkoutIdHelper.isFixedWorkout(planId)

val SHRWorkoutPlan.isDailyWorkout get() = WorkoutIdHelper.isDailyWorkout(id)

val SHRWorkoutPlan.isFixedWorkout get() = WorkoutIdHelper.isFixedWorkout(id)

val SHRWorkoutPlanGroup.isFeaturedGroup: Boolean
    get() = WorkoutIdHelper.isFeaturedGroup(id)

val SHRWorkoutSession.daysSinceCompleted: Long
    get() {
        // A timestamp later than the current time gives a negative difference, and the result is
        // then zero or negative.
        val diff = TimeUtils.currentTimeMillis() - completionTimestamp
        // toDays truncates toward zero, so 36 hours gives 1 and 23 hours gives 0.
        return TimeUnit.MILLISECONDS.toDays(diff)
    }

/**
 * Each activity's locker is overwritten in place with the rule's locker for its zero-based index,
 * so reordering the list changes which activity gets which locker.
 */
fun List<SHRWorkoutActivity>.applyLockerRule(rule: DailyWorkoutLockerRule) {
    forEachIndexed { index, it ->
        val locker = rule.getLocker(index)
        it.locker = locker
    }
}
