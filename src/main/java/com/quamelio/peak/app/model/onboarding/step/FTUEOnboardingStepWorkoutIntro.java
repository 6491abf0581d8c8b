package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

/**
 * First time user experience onboarding step: introduction to the workout feature.
 */
public class FTUEOnboardingStepWorkoutIntro extends SHROnboardingStep {

    public static final String STEP_ID = "ftue_workout_intro";

    public FTUEOnboardingStepWorkoutIntro() {
        // The step id is fixed, and the step uses the non-guest tip string plus a "next" action.
        super(STEP_ID,
             R.string.workout_selection_ftue_tip1_m,
             R.string.tutorial_action_next);
    }
}
