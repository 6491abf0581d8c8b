/*
 * Sprite for one landing pad. It shows a targeted texture while at least one plane is heading to
 * it and the idle texture when none are, and it can hold the plane that landed on it.
 */
package com.quamelio.peak.games.flp.model;

import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.flp.asset.FLPAssetManager;
import com.quamelio.peak.games.flp.view.FLPGameNode;

/**
 * The landing pad object is a component that when a plane starts to board will be updated with the boarding status.
 *
 */
public class FLPLandingPad extends TexturedActor {
    /**
     * Shared by all pads and overwritten by each new pad. With a node 1000 wide a pad is 210
     * square, giving 210 * 52 / 68 ≈ 160.6.
     */
    public static float BASE_DIAMETER;
    private FLPAssetManager assetManager;
    /**
     * Counts boardings under way. startBoarding and cancelBoarding must be paired, and the guard
     * keeps the count from going below zero.
     */
    private int numberOfPlanesLanding;
    private FLPPlane landedPlane;

    public FLPLandingPad(FLPAssetManager assetManager, FLPGameNode gameNode) {
        super(assetManager.findRegion("FLPLandingPadIdle"));
        this.assetManager = assetManager;
        this.setSize(gameNode.getWidth() * 0.21f, gameNode.getWidth() * 0.21f);
        this.numberOfPlanesLanding = 0;
        BASE_DIAMETER = this.getWidth() * 52f / 68f;
    }

    /**
     * Start the boarding process
     */
    public void startBoarding() {
        numberOfPlanesLanding++;
        this.setTextureRegion(assetManager.findRegion("FLPLandingPadTargeted"));
    }

    public void cancelBoarding() {
        if (numberOfPlanesLanding > 0) {
            numberOfPlanesLanding--;
            if (numberOfPlanesLanding == 0) {
                this.setTextureRegion(assetManager.findRegion("FLPLandingPadIdle"));
            }
        }
    }

    public FLPPlane getLandedPlane() {
        return landedPlane;
    }

    public void setLandedPlane(FLPPlane landedPlane) {
        this.landedPlane = landedPlane;
    }
}
