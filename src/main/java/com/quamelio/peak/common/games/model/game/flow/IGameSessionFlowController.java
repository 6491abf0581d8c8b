/*
 * Contract for per-round control of a game session. It covers points for a round, adding mid-round
 * points, each round's configuration dictionary, starting and finishing rounds, and elapsed time
 * since a round or the game began.
 */
package com.quamelio.peak.common.games.model.game.flow;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.dd.plist.NSDictionary;

import java.util.Map;

public interface IGameSessionFlowController {

    // -------------------------------------------------------------------------
    // Instance Methods
    // -------------------------------------------------------------------------
    int pointsForRound(int round);
    /**
     * The three overloads take the mid-round points from a data map, from an explicit count, or
     * from neither.
     */
    int addMidPointsToRound(int round, Map<String, Object> midPointsData);
    int addMidPointsToRound(int round, int midPoints);
    int addMidPointsToRound(int round);
    NSDictionary configurationForRound(int round);

    int startNewRound(Context context, SHRGame game);

    void finishRound(Context context, int points, boolean finished, SHRGameSessionCustomData dataProcessed);

    long timeSinceRoundStarted(int round);
    long timeSinceGameStarted();
}
