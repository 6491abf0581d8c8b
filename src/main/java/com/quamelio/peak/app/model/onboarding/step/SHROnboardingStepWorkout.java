/*
 * Base for onboarding steps that can repeat only after the user finishes enough further workouts.
 * stepSeen stores the user's current workout count under a per-id preferences key, and
 * canBeRepeated subtracts that stored count from the current one and compares the gap with the
 * subclass's interval.
 */
package com.quamelio.peak.app.model.onboarding.step;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;
import com.quamelio.peak.app.model.user.service.IUserService;

import java.util.Locale;

public abstract class SHROnboardingStepWorkout extends SHROnboardingStep {

    /**
     * Formatted with the step id, e.g. rewarded_video_all_games_list_nb_workout_done.
     */
    private static final String NB_WORKOUT_DONE_KEY = "%s_nb_workout_done";

    private IUserService userService;

    public SHROnboardingStepWorkout(IUserService userService, String id, int messageId) {
        super(id, messageId);
        this.userService = userService;
    }

    public SHROnboardingStepWorkout(IUserService userService, String id, int messageId, int okButtonId) {
        super(id, messageId, okButtonId);
        this.userService = userService;
    }

    @Override
    public boolean canBeRepeated(Context context) {
        SharedPreferences preferences = getPreferences(context);
        String key = String.format(Locale.ENGLISH, NB_WORKOUT_DONE_KEY, id);
        // Falls back to 0 when nothing was stored, so every workout done so far counts.
        int lastSeenNbWorkoutDone = preferences.getInt(key, 0);

        // E.g. interval 3 and stored 4: at 6 workouts the gap of 2 gives false; at 7 it gives
        // true.
        return userService.getUser().getNbWorkoutDone() - lastSeenNbWorkoutDone >= getNbWorkoutDoneInterval();
    }

    @Override
    public void stepSeen(Context context) {
        super.stepSeen(context);
        // Nothing is stored when the interval is zero or negative or no user is available.
        if (getNbWorkoutDoneInterval() > 0 && userService != null && userService.getUser() != null) {
            SharedPreferences.Editor editor = getPreferencesEditor(context);
            String key = String.format(Locale.ENGLISH, NB_WORKOUT_DONE_KEY, id);
            editor.putInt(key, userService.getUser().getNbWorkoutDone());
            editor.apply();
        }
    }

    protected abstract int getNbWorkoutDoneInterval();
}
