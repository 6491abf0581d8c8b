/*
 * Guest-login progress onboarding step; the companion constant lets the id reach the base
 * constructor before any instance exists and lets other code look it up.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep

class GuestLoginOnboardingStepProgress
    : SHROnboardingStep(
        STEP_ID,
        R.string.guest_login_onboarding_progress
) {

    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.guest_login_onboarding_ok_button

    companion object {
        const val STEP_ID = "guet_login_onboarding_step_progress"
    }
}
