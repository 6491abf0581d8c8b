/*
 * Defines the rewarded video replay onboarding step, passing its step id, the replay message and
 * an ok label to the base step.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

public class RewardingVideoOnboardingReplay extends SHROnboardingStep {

    public static final String STEP_ID = "rewarding_videos_replay";

    public RewardingVideoOnboardingReplay() {
        super(STEP_ID, R.string.rewarded_video_onboarding_replay, R.string.tutorial_action_ok);
    }

    @Override
    public boolean actOnTarget() {
        // Returns true, as the other target-based steps here do.
        return true;
    }
}
