package com.quamelio.peak.common.games.model.game.session.endcondition;

import com.dd.plist.NSDictionary;

import java.util.Locale;

/**
 * Time end condition for FTUE sessions.
 * When the session is flagged as a new FTUE one and its workout plan id contains "ftue",
 * the "ftue_duration" parameter (if set) replaces the default game duration.
 * Otherwise the default parameters are used.
 */
public class SHRGameSessionEndConditionFTUETime extends SHRGameSessionEndConditionTime {
    private final static String GAME_END_CONDITION_FTUE_DURATION_KEY = "ftue_duration";
    private final static String FTUE = "ftue";
    // This should only be true if the current session is an FTUE one.
    private boolean isNewFTUE;
    private long ftueTimerDuration;

    @Override
    public void parseParameters(NSDictionary parameters) {
        super.parseParameters(parameters);
        if (parameters.containsKey(GAME_END_CONDITION_FTUE_DURATION_KEY)) {
            // Convert to ms
            ftueTimerDuration = Long.valueOf(parameters.objectForKey(GAME_END_CONDITION_FTUE_DURATION_KEY).toString()) * 1000;
        }
    }

    /**
     * The flag is set only when both the caller flag and an "ftue" plan id hold. The match is
     * case-insensitive. With no session or plan id, isNewFTUE keeps its current value.
     */
    public void parseParameters(NSDictionary parameters, boolean isNewFTUESession) {
        parseParameters(parameters);
        if (gameSession != null) {
            String workoutPlanId = gameSession.getWorkoutPlanId();
            if (workoutPlanId != null) {
                isNewFTUE = isNewFTUESession && workoutPlanId.toLowerCase(Locale.ENGLISH).contains(FTUE);
            }
        }
    }

    @Override
    public long getTimeLeft(long elapsedTime) {
        // An ftue_duration of 0 or an absent one falls back to the normal duration. For example,
        // 30 s gives 30000 - elapsed.
        if (isNewFTUE && ftueTimerDuration != 0) {
            return ftueTimerDuration - elapsedTime;
        }
        return super.getTimeLeft(elapsedTime);
    }
}
