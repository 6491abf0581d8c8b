/*
 * Normalises a score with the Erlang cumulative distribution. parseParameters reads the shape and
 * mean and derives the rate, which normalisationForScore then uses.
 */
package com.quamelio.peak.common.games.model.game.scorenormalisation;

import android.content.Context;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import org.apache.commons.math3.special.Gamma;

public class SHRGameScoreNormalisationErlang implements ISHRGameScoreNormalisation {

    public static final String kSHRGameScoreNormalisationErlangShapeKey                 = "shape";
    public static final String kSHRGameScoreNormalisationErlangMeanKey                  = "mean";

    private int                 shape;
    private double              mean;
    private double              rate;

    @Override
    public void parseParameters(NSDictionary dictionary) {
        this.shape = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreNormalisationErlangShapeKey, 1);
        this.mean  = SHRPropertyListParser.doubleFromDictionary(dictionary, kSHRGameScoreNormalisationErlangMeanKey, 1.);
        // The rate is shape over mean, so the distribution's mean equals the configured mean; the
        // defaults give shape 1, mean 1 and rate 1.
        this.rate = ((double)shape / mean);
    }

    @Override
    public double normalisationForScore(Context context, int score) {
        double x = 1. * score * rate;
        double sum = 0.;
        for (int i = 0 ; i < shape ; i++) {
            // Gamma(i+1) is i factorial, so the loop sums the first shape terms of the Poisson
            // series. For example, with shape 1, mean 100 and score 100, x is 1 and the result is
            // 1 minus e^-1, about 0.632.
            sum += Math.pow(x, i) * Math.exp(-x) / Gamma.gamma(1. * (i + 1));
        }
        return 1. - sum;
    }

    @Override
    public double getMean() {
        return mean;
    }
}
