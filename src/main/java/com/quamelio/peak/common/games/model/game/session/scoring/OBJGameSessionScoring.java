/*
 * Scores rounds as a game-supplied multiplier times a per-difficulty score, which parseParameters
 * loads into an int array. The same product gives mid-round points, with the multiplier taken from
 * the map's multiplier entry, and end-of-round points, with the multiplier taken from the custom
 * score. Success and difficulty changes play no part.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Map;

public class OBJGameSessionScoring extends SHRBaseGameSessionScoring {

    private static final String OBJGameScoringScoreKey = "score";
    private static final String OBJMultiplierKey = "multiplier";

    private int[] scores;

    /**
     * The multiplier entry must be present and unbox to int; a missing entry throws
     * NullPointerException. Example: multiplier 2 and scores[1] = 15 give 30.
     */
    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound, Map<String, Object> customPropertiesMidRound) {
        int multiplier = (int) customPropertiesMidRound.get(OBJMultiplierKey);
        int pointsToEarn = multiplier * scores[gameSessionRound.getDifficulty()];
        return pointsToEarn;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound gameSessionRound, boolean wasSuccessful, SHRGameSessionCustomData customData) {
        int multiplier = customData.getCustomScore();
        // wasSuccessful is not read here, and the round's multiplier is left as it was. A
        // difficulty past the array's end throws ArrayIndexOutOfBoundsException.
        int pointsToEarn = multiplier * this.scores[gameSessionRound.getDifficulty()];
        gameSessionRound.setPoints(pointsToEarn);
    }

    @Override
    public int pointsForRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {

        // Each element must be an Integer for the unboxing cast, otherwise ClassCastException is
        // thrown.
        Object[] objectArray = (Object[]) SHRPropertyListParser.arrayFromDictionary(parameters, OBJGameScoringScoreKey).toJavaObject();
        this.scores = new int[objectArray.length];
        for (int i = 0; i < objectArray.length; i++) {
            this.scores[i] = (int) objectArray[i];
        }
    }
}
