/*
 * Defines a fixed onboarding step for workout progress that passes its step id, the second workout
 * selection tip message and a next label to the base step.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

/**
 * FTUE Workout Progress onboarding
 */
public class FTUEOnboardingStepWorkoutProgress extends SHROnboardingStep {

    public static final String STEP_ID = "ftue_workout_progress";

    public FTUEOnboardingStepWorkoutProgress() {
        super(   STEP_ID,
                R.string.workout_selection_ftue_tip2,
                R.string.tutorial_action_next);
    }

}
