/*
 * Defines the workout selection intro step, passing its id, the first tip message and a next label
 * to the base step.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

public class WSOnboardingStepIntro extends SHROnboardingStep {

    public static final String STEP_ID = "workout_selection_intro";

    public WSOnboardingStepIntro() {
        super(STEP_ID,
              R.string.workout_selection_onboarding_tip1_m,
              R.string.tutorial_action_next);
    }
}
