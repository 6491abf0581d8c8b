/*
 * Creates a hidden, named scene2d actor that draws the face glow image as a square of the given
 * width, enlarged by a fixed 1.27 scale about its centre. draw brackets its texture draw with
 * explicit GL alpha blending, and setGlowPosition centres the actor on a point.
 */
package com.quamelio.peak.games.ftf.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.view.Point;

public class FTFGlowSprite extends Actor {

    /* -- Constants -- */
    private final static String GLOW_SPRITE_NAME = "FTFFaceGlow";
    /**
     * The name is set on the actor so it can be looked up by name among its parent's children.
     */
    private static final String GLOW_NAME = "GlowSprite";

    private final static float GLOW_SCALE_RATIO = 1.27f;

    /* -- Members -- */
    private TextureRegion texture;

    /**
     * Class constructor
     */
    public FTFGlowSprite(TextureAtlas atlas, float width) {
        super();

        this.texture = atlas.findRegion(GLOW_SPRITE_NAME);
        setName(GLOW_NAME);
        setSize(width, width);
        setScale(GLOW_SCALE_RATIO);
        setOrigin(getWidth() / 2, getHeight() / 2);

        setVisible(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();

        super.draw(batch, parentAlpha);

        // The tint is white with only the parent's alpha, so the actor's own colour is ignored.
        batch.setColor(1f, 1f, 1f, parentAlpha);

        if (texture != null) {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        batch.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    public void setGlowPosition(Point position) {
        // The position is offset by half the scaled size: width 100 times 1.27 gives 127, so the
        // point (200, 200) puts the corner at (136.5, 136.5).
        setPosition(position.x - getWidth() * getScaleX() / 2, position.y - getHeight() * getScaleY() / 2);
    }

}
