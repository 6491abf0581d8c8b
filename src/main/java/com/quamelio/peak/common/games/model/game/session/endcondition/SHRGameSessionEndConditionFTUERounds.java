package com.quamelio.peak.common.games.model.game.session.endcondition;

import com.dd.plist.NSDictionary;

import java.util.Locale;

/**
 * Rounds end condition for FTUE sessions.
 * When the session is flagged as a new FTUE one and its workout plan id contains "ftue",
 * the "ftue_rounds" parameter (if set) replaces the default number of rounds.
 * Otherwise the default parameters are used.
 */
public class SHRGameSessionEndConditionFTUERounds extends SHRGameSessionEndConditionRounds {
    private final static String GAME_END_CONDITION_FTUE_ROUNDS_KEY = "ftue_rounds";
    private final static String FTUE = "ftue";
    // This should only be true if the current session is an FTUE one.
    private boolean isNewFTUE;
    private int ftueNumberOfRounds;

    @Override
    public void parseParameters(NSDictionary parameters) {
        super.parseParameters(parameters);
        if (parameters.containsKey(GAME_END_CONDITION_FTUE_ROUNDS_KEY)) {
            ftueNumberOfRounds = Integer.valueOf(parameters.objectForKey(GAME_END_CONDITION_FTUE_ROUNDS_KEY).toString());
        }
    }

    /**
     * The flag is set only when both the caller flag and an "ftue" plan id hold. The match is
     * case-insensitive, so "FTUE_plan" counts. With no session or plan id, isNewFTUE keeps its
     * current value.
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
    public int getRoundsLeft(int roundsSoFar) {
        // An ftue_rounds of 0 or an absent one falls back to the normal round count.
        if (isNewFTUE && ftueNumberOfRounds != 0) {
            return ftueNumberOfRounds - roundsSoFar;
        }
        return super.getRoundsLeft(roundsSoFar);
    }
}
