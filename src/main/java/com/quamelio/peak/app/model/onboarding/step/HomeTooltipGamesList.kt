/*
 * Home-screen tooltip step for the games list; it reuses a workout-selection tip string and the
 * guest-login OK label instead of resources of its own.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep

class HomeTooltipGamesList
    : SHROnboardingStep(
        HomeTooltipGamesList.STEP_ID,
        R.string.workout_selection_onboarding_tip5
) {

    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.guest_login_onboarding_ok_button

    companion object {
        const val STEP_ID = "tooltip_home_games_list"
    }
}
