package com.quamelio.peak.game.core.model.game;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.dd.plist.NSDictionary;

/*************************************/
/**** game round lifecycle ******/
/***********************************/

public interface SHRGameLifecycle {

    /**
     * Starts a new round.
     * @return the number of the round started
     */
    int startNewRound();

    /**
     * Returns the time elapsed since the given round started.
     * @param roundNumber the round
     */
    long timeSinceRoundStarted(int roundNumber);

    /**
     * Returns the number of points the given round is valued at.
     * @param roundNumber the round
     */
    int pointsForRound(int roundNumber);

    /**
     * Adds mid points to the current round.
     * @param maxMidPoints the maximum number of mid points
     */
    int addMidPointsToRound(int maxMidPoints);

    /**
     * Variant that also receives a property-list configuration dictionary.
     */
    int addMidPointsToRound(int maxMidPoints, NSDictionary config);

    /**
     * Finishes the given round.
     * @param roundNumber the round
     * @param success the player's success when attempting said round
     * @param customData custom session data for the round
     */
    void finishRound(int roundNumber, boolean success, SHRGameSessionCustomData customData);

    /**
     * Returns the property-list configuration dictionary for the given round.
     */
    NSDictionary configurationForRound(int roundNumber);

}
