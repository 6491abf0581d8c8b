/*
 * Defines the workout selection step that points at starting a workout. Its message switches to a
 * premium variant when the user service reports a premium user.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;
import com.quamelio.peak.app.model.user.service.IUserService;

public class WSOnboardingStepStartWorkout extends SHROnboardingStep {

    public static final String STEP_ID = "workout_selection_start_workout";

    private IUserService userService;

    public WSOnboardingStepStartWorkout(IUserService userService) {
        super(STEP_ID,
              R.string.workout_selection_onboarding_tip3);

        this.userService = userService;
    }

    @Override
    public int getMessageResId() {
        // Each link in the chain is checked for null, so a missing service or user falls back to
        // the standard message.
        if (userService != null && userService.getUser() != null && userService.getUser().isPremium()) {
            return R.string.workout_selection_onboarding_tip3_pro;
        }
        return super.getMessageResId();
    }

    @Override
    public boolean actOnTarget() {
        return true;
    }
}
