/*
 * Guest-login assessment onboarding step: passes a fixed id and string resource to the shared step
 * base and acts on its target with the OK label.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep

class GuestLoginOnBoardingStepAssessment
    : SHROnboardingStep(
        STEP_ID,
        R.string.guest_login_onboarding_assessment
) {

    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.guest_login_onboarding_ok_button

    companion object {
        /**
         * Companion constant, so the id can reach the base constructor before any instance exists.
         */
        const val STEP_ID = "guet_login_onboarding_step_assessment"
    }
}
