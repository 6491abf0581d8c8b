/*
 * Draws a region as one half or quarter of a symmetric image and mirrors it to fill the rest. The
 * constructor doubles the actor's width, height or both depending on the ReflectionType, and sets
 * offsets and scale factors of 0.5 on the doubled axes. draw then issues the original region once
 * plus one mirrored copy per remaining half or quarter. All copies share the actor's position,
 * origin, scale and rotation, and children of the group draw afterwards on top.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class HalfSpriteActor extends Group {
    private float offsetX;
    private float offsetY;
    /**
     * Fraction of the actor size that each drawn copy covers: 0.5 on a doubled axis, otherwise 1.
     */
    private float scaleFactorX;
    private float scaleFactorY;
    private TextureRegion textureRegion;
    private ReflectionType reflectionType;

    public HalfSpriteActor(final TextureRegion texture, Boolean isHorizontal) {
        this(texture, isHorizontal ? ReflectionType.Horizontal : ReflectionType.Vertical);
    }

    public HalfSpriteActor(final TextureRegion texture, final ReflectionType reflectionType) {
        this.reflectionType = reflectionType;

        if (texture != null) {
            this.textureRegion = texture;
            // Regardless of type, we use this actors size to draw the full image. This means the position,
            // rotation etc. of the full actor will always match the full size of the image
            float width  = texture.getRegionWidth();
            float height = texture.getRegionHeight();

            // Horizontal doubles the width, Vertical the height and Quarter both: a 100 by 60
            // region gives 200 by 60, 100 by 120 or 200 by 120.
            setSize((reflectionType == ReflectionType.Horizontal || reflectionType == ReflectionType.Quarter) ? width * 2 : width, (reflectionType == ReflectionType.Vertical || reflectionType == ReflectionType.Quarter) ? height * 2 : height);
            // The origin is the centre of the full mirrored image, the point every copy rotates
            // and scales around.
            setOrigin(getWidth() / 2, getHeight() / 2);
        }

        this.offsetX  = 0;
        this.offsetY  = 0;
        this.scaleFactorX = 1;
        this.scaleFactorY = 1;

        if (reflectionType == ReflectionType.Horizontal || reflectionType == ReflectionType.Quarter){
            // Initialise offset to draw right half of the image
            this.offsetX  = 0.5f;
            this.scaleFactorX = 0.5f;
        }
        if (reflectionType == ReflectionType.Vertical || reflectionType == ReflectionType.Quarter) {
            // Initialise offset to draw top half of the image
            this.offsetY  = 0.5f;
            this.scaleFactorY = 0.5f;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (textureRegion != null) {
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);

            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            batch.begin();

            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
            // The unflipped region fills the bottom-left part: the left half, the bottom half or
            // the bottom-left quarter.
            batch.draw(this.textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth() * scaleFactorX, this.getHeight() * scaleFactorY, this.getScaleX(), this.getScaleY(), this.getRotation());

            // Each copy's origin is shifted back by its own offset. For a 200 by 60 Horizontal
            // actor, the copy at x + 100 uses origin (0, 30), the same pivot point as the
            // original, so rotation keeps the halves joined.
            batch.draw(this.textureRegion.getTexture(),
                    this.getX() + this.getWidth() * offsetX,
                    this.getY() + this.getHeight() * offsetY,
                    this.getOriginX() - this.getWidth() * offsetX,
                    this.getOriginY() - this.getHeight() * offsetY,
                    this.getWidth() * scaleFactorX,
                    this.getHeight() * scaleFactorY,
                    this.getScaleX(),
                    this.getScaleY(),
                    this.getRotation(),
                    textureRegion.getRegionX(),
                    textureRegion.getRegionY(),
                    textureRegion.getRegionWidth(),
                    textureRegion.getRegionHeight(),
                    reflectionType == ReflectionType.Horizontal || reflectionType == ReflectionType.Quarter,
                    reflectionType == ReflectionType.Vertical || reflectionType == ReflectionType.Quarter);

            // For Quarter, the draw above filled the top-right quarter flipped on both axes, and
            // two more copies complete the bottom-right and top-left.
            if (reflectionType == ReflectionType.Quarter) {
                // Bottom-right quarter, flipped horizontally
                batch.draw(this.textureRegion.getTexture(),
                        this.getX() + this.getWidth() * offsetX,
                        this.getY(),
                        this.getOriginX() - this.getWidth() * offsetX,
                        this.getOriginY(),
                        this.getWidth() * scaleFactorX,
                        this.getHeight() * scaleFactorY,
                        this.getScaleX(),
                        this.getScaleY(),
                        this.getRotation(),
                        textureRegion.getRegionX(),
                        textureRegion.getRegionY(),
                        textureRegion.getRegionWidth(),
                        textureRegion.getRegionHeight(),
                        true,
                        false);

                // Top-left quarter, flipped vertically
                batch.draw(this.textureRegion.getTexture(),
                        this.getX(),
                        this.getY() + this.getHeight() * offsetY,
                        this.getOriginX(),
                        this.getOriginY() - this.getHeight() * offsetY,
                        this.getWidth() * scaleFactorX,
                        this.getHeight() * scaleFactorY,
                        this.getScaleX(),
                        this.getScaleY(),
                        this.getRotation(),
                        textureRegion.getRegionX(),
                        textureRegion.getRegionY(),
                        textureRegion.getRegionWidth(),
                        textureRegion.getRegionHeight(),
                        false,
                        true);
            }

            // Resets the batch tint so later actors are not coloured by this one.
            batch.setColor(1, 1, 1, parentAlpha);
            batch.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batch.begin();
        }

        super.draw(batch, parentAlpha);
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public void setTextureRegion(TextureRegion textureRegion) {
        // The actor size is kept from the constructor, so a region of a different size is
        // stretched into the existing halves. If the constructor got null, the size stays 0 until
        // set.
        this.textureRegion = textureRegion;
    }

    /**
     * Vertical adds a vertically flipped copy above the region, Horizontal adds a horizontally
     * flipped copy to its right, and Quarter fills all four quarters.
     */
    public enum ReflectionType {
        Vertical,
        Horizontal,
        Quarter
    }
}
