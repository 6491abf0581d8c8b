/*
 * An exit button image centred on a point and shrunk to 0.7 of its size, which keeps its centre
 * and an integer tag.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

public class BOUExitButtonSprite extends TexturedActor {

    private static final String EXIT_BUTTON_SPRITE_NAME = "BOUExitButtonBig";
    private static final float EXIT_BUTTON_SPRITE_SCALE = 0.7f;

    private Point center;
    private int tag;

    public BOUExitButtonSprite(TextureAtlas atlas, Point center, int tag) {
        super(atlas.findRegion(EXIT_BUTTON_SPRITE_NAME));
        this.center = center;
        // Centring uses the unscaled width and height, because getWidth and getHeight ignore the
        // 0.7 scale set below.
        this.setPosition(center.x - this.getWidth() / 2, center.y - this.getHeight() / 2);
        this.tag = tag;
        this.setScale(EXIT_BUTTON_SPRITE_SCALE);
    }

    public int getTag() {
        return this.tag;
    }

    public Point getCenter() {
        return this.center;
    }

}
