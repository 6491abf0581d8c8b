/*
 * Hands out the scenery for the sea: water, ground and reef textures from the asset manager, and
 * two particle emitters. It also holds a current speed that other code sets and reads. Sea top and
 * sea top background both resolve the same "TUTWater" region. Only the reef background keeps state
 * between calls.
 */
package com.quamelio.peak.games.tut.model;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.games.tut.asset.TUTAssetManager;

public class TUTEnvironment {

    private float currentSpeed = 0;

    private TUTAssetManager assetManager;
    /**
     * Index into TUTAssetManager.TUT_REEF_BACKGROUND for the next reef background; stays within
     * 0..2.
     */
    private int currentBackground = 0;

    public TUTEnvironment(TUTAssetManager manager){
        this.assetManager = manager;
    }

    public TextureRegion nextSeaTop() {
        return assetManager.findRegion("TUTWater");
    }

    public TextureRegion nextSeaTopBackground() {
        return assetManager.findRegion("TUTWater");
    }

    public TextureRegion nextSeaBottom() {
        return assetManager.findRegion("TUTGround");
    }

    /**
     * Returns the current entry, then advances the index modulo 3. Successive calls yield entries
     * 0, 1, 2, 0, 1 and so on, so the list needs at least three entries.
     */
    public TextureRegion nextSeaBackground() {
        TextureRegion t = assetManager.findRegion(TUTAssetManager.TUT_REEF_BACKGROUND.get(currentBackground));
        currentBackground = (currentBackground + 1) % 3;
        return t;
    }

    public ParticleActor nextSeaTopBubbles() {
        return assetManager.createEmitter("particles/TUTWavesIdle.p");
    }

    public ParticleActor nextSeaBottomBubbles() {
        return assetManager.createEmitter("particles/TUTBubblesBackground.p");
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }
}
