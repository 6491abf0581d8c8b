/*
 * Static integer helpers that share one Random instance: a Gaussian value clamped to a range, an
 * inclusive uniform value, and a value below a bound.
 */
package com.quamelio.peak.games.wpr.utils;

import java.util.Random;

public class WPRRandomNumber {

    private final static Random rnd = new Random();

    public static Random getRnd() {
        return rnd;
    }

    public static int fromGaussianDistribution(int min, int max) {

        // For min 0 and max 10, integer division gives mean 5 and spread 2, so most results land
        // near 5. The return line clamps any outlier into 0..10.
        int mean = (min + max) / 2, variance = mean / 2;
        int num = (int) Math.round((rnd.nextGaussian() * variance) + mean);

        return Math.max((Math.min(num, max)), min);
    }

    public static int fromUniformDistribution(int min, int max) {
        if (min > max) {
            return min;
        } else {
            return min + rnd.nextInt((max - min) + 1); // uniform distribution.
        }
    }

    public static int randomInt(int max) {
        return rnd.nextInt(max);
    }
}
