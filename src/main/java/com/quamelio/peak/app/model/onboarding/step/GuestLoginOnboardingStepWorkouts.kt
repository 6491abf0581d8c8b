/*
 * Guest-login workouts onboarding step, shaped like the other guest-login steps: fixed id, own
 * string resource, actOnTarget true, OK label.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep

class GuestLoginOnboardingStepWorkouts
    : SHROnboardingStep(
        GuestLoginOnboardingStepWorkouts.STEP_ID,
        R.string.guest_login_onboarding_workouts
) {

    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.guest_login_onboarding_ok_button

    companion object {
        const val STEP_ID = "guet_login_onboarding_step_workouts"
    }
}
