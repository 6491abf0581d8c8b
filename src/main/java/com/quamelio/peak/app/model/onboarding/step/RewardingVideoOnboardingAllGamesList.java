/*
 * Workout-gated step for the all games list rewarded video tip, with an ok button; it can repeat
 * once three more workouts follow its last showing.
 */
package com.quamelio.peak.app.model.onboarding.step;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;

public class RewardingVideoOnboardingAllGamesList extends SHROnboardingStepWorkout {

    public static final String STEP_ID = "rewarded_video_all_games_list";

    public RewardingVideoOnboardingAllGamesList(IUserService userService) {
        super(userService, STEP_ID, R.string.rewarded_video_onboarding_all_games_list, R.string.tutorial_action_ok);
    }

    @Override
    protected int getNbWorkoutDoneInterval() {
        // Used by the base class's canBeRepeated and stepSeen.
        return 3;
    }
}
