package com.quamelio.peak.common.games.model.game.scorenormalisation;

import android.content.Context;

import com.dd.plist.NSDictionary;

public interface ISHRGameScoreNormalisation {

    /**
     * Implementations keep the parsed parameters in fields that normalisationForScore then uses.
     */
    void parseParameters(NSDictionary dictionary);

    /**
     * @return a number between 0 and 1 the abscissa of the normalize distribution.
     */
    double normalisationForScore(Context context, int score);

    /**
     * The mapping implementation always returns 0.
     */
    double getMean();
}
