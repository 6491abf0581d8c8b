/*
 * Describes one fixed tutorial step. The constructor hands TutorialStep a step id, a second fixed
 * string and the OK action text resource, and the class overrides nothing.
 */
package com.quamelio.peak.app.model.advertising.onboarding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.tutorial.TutorialStep;

public class RewardingVideoOnboardingAllGamesList extends TutorialStep {
    public static final String STEP_ID = "rewarded_video_all_games_list";

    public RewardingVideoOnboardingAllGamesList() {
        super(STEP_ID, "rewarded_video_onboarding_all_games_list", R.string.tutorial_action_ok);
    }
}
