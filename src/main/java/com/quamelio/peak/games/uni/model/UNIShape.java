/*
 * Scene2d actor that draws one shape from a UNIObject. It takes the atlas region named after the
 * type, scales it so its width equals one stage unit, and tints it by colour code. It copies the
 * object's rotation state into its own fields and draws itself with alpha blending switched on
 * around the draw call.
 */
package com.quamelio.peak.games.uni.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.games.uni.asset.UNIAssetManager;

import java.util.Locale;

public class UNIShape extends Actor {


    public int type;
    public int colour;
    public int groupId;

    public boolean target;
    public boolean striped;
    public boolean touched;

    public boolean rotating;
    public float rotationSpeed;

    public boolean rotaingCW;


    private TextureRegion texture;

    public float scaleFactor;

    public UNIShape(UNIObject object, SHRBaseAssetManager assetManager, float stageUnit) {

        type = object.type;
        colour = object.colour;
        target = object.target;

        // The type is padded to two digits: type 7 gives "UNIShape07". TextureAtlas.findRegion
        // returns null for an unknown name, and the size calculation below then fails.
        String spriteTextureString = String.format(Locale.ENGLISH, "UNIShape%02d", type);

        texture = assetManager.get(UNIAssetManager.UNI_TEXTURE_ATLAS, TextureAtlas.class).findRegion(spriteTextureString);

        // Keeps the aspect ratio. A 200×100 region with stageUnit 50 gives a scale of 0.25 and a
        // size of 50×25.
        float sizeScale = stageUnit / (float) texture.getRegionWidth();

        setSize(texture.getRegionWidth() * sizeScale, texture.getRegionHeight() * sizeScale);

        // Centres the origin so rotation and scale act around the middle of the shape.
        setOrigin(getWidth() / 2, getHeight() / 2);

        changeColour(colour);
        rotateSprite(object.rotationDegrees);

        if (object.rotating) {
            this.rotating = true;
            this.rotaingCW = object.rotatingCW;
            this.rotationSpeed = object.rotationSpeed;
        }
    }

    public void rotateSprite(float rotationDegrees) {

        setRotation(rotationDegrees);
    }

    private void changeColour(int colourInt) {

        // Codes 1–4 map to fixed RGB tints; any other code is drawn white.
        switch (colourInt) {
            case 1: {
                setColor(ColourUtils.colorInRGB(0, 120, 194));
                break;
            }
            case 2: {
                setColor(ColourUtils.colorInRGB(255, 196, 35));
                break;
            }
            case 3: {
                setColor(ColourUtils.colorInRGB(255, 5, 70));
                break;
            }
            case 4: {
                setColor(ColourUtils.colorInRGB(56, 179, 89));
                break;
            }
            default:
                setColor(ColourUtils.colorInRGB(255, 255, 255));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended before changing GL blend state, so already-batched sprites flush
        // first. Blending is then disabled after this draw and the batch is begun again for the
        // caller.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();

        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
        batch.draw(texture, getX(), getY(), getOriginX(),
                getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation()
        );

        // Restores the batch colour so later actors are not tinted.
        batch.setColor(1, 1, 1, parentAlpha);

        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();

    }
}
