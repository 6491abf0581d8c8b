/*
 * Base group for game objects: it holds the game node, the asset manager, a random source and an
 * optional texture region drawn above its children. draw wraps all drawing in alpha blending,
 * tints the batch with the actor's colour, and restores the batch colour afterwards. Subclasses
 * supply geometry through getSize, which sets both the texture's draw size and its centre origin.
 */
package com.quamelio.peak.games.edf.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.edf.asset.EDFAssetManager;

public abstract class EDFObjectNode extends Group implements EDFPercentageNode {

    public EDFGameNode gameNode;
    public EDFAssetManager gameAssetManager;
    protected TextureRegion texture;
    protected SHRRandom rand = new SHRDefaultRandom();

    private Color tmpColor = new Color(Color.WHITE);

    public EDFObjectNode(EDFAssetManager _gameAssetManager, EDFGameNode _gameNode) {
        gameNode = _gameNode;
        gameAssetManager = _gameAssetManager;
    }

    public float randomParticleVariationWithMax(float max) {
        // The cast applies to max before multiplying, so for max 3 the bound is 60 and the result
        // is (n − 30) / 10, which gives steps of 0.1 around zero.
        return (rand.nextInt((int) max * 20) - (max * 10f)) / 10f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended so that buffered sprites are flushed before the GL blend state
        // changes, and begun again after.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
        tmpColor.set(batch.getColor());
        batch.setColor(getColor());

        // Without a game node nothing is drawn, but the colour and blend state are still restored.
        if (gameNode == null) {
            batch.setColor(tmpColor);
            batch.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
            return;
        }

        super.draw(batch, parentAlpha);

        Size objectSize = getSize();

        // The origin is recomputed on every draw because the size follows the game node, so
        // rotation and scale always pivot on the centre.
        setOrigin(objectSize.w * .5f, objectSize.h * .5f);

        if (texture != null) {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), objectSize.w, objectSize.h, getScaleX(), getScaleY(), getRotation());
        }

        batch.setColor(tmpColor);

        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

}
