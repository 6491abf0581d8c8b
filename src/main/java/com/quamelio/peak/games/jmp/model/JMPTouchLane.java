/*
 * Shows one touch lane as a sprite that switches between an on texture and an off texture while
 * touches are held, with an indicator sprite centred beneath it. touchLaneBegan and touchLaneEnded
 * keep a count of concurrent touches, so the lane stays on until every touch has ended.
 * setTextureRegions swaps the texture pair without losing that state.
 */
package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.view.widget.HalfSpriteActor;

import java.util.ArrayList;

public class JMPTouchLane extends Group {
    public Integer laneIdx;

    private TextureRegion onTexture;
    private TextureRegion offTexture;

    public HalfSpriteActor touchLane;
    public HalfSpriteActor touchIndicator;
    public Integer touchCount;
    public boolean isColoured;

    public JMPTouchLane(ArrayList<TextureRegion> textureArray, HalfSpriteActor indicator) {
        // Index 0 is the on texture and index 1 the off texture, so the list needs at least two
        // entries.
        onTexture = textureArray.get(0);
        offTexture = textureArray.get(1);

        touchLane = new HalfSpriteActor(offTexture, true);
        touchLane.setTouchable(Touchable.disabled);

        touchIndicator = indicator;
        touchIndicator.setTouchable(Touchable.disabled);

        touchCount = 0;
        isColoured = false;

        // The indicator is added first so that it draws beneath the lane sprite.
        addActor(touchIndicator);
        addActor(touchLane);

        setSize(touchLane.getWidth(), touchLane.getHeight());
    }

    public void setTextureRegions(ArrayList<TextureRegion> regions) {
        onTexture = regions.get(0);
        offTexture = regions.get(1);
        if (touchCount > 0) {
            touchLane.setTextureRegion(onTexture);
        } else {
            touchLane.setTextureRegion(offTexture);
        }
    }

    public void touchLaneBegan() {
        touchCount++;
        // Only the first touch switches the texture; later touches only raise the count.
        if (touchCount == 1) {
            touchLane.setTextureRegion(onTexture);
        }
    }

    public void touchLaneEnded() {
        // The count is clamped at zero, so an end without a matching begin leaves it at 0.
        if(touchCount > 0) {
            touchCount--;
        }
        if (touchCount == 0) {
            touchLane.setTextureRegion(offTexture);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Recentres the indicator on the lane every frame, so it follows any change in either
        // size.
        touchIndicator.setPosition((touchLane.getWidth()/2) - (touchIndicator.getWidth()/2), (touchLane.getHeight()/2) - (touchIndicator.getHeight()/2));
    }
}
