/*
 * Contract for strategies that reorder or filter workout plans, optionally using the workout
 * session service for history.
 */
package com.quamelio.peak.app.model.workout.group.rules.order;

import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import java.util.List;

public interface IWorkoutPlansSorter {
    List<SHRWorkoutPlan> sort(IWorkoutSessionService workoutSessionService, List<SHRWorkoutPlan> workoutPlans);
}
