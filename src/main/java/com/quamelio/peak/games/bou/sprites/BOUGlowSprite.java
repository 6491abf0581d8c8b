/*
 * A glow image centred on a point and then pushed by offset in a direction set by its rotation.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

public class BOUGlowSprite extends TexturedActor {
    private static final String GLOW_SPRITE_NAME = "BOUFxGlow";

    public BOUGlowSprite(TextureAtlas atlas, Point point, float rotation, float offset) {
        super(atlas.findRegion(GLOW_SPRITE_NAME));

        this.setRotation(rotation);
        // Rotation 0 moves it up by offset, 90 left, 180 down and any other angle right; for
        // example, a 20 by 20 region at (100, 100) with offset 10 and rotation 90 lands at (80,
        // 90).
        if (rotation == 0) {
            this.setPosition(point.x - this.getWidth() / 2, point.y - this.getHeight() / 2 + offset);
        } else if (rotation == 90) {
            this.setPosition(point.x - this.getWidth() / 2 - offset, point.y - this.getHeight() / 2);
        } else if (rotation == 180) {
            this.setPosition(point.x - this.getWidth() / 2, point.y - this.getHeight() / 2 - offset);
        } else {
            this.setPosition(point.x - this.getWidth() / 2 + offset, point.y - this.getHeight() / 2);
        }
    }
}
