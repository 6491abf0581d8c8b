/*
 * Gives mid-round points from a per-difficulty table read from the points_per_word array, and
 * keeps the rest of the parent's custom scoring.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

public class WHUGameSessionScoring  extends SHRGameSessionScoringCustom{
    private static final String POINTS_PER_WORD_KEY = "points_per_word";
    
    private NSArray pointsPerWord;
    
    public void parseParameters(NSDictionary parameters) {
        pointsPerWord = SHRPropertyListParser.arrayFromDictionary(parameters, POINTS_PER_WORD_KEY);
    }

    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        // Each entry is converted through its string form, so it must be an integer, and the array
        // needs an entry for every difficulty used.
        return Integer.valueOf(pointsPerWord.objectAtIndex(round.getDifficulty()).toString());
    }

}
