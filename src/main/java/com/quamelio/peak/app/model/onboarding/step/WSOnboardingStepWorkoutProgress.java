/*
 * Defines the workout selection step for the workout progress view, with the second tip message
 * and a next label.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

public class WSOnboardingStepWorkoutProgress extends SHROnboardingStep {

    public static final String STEP_ID = "workout_selection_workout_progressview";

    public WSOnboardingStepWorkoutProgress() {
        super(STEP_ID,
              R.string.workout_selection_onboarding_tip2,
              R.string.tutorial_action_next);
    }
}
