/*
 * Shows one named region of the tag atlas as an actor that scales and rotates about its centre,
 * with alpha blending turned on only for its own sprite in each draw; setCorrect swaps in the
 * correct-answer region, which is then stretched to the first region's size.
 */
package com.quamelio.peak.games.bag.model.BAGTag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class BAGTag extends Actor
{
    private SHRBaseAssetManager assetManager;
    private TextureRegion texture;
    public int idNumber;

    public BAGTag(SHRBaseAssetManager assetManager, String tagName, int idNumber)
    {
        this.idNumber = idNumber;
        this.assetManager = assetManager;
        // findRegion returns null for a name that is not in the atlas, and the next line then
        // throws.
        texture = assetManager.get("drawable/BAGTagAssets/BAGTagAssets.atlas", TextureAtlas.class).findRegion(tagName);
        setSize(texture.getRegionWidth(), texture.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setCorrect()
    {
        texture = assetManager.get("drawable/BAGTagAssets/BAGTagAssets.atlas", TextureAtlas.class).findRegion("BAG2TagCorrect");
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Ending the batch flushes the sprites queued before this one, so the blend change applies
        // only from here on.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin();

        // Opacity follows the parent group's alpha, so the tag must have a parent when it is
        // drawn.
        batch.setColor(1f, 1f, 1f, getParent().getColor().a);
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        batch.setColor(1f, 1f, 1f, parentAlpha);

        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();

    }
}
