/*
 * Describes a fixed tutorial step built like the other one in this package. It passes its own id,
 * a second string and the OK action text to TutorialStep, and overrides actOnTarget to always
 * return true.
 */
package com.quamelio.peak.app.model.advertising.onboarding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.tutorial.TutorialStep;

public class RewardingVideoOnboardingReplay extends TutorialStep {
    public static final String STEP_ID = "rewarding_videos_replay";

    public RewardingVideoOnboardingReplay() {
        super(STEP_ID, "rewarded_video_onboarding_replay", R.string.tutorial_action_ok);
    }

    @Override
    public boolean actOnTarget() {
        return true;
    }
}
