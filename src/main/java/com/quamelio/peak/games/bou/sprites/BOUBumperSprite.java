/*
 * Draws one bumper, taking its atlas region from the bumper's type and centring the image on the
 * given point, which it keeps alongside the bumper model.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.bou.model.BOUBumper;

public class BOUBumperSprite extends TexturedActor {

    private Point center;
    private BOUBumper bumper;

    public BOUBumperSprite(TextureAtlas atlas, Point center, BOUBumper bumper) {
        super(atlas.findRegion(bumper.getType().getBumperSpriteName()));
        this.center = center;
        // Offsetting by half the actor's size puts the sprite's centre, not its lower-left corner,
        // on center.
        this.setPosition(center.x - this.getWidth() / 2, center.y - this.getHeight() / 2);
        this.bumper = bumper;
    }

    public BOUBumper getBumper() {
        return this.bumper;
    }

    public Point getCenter() {
        return this.center;
    }
}
