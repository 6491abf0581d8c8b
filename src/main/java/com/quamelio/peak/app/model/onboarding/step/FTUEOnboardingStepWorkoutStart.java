package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

/**
 * first time user experience onboarding step: introduction to the start training button
 */
public class FTUEOnboardingStepWorkoutStart extends SHROnboardingStep {

    public static final String STEP_ID = "ftue_workout_start";

    /**
     * The 0 passed for the button is not a valid Android resource id, so no button label string is
     * supplied.
     */
    public FTUEOnboardingStepWorkoutStart() {
        super(STEP_ID,
                R.string.workout_selection_ftue_tip3_m,
                0);
    }

    /**
     * This differs from most steps here, which keep the default.
     */
    @Override
    public boolean actOnTarget() {
        return true;
    }
}
