/*
 * A laser beam image from region BOULaserBeam, placed so its centre sits on the given point; it
 * keeps no state beyond its position.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

public class BOULaserSprite extends TexturedActor {
    private static final String LASER_SPRITE_NAME = "BOULaserBeam";

    public BOULaserSprite(TextureAtlas atlas, Point point) {
        super(atlas.findRegion(LASER_SPRITE_NAME));
        this.setPosition(point.x - this.getWidth() / 2, point.y - this.getHeight() / 2);
    }
}
