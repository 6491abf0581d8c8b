/*
 * Builds a hidden scene2d actor that draws one face image from a texture atlas. The image variant
 * is picked at random, and the expression index is either fixed at 4 or drawn from weighted odds
 * in determineSmilingType. The actor is a square that is scaled and rotated about its centre, and
 * draw wraps its texture draw in explicit GL alpha blending. setInitialState places it by centring
 * it on a point, which getInitialPosition later returns.
 */
package com.quamelio.peak.games.ftf.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.ftf.model.FTFFace;

public class FTFFaceSprite extends Actor {
    /* -- Constants -- */
    private final static String FACE_SPRITE_PREFIX = "FTFFace0";
    private final static String FACE_SPRITE_MID_FIX = "-0";
    private final static Integer NUMBER_OF_DIFFERENT_FACES = 6;

    public final static float FACE_SCALE_RATIO = 1.0f;

    /* -- Members -- */
    private final FTFFace face;
    private TextureRegion texture;
    private Point initialPosition;

    /**
     * Class constructor
     */
    public FTFFaceSprite(TextureAtlas atlas, FTFFace face, SHRRandom random, int[] weights, float width) {
        super();

        String spriteName;
        String prefix = FACE_SPRITE_PREFIX;
        // The region name is the prefix, a variant from 1 to 6, the mid part and an expression
        // index: a roll of 2 gives variant 3, and with expression 1 the name is FTFFace03-01.
        prefix += (random.nextInt(NUMBER_OF_DIFFERENT_FACES) + 1);
        prefix += FACE_SPRITE_MID_FIX;
        if (weights == null) {
            spriteName = prefix + 4;
        } else {
            spriteName = prefix + determineSmilingType(random, weights);
        }

        this.face = face;
        this.texture = atlas.findRegion(spriteName);

        // The size is never larger than the region's own width, so a 120-pixel region asked for
        // 150 gives 120 by 120, and the height always equals the width.
        float targetSize = Math.min(width, this.texture.getRegionWidth());

        setSize(targetSize, targetSize);
        setScale(FACE_SCALE_RATIO);
        setOrigin(getWidth() / 2, getHeight() / 2);

        setVisible(false);
    }

    public void draw(Batch batch, float parentAlpha) {
        // Ending the batch flushes anything already queued before blending is switched on, and the
        // end after drawing flushes this texture before blending is switched off.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();

        super.draw(batch, parentAlpha);

        // The tint is white with only the parent's alpha, so the actor's own colour is not
        // applied.
        batch.setColor(1f, 1f, 1f, parentAlpha);

        if (texture != null) {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        batch.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    /**
     * chance runs from 1 to 100, and ranges holds cumulative integer percentages for every weight
     * except the last, which takes the rest, including what integer division drops. For weights
     * {1,1,2} the total is 4 and the ranges are 25 and 50, so a chance of 1-25 gives 1, 26-50
     * gives 2 and 51-100 gives 3. The method needs at least two weights and a positive total.
     */
    private int determineSmilingType(SHRRandom random, int[] weights) {
        int chance = 1 + random.nextInt(100);

        int totalWeight = 0;
        for (int eachWeight : weights) {
            totalWeight += eachWeight;
        }

        final int maxTypes = weights.length;
        final int[] ranges = new int[maxTypes - 1];
        ranges[0] = (weights[0] * 100) / totalWeight;
        for (int i = 1; i < maxTypes - 1; i++) {
            int eachRange = (weights[i] * 100) / totalWeight;
            ranges[i] = ranges[i - 1] + eachRange;
        }

        int type = maxTypes;
        for (int i = 0; i < ranges.length; i++) {
            if (chance <= ranges[i]) {
                type = i + 1;
                break;
            }
        }

        return type;
    }

    /* -- Getters -- */
    public FTFFace getFace() {
        return face;
    }

    public Point getInitialPosition() {
        return initialPosition;
    }

    public void setInitialState(Point position) {
        // The position is treated as the centre: with width 80 and scale 1, the point (200, 300)
        // puts the corner at (160, 260).
        setPosition(position.x - getWidth() * getScaleX() / 2, position.y - getHeight() * getScaleY() / 2);
        initialPosition = position;
    }
}
