/*
 * Normalises a score with the normal cumulative distribution, using a mean and a standard
 * deviation that parseParameters reads, with defaults of 0 and 1.
 */
package com.quamelio.peak.common.games.model.game.scorenormalisation;

import android.content.Context;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import org.apache.commons.math3.special.Erf;

public class SHRGameScoreNormalisationGaussian implements ISHRGameScoreNormalisation {

    public static final String kSHRGameScoreNormalisationGaussianMeanKey               = "mean";
    public static final String kSHRGameScoreNormalisationGaussianDeviationKey          = "deviation";

    private double mean;
    private double deviation;

    @Override
    public void parseParameters(NSDictionary dictionary) {
        this.deviation = SHRPropertyListParser.doubleFromDictionary(dictionary, kSHRGameScoreNormalisationGaussianDeviationKey, 1.);
        this.mean      = SHRPropertyListParser.doubleFromDictionary(dictionary, kSHRGameScoreNormalisationGaussianMeanKey, 0.);
    }

    @Override
    public double normalisationForScore(Context context, int score) {
        // A score equal to the mean gives erf(0), so the result is 0.5. With mean 100 and
        // deviation 10, a score of 110 gives about 0.841.
        return .5 * (Erf.erf((1. * score - mean) /
                (deviation * Math.sqrt(2))) + 1);
    }

    @Override
    public double getMean() {
        return mean;
    }
}
