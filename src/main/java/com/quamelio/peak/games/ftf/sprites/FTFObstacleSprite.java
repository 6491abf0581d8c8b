/*
 * Creates a hidden scene2d actor that draws one obstacle image from the atlas, chosen by the
 * rotation number. It is drawn at the region's own pixel size and centred on a given point. The
 * scale applies about the centre, and draw wraps its texture draw in explicit GL alpha blending.
 */
package com.quamelio.peak.games.ftf.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.view.Point;

public class FTFObstacleSprite extends Actor {
    /* -- Constants -- */
    private final static String OBSTACLE_SPRITE_PREFIX = "FTFObstacle0";

    /* -- Members -- */
    private TextureRegion texture;

    /**
     * Class constructor
     */
    public FTFObstacleSprite(TextureAtlas atlas, float scale, Point position, int rotation) {
        super();

        String spriteName;
        String prefix = OBSTACLE_SPRITE_PREFIX;
        // The rotation only selects the region, so 3 gives FTFObstacle03; the actor's own rotation
        // is not set here.
        spriteName = prefix + rotation;

        this.texture = atlas.findRegion(spriteName);

        // Region sizes are ints, so halving truncates: a 45 by 45 region at (100, 100) gets its
        // corner at (78, 78). Centring uses the unscaled size, which stays correct because the
        // origin is the centre and scaling happens about it.
        setBounds(position.x - texture.getRegionWidth() / 2, position.y - texture.getRegionHeight() / 2, texture.getRegionWidth(), texture.getRegionHeight());
        setScale(scale);
        setOrigin(getWidth() / 2, getHeight() / 2);

        setVisible(false);
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();

        super.draw(batch, parentAlpha);

        // The tint is white with the parent's alpha only.
        batch.setColor(1f, 1f, 1f, parentAlpha);

        if (texture != null) {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        batch.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }
}
