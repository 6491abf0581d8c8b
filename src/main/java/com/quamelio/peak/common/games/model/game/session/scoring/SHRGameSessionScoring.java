package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.dd.plist.NSDictionary;

import java.util.Map;

public interface SHRGameSessionScoring {

    /*
    Basic scoring
     */

    /**
     * Initialize the properties of the model from the plist / serialized
     */
    void parseParameters(NSDictionary parameters);

    /**
     * Implementations in this package treat this the same as the single-argument form and ignore
     * the flag.
     */
    void parseParameters(NSDictionary parameters, boolean loadFromCache);

    /**
     * Must be called before the first round, since implementations change difficulty through this
     * session.
     */
    void setGameSession(SHRGameSession gameSession);

    /*
    Streak scoring
     */
    boolean shouldDisplayStreak();

    /**
     * The base implementation returns 0.
     */
    int currentStreak();

    /**
     * Get max streak available for this game. Works like it's own progress bar
     */
    int maxStreak();

    /*
    Bonus scoring
     */

    int maxBonus();

    int currentBonus();

    /*
    Score
     */

    boolean shouldDisplayScore();


    /*
    Misc
    */

    /**
     * Return score without taking into account streak multiplier nor timebonus/timemalus
     *
     * @param gameSessionRound the current gameSessionRound - you can retrieve informations about the current gameSessionRound from it
     * @return score for the gameSessionRound before taking into account streak/bonus/etc
     */
    int pointsForRound(SHRGameSessionRound gameSessionRound);

    /**
     * @return numbers of points to award at the end of the session
     */
    int finalBonus();

    /**
     * Add custom points for an in-game action. Direct proportionnal to the type of game.
     *
     * @param gameSessionRound the current gameSessionRound - you can retrieve informations about the current gameSessionRound from it
     * @return custom points for the mid gameSessionRound action
     */
    int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound);

    /**
     * * Add custom points for an in-game action. Direct proportionnal to the type of game.
     *
     * @param gameSessionRound             the current gameSessionRound - you can retrieve informations about the current gameSessionRound from it
     * @param customPropertiesMidRound the hashmap for the game to send as powerups or others to the scoring system
     * @return points for the mid-gameSessionRound action
     */
    int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound, Map<String, Object> customPropertiesMidRound);

    /**
     * Add extra time for the type of round
     *
     * @param gameSessionRound the current gameSessionRound - you can retrieve informations about the current gameSessionRound from it
     * @return extra time for the gameSessionRound
     */
    int addMidRoundExtraTimeForRound(SHRGameSessionRound gameSessionRound);

    /**
     * Add extra time for an in-game action.
     *
     * @param gameSessionRound         the current gameSessionRound
     * @param customPropertiesMidRound the hashmap sent by the game to the scoring system
     * @return extra time for the mid gameSessionRound action
     */
    int addMidRoundExtraTimeForRound(SHRGameSessionRound gameSessionRound, Map<String, Object> customPropertiesMidRound);

    /**
     * The method executed after each round - adds score and streak to the gameSessionRound
     * and adjusts the difficulty
     *
     * @param context          the context
     * @param gameSessionRound the current gameSessionRound - you can retrieve informations about the current gameSessionRound from it
     * @param success          whether the gameSessionRound is successful or not
     * @param customData       the data from the game
     */

    void didFinishRound(Context context, SHRGameSessionRound gameSessionRound, boolean success, SHRGameSessionCustomData customData);

}
