/*
 * Onboarding step about the workout game switch whose tooltip wording depends on whether the user
 * has a first name.
 */
package com.quamelio.peak.app.model.onboarding.step;

import android.text.TextUtils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;
import com.quamelio.peak.domain.user.model.User;

public class HomeOnboardingStepWorkoutGameSwitch extends SHROnboardingStep {

    public static final String STEP_ID = "home_workout_game_switch";

    public HomeOnboardingStepWorkoutGameSwitch(User user) {
        // A null or empty first name selects the guest message, because TextUtils.isEmpty treats
        // both as empty; the user itself must be non-null.
        super(STEP_ID,TextUtils.isEmpty(user.getFirstName()) ? R.string.workout_switch_game_tooltip_message_guest : R.string.workout_switch_game_tooltip_message, R.string.tutorial_action_ok);
    }

    @Override
    public boolean actOnTarget() {
        // Returns false, unlike most steps in this package.
        return false;
    }
}
