/*
 * Defines the workout selection step that introduces the games list, with its fifth-tip message
 * and no ok button id.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

public class WSOnboardingStepGamesList extends SHROnboardingStep {

    public static final String STEP_ID = "workout_selection_games_list";

    public WSOnboardingStepGamesList() {
        super(STEP_ID,
              R.string.workout_selection_onboarding_tip5);
    }

    @Override
    public boolean actOnTarget() {
        return true;
    }
}
