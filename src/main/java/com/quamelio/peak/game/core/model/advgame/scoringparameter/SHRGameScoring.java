/*
 * Tracks runs of consecutive successful and failed rounds and, when a run reaches its configured
 * length, resets that run and asks scoringInterface to raise or lower difficulty.
 * initWithParameters must run, and scoringInterface must be set, before finishRoundWithSuccess is
 * called.
 */
package com.quamelio.peak.game.core.model.advgame.scoringparameter;

import android.content.Context;
import android.util.Log;

import com.dd.plist.NSDictionary;

public class SHRGameScoring {

    public static final String kWIZParamKeyStreakUp = "streak_up";
    public static final String kWIZParamKeyStreakDown = "streak_down";
    public SHRGameScoringInterface scoringInterface;
    public int streakUp;
    public int streakDown;
    public int streakUpCount;
    public int streakDownCount;

    public void finishRoundWithSuccess(Context context, boolean success) {
        if (success) {
            streakUpCount++;
            streakDownCount = 0;
            // The check uses ==, so a streak_up of 0 or less never fires. With streak_up 3, the
            // third success in a row raises difficulty and restarts the count at 0.
            if (streakUpCount == streakUp) {
                streakUpCount = 0;
                scoringInterface.incrementDifficulty(context);
            }
        } else {
            streakDownCount++;
            streakUpCount = 0;
            if (streakDownCount == streakDown) {
                streakDownCount = 0;
                scoringInterface.decrementDifficulty();
            }
        }
    }

    public SHRGameScoring initWithParameters(NSDictionary params) {
        Log.d("", "scoring params: " + params);
        this.streakUp = Integer.parseInt(params.objectForKey(kWIZParamKeyStreakUp).toString());
        this.streakDown = Integer.parseInt(params.objectForKey(kWIZParamKeyStreakDown).toString());
        this.streakUpCount = 0;
        this.streakDownCount = 0;
        return this;
    }
}
