/*
 * Pays a fixed number of points per mid-round event, looked up by round difficulty in the
 * points_per_word array that parseParameters loads.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

public class WHUGameSessionScoring extends SHRGameSessionScoringCustom {

    public static final String POINTS_PER_WORD_KEY = "points_per_word";

    public NSArray pointsPerWord;

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        // Entries are read through toString, so every difficulty used needs an integer entry.
        return Integer.valueOf(pointsPerWord.objectAtIndex(round.getDifficulty()).toString());
    }

    @Override
    public void parseParameters(NSDictionary scoringParameters) {
        pointsPerWord = SHRPropertyListParser.arrayFromDictionary(scoringParameters, POINTS_PER_WORD_KEY);
    }
}
