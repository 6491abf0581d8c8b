/*
 * Supplies defaults for the scoring interface, so each game's scoring overrides only what it uses:
 * zero streaks, bonuses, points and extra time, with the streak hidden and the score shown. It
 * also holds the session given through setGameSession. Subclasses call that session to change
 * difficulty, so it must be set before their round handling runs.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.dd.plist.NSDictionary;

import java.util.Map;

abstract public class SHRBaseGameSessionScoring implements SHRGameSessionScoring {

    //# Mark - protected variables

    protected SHRGameSession gameSession;

    // Mark - accessors

    @Override
    public int maxStreak() {
        return 0;
    }

    @Override
    public int maxBonus() {
        return 0;
    }

    @Override
    public int currentBonus() {
        return 0;
    }

    @Override
    public int currentStreak() {
        return 0;
    }

    @Override
    public boolean shouldDisplayStreak() {
        return false;
    }

    @Override
    public boolean shouldDisplayScore() {
        return true;
    }

    // Mark - public methods

    @Override
    public void parseParameters(NSDictionary parameters, boolean areExtraParameters) {
        parseParameters(parameters);
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    /**
     * Returns the customMidRoundPoints entry when the key is present, else 0. A present entry that
     * is null or not an Integer makes the cast throw.
     */
    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound, Map<String, Object> customPropertiesMidRound) {
        int midRoundPoints = 0;
        if(customPropertiesMidRound.containsKey("customMidRoundPoints")) {
            midRoundPoints = (int) customPropertiesMidRound.get("customMidRoundPoints");
        }
        return midRoundPoints;
    }

    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound gameSessionRound, Map<String, Object> customPropertiesMidRound) {
        return 0;
    }

    @Override
    public void setGameSession(SHRGameSession gameSession) {
        this.gameSession = gameSession;
    }

}
