/*
 * Declares the checks that decide whether a workout session may be created, started or completed,
 * and whether one of its activities may be started or replaced. Each check returns an
 * SHRWorkoutSessionAccessResult holding a success flag and an optional error.
 * SHRWorkoutSessionAccessPolicy compares the count from findRequiredActivityCountForCompletion
 * against completed activities when it decides completion.
 */
package com.quamelio.peak.app.model.workout.session;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;

public interface IWorkoutSessionAccessPolicy {
    /**
     * Gives how many activities must be done before the session counts as complete;
     * SHRWorkoutSessionAccessPolicy counts only available activities that are unlocked, completed
     * or reward-credited.
     */
    int findRequiredActivityCountForCompletion(SHRWorkoutSession workoutSession, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine);

    SHRWorkoutSessionAccessResult canCreateSession(IWorkoutSessionService workoutSessionService);

    SHRWorkoutSessionAccessResult canStartSession(IWorkoutSessionService workoutSessionService, SHRWorkoutSession workoutSession);

    SHRWorkoutSessionAccessResult canCompleteSession(SHRWorkoutSession workoutSession, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine);

    SHRWorkoutSessionAccessResult canStartActivity(IWorkoutSessionService workoutSessionService, IABTestingDispatcher abTestingDispatcher, SHRWorkoutSession workoutSession, SHRWorkoutActivity workoutActivity);

    SHRWorkoutSessionAccessResult canReplaceActivity(IWorkoutSessionService workoutSessionService, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine, SHRWorkoutSession workoutSession, SHRWorkoutActivity workoutActivity);
}
