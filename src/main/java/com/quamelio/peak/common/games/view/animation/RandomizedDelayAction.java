/*
 * A delay action whose length is drawn again on each restart: the fixed minimum plus a random
 * extra amount picked in whole milliseconds.
 */
package com.quamelio.peak.common.games.view.animation;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.quamelio.peak.common.games.utils.random.SHRRandom;

public class RandomizedDelayAction extends DelayAction {
    private float minTime;
    private float additionalTime;
    private SHRRandom randomGenerator;

    public RandomizedDelayAction(float minTime, float additionalTime, SHRRandom randomGenerator) {
        super(minTime);
        this.minTime = minTime;
        this.randomGenerator = randomGenerator;
        this.additionalTime = additionalTime;
    }

    @Override
    public void restart() {
        super.restart();
        // additionalTime is truncated to milliseconds as the bound for nextInt, then divided back
        // to seconds; 0.5 gives nextInt(500).
        this.setDuration(minTime + randomGenerator.nextInt((int)(additionalTime * 1000)) / 1000f);
    }
}
