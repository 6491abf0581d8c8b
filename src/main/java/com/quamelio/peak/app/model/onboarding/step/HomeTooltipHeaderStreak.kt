/*
 * Home header tooltip step for the streak text, shaped like the other header tooltips, with the
 * guest-login OK label and actOnTarget returning true.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep

class HomeTooltipHeaderStreak : SHROnboardingStep(
    STEP_ID,
    R.string.tooltip_home_header_streak
) {
    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.guest_login_onboarding_ok_button

    companion object {
        const val STEP_ID = "tooltip_home_header_streak"
    }
}
