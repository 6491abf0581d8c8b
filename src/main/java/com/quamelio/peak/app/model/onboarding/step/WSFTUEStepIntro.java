/*
 * Defines the workout selection first-time intro step with a next button, choosing its message
 * from whether the user has a first name.
 */
package com.quamelio.peak.app.model.onboarding.step;

import android.text.TextUtils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;
import com.quamelio.peak.domain.user.model.User;

public class WSFTUEStepIntro extends SHROnboardingStep {

    public static final String STEP_ID = "ftue_workout_selection_intro";

    public WSFTUEStepIntro(User user) {
        // A null or empty first name selects the guest variant of the first tip.
        super(STEP_ID,
              TextUtils.isEmpty(user.getFirstName()) ? R.string.workout_selection_ftue_tip1_m_guest : R.string.workout_selection_ftue_tip1_m,
              R.string.tutorial_action_next);
    }
}
