/*
 * Normalises a score by its position in a table of scores. The table comes from a raw resource
 * named after the game identifier plus "_score_mapping", looked up in that game's package. It is
 * loaded on the first call that finds the resource and kept for later calls.
 */
package com.quamelio.peak.common.games.model.game.scorenormalisation;

import android.content.Context;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.io.FileNotFoundException;

/**
 * It's based on a scores array which is a sorted array of all possible scores in the game
 */
public class SHRGameScoreNormalisationMapping implements ISHRGameScoreNormalisation {

    private static final String kSHRGameIdentifierKey       = "identifier";

    private String identifier;
    private String filename;

    private ScoreNormalisationMapping normalisationMapping;

    @Override
    public void parseParameters(NSDictionary dictionary) {
        this.identifier = SHRPropertyListParser.stringFromDictionary(dictionary, kSHRGameIdentifierKey, "");
        this.filename = identifier + "_score_mapping";
    }

    @Override
    public double normalisationForScore(Context context, int score) {
        int normalisedScore = 0;
        try {
            int resourceId = ResUtils.getResourceIdentifier(context, filename, "raw", ResUtils.getGamePackageName(context, identifier));
            if (resourceId != 0) {
                // The mapping is loaded once per instance; every later call reuses it.
                if (normalisationMapping == null) {
                    normalisationMapping = new ScoreNormalisationFactory().get(context, resourceId, identifier);
                }

                normalisedScore = normalisationMapping.getNormalizeScoreForScore(score);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The table index is divided by 1000, so index 500 becomes 0.5. A missing resource or a
        // FileNotFoundException leaves the index at 0, so the method returns 0.
        return normalisedScore / 1000.;
    }

    @Override
    public double getMean() {
        return 0;
    }
}
