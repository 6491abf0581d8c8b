/*
 * Shows a tick for a right answer or a red cross for a wrong one. The icon starts fully
 * transparent at scale 0.8 and stays hidden until showResult makes it opaque and plays a short
 * pop. Each act counter-rotates it against its parent so it stays upright.
 */
package com.quamelio.peak.games.bag.model.BAGBag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class BAGBagResult extends Actor
{
	private TextureRegion
		texture;

	public BAGBagResult (SHRBaseAssetManager aAsset, float aSize, boolean aCorrect)
	{
        setSize(aSize, aSize);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
        setScale(0.8f);
        setColor(1f, 1f, 1f, 0f);
		
		if (!aCorrect)
			texture = (aAsset.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class)).findRegion("GUIRedCross");
		else
			texture = (aAsset.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class)).findRegion("GUITickmark");
	}

	public void showResult()
	{
		setColor(1f, 1f, 1f, 1f);
		// Alpha is set at once rather than faded. The icon then scales from 0.8 to 1.1 over 0.4 s
		// and settles at 1.0 over 0.2 s, 0.6 s in all.
		addAction(
		
				Actions.sequence(
						Actions.scaleTo(1.1f, 1.1f, 0.4f, Interpolation.swingIn),
						Actions.scaleTo(1f, 1f, 0.2f, Interpolation.swingOut)));
	}

	@Override
	public void draw (Batch aBatch, float aParentAlpha)
	{
		aBatch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        aBatch.begin();
        
		aBatch.setColor(1f, 1f, 1f, getColor().a);

		aBatch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		
        aBatch.setColor(1f, 1f, 1f, aParentAlpha);

        aBatch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
		
        aBatch.begin();
	}

    @Override
    public void act(float aDelta) {
        super.act(aDelta);

        // Setting 360 minus the parent's rotation cancels it: a parent at 30 gives 330, so the
        // icon draws upright. The actor needs a parent before it acts.
        setRotation(360f - getParent().getRotation());
    }
}
