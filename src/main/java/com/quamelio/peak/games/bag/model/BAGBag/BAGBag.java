/*
 * Shows one bag sprite as a scene2d actor, picked from the bag atlas by type and colour. The actor
 * is sized to that region with its origin at the centre, so scaling and rotation pivot about the
 * middle.
 */
package com.quamelio.peak.games.bag.model.BAGBag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

import java.util.Locale;

public class BAGBag extends Actor
{
	public boolean
	
		isTarget;

	public int
	
		colour,
		type;

	public TextureRegion
	
		texture;

	public BAGBag (SHRBaseAssetManager assetManager, int aType, int aColour)
	{
		colour = aColour;
		type = aType;

		String
	
			sheetName = "BAG2bag%02d_%02d";

		// Both numbers are zero-padded to two digits, so type 1 colour 3 looks up BAG2bag01_03.
		// findRegion returns null for a missing name, and the sizing below would then fail.
		texture = (assetManager.get("drawable/BAGBagAssets/BAGBagAssets.atlas", TextureAtlas.class)).findRegion((String.format(Locale.ENGLISH, sheetName, aType, aColour)));

		setSize(texture.getRegionWidth(), texture.getRegionHeight());
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	@Override
	public void draw (Batch aBatch, float aParentAlpha)
	{
		// The batch is flushed and restarted around this draw so blending is on only for this
		// sprite. It is off again when the caller's batch resumes.
		aBatch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        aBatch.begin();
        
		// Alpha comes from this actor alone and is not multiplied by the parent's.
		aBatch.setColor(1f, 1f, 1f, getColor().a);

		aBatch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		
        aBatch.setColor(1f, 1f, 1f, aParentAlpha);

        aBatch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
		
        aBatch.begin();
	}
}
