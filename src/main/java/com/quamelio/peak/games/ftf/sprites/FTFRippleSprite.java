/*
 * Creates a named scene2d actor, visible from creation, that draws the ripple image as a square of
 * the given width scaled by 1.91 about its centre. Its alpha is set to 0.75 through an action, and
 * draw multiplies that alpha by the parent's inside explicit GL alpha blending.
 */
package com.quamelio.peak.games.ftf.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FTFRippleSprite extends Actor {

    /* -- Constants -- */
    private final static String RIPPLE_SPRITE_NAME = "FTFRippleBlue";
    private static final String RIPPLE_NAME = "Ripple";
    private static final float RIPPLE_ALPHA = .75f;
    private static final float RIPPLE_SCALE = 1.91f;

    /* -- Members -- */
    private TextureRegion texture;

    /**
     * Class constructor
     */
    public FTFRippleSprite(TextureAtlas atlas, float width) {
        super();

        this.texture = atlas.findRegion(RIPPLE_SPRITE_NAME);
        setName(RIPPLE_NAME);
        setSize(width, width);
        setScale(RIPPLE_SCALE, RIPPLE_SCALE);
        setOrigin(getWidth() / 2, getHeight() / 2);

        // An alpha action with no duration sets the colour alpha only when the actor next acts;
        // until then the colour keeps its default alpha of 1.
        addAction(Actions.alpha(RIPPLE_ALPHA));
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();

        super.draw(batch, parentAlpha);

        // The actor's own alpha counts here, so 0.75 with a parent alpha of 0.5 draws at 0.375.
        batch.setColor(1f, 1f, 1f, getColor().a * parentAlpha);

        if (texture != null) {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        batch.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }
}
