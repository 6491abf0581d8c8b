/*
 * Random operations the games depend on, so a seeded or other implementation can be swapped in.
 */
package com.quamelio.peak.common.games.utils.random;

import java.util.List;

public interface SHRRandom {
    boolean nextBoolean();
    float nextFloat();
    float randomFloat(float max, int precision);
    float randomFloat(float min, float max, int precision);
    int nextInt(int range);
    int nextIntInRange(int min, int max);
    void shuffle(List<?> list);
}
