/*
 * Defines the workout selection first-time step that points at starting a workout.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

public class WSFTUEStepStartWorkout extends SHROnboardingStep {

    public static final String STEP_ID = "ftue_workout_selection_start_workout";

    public WSFTUEStepStartWorkout() {
        // No ok button id is given, so the two-argument base constructor is used.
        super(STEP_ID, R.string.workout_selection_ftue_tip3_m);
    }

    @Override
    public boolean actOnTarget() {
        return true;
    }
}
