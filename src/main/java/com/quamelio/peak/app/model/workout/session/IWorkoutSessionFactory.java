/*
 * Builds a workout session from a plan, told whether the session requires a subscription.
 */
package com.quamelio.peak.app.model.workout.session;

import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;

public interface IWorkoutSessionFactory {

    SHRWorkoutSession createSession(SHRWorkoutPlan workoutPlan, boolean sessionNeedsSubscription);
}
