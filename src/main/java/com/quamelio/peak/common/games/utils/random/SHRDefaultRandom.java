/*
 * Implements the random source over one java.util.Random, seeded for repeatable sequences. Ranges
 * include min and exclude max.
 */
package com.quamelio.peak.common.games.utils.random;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SHRDefaultRandom implements SHRRandom {

    private Random rnd;

    public SHRDefaultRandom(long seed) {
        rnd = new Random(seed);
    }

    public SHRDefaultRandom() {
        rnd = new Random();
    }

    @Override
    public boolean nextBoolean() {
        return rnd.nextBoolean();
    }

    @Override
    public float nextFloat() {
        return rnd.nextFloat();
    }

    @Override
    public float randomFloat(float max, int precision) {
        return randomFloat(0f, max, precision);
    }

    @Override
    public float randomFloat(float min, float max, int precision) {
        if (min == max) return min;
        // For precision 2, r is 100; min 1.5 and max 2.0 give 150 to 199, so results run from 1.50
        // to 1.99.
        float r = (int)Math.pow(10d, precision); // Keep precision number of digits.
        int intMin = (int)(r * min);
        int intMax = (int)(r * max);
        return (float)(intMin + rnd.nextInt(intMax - intMin)) / r;
    }

    @Override
    public int nextInt(int range) {
        return rnd.nextInt(range);
    }

    @Override
    public int nextIntInRange(int min, int max) {
        return min + rnd.nextInt(max - min);
    }

    public int nextIntInRangeButExclude(int min, int max, int... excludes) {
        // Sorts the caller's array in place; ascending order is what lets the loop break early.
        Arrays.sort(excludes);
        // Draws among the allowed values, then shifts past each sorted exclude at or below the
        // draw; for 0 to 5 excluding 1 and 3, draws 0, 1 and 2 map to 0, 2 and 4.
        int toReturn = nextInt(max - min - excludes.length) + min;

        for (int i : excludes) {
            if (i <= toReturn)
                toReturn++;
            else
                break;
        }

        return toReturn;
    }

    @Override
    public void shuffle(List<?> list) {
        Collections.shuffle(list, rnd);
    }
}
