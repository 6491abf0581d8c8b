/*
 * A ring effect image from region BOUFxRing, centred on the given point by offsetting half its
 * width and height.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

public class BOURingSprite extends TexturedActor {

    private static final String RING_SPRITE_NAME = "BOUFxRing";

    public BOURingSprite(TextureAtlas atlas, Point point) {
        super(atlas.findRegion(RING_SPRITE_NAME));
        this.setPosition(point.x - this.getWidth() / 2, point.y - this.getHeight() / 2);
    }

}
