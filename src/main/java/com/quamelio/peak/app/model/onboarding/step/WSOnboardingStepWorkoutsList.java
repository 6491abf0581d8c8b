/*
 * Defines the workout selection step that introduces the workouts list, with the fourth tip
 * message and a next label as its ok button.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

public class WSOnboardingStepWorkoutsList extends SHROnboardingStep {

    public static final String STEP_ID = "workout_selection_workouts_list";

    public WSOnboardingStepWorkoutsList() {
        super(STEP_ID,
              R.string.workout_selection_onboarding_tip4,
              R.string.tutorial_action_next);
    }

    @Override
    public boolean actOnTarget() {
        return true;
    }
}
