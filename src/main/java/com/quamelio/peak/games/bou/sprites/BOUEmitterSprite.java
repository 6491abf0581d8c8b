/*
 * An emitter image from region BOULaser, centred on a point, turned by the given rotation and
 * carrying an integer tag that can be read back.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

public class BOUEmitterSprite extends TexturedActor {
    private static final String EMITTER_SPRITE_NAME = "BOULaser";

    private int tag;

    public BOUEmitterSprite(TextureAtlas atlas, Point position, int rotation, int tag) {
        super(atlas.findRegion(EMITTER_SPRITE_NAME));
        this.setPosition(position.x - this.getWidth() / 2, position.y - this.getHeight() / 2);
        // Rotation is in degrees, as scene2d actors use it.
        this.setRotation(rotation);
        this.tag = tag;
    }

    public int getTag() {
        return this.tag;
    }
}
