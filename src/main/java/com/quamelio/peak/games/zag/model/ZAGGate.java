/*
 * Draws one gate texture for a lane, stretched to the lane width at the texture's own height and
 * tinted only by the actor's alpha. It starts transparent and untouchable, so it shows only once
 * its alpha is raised, for example by a fade action.
 */
package com.quamelio.peak.games.zag.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * @class ZAGGate
 * The Gate for ZAG - separate from ZAGLane
 *
 */
public class ZAGGate extends Actor {

	public float laneID;
	private TextureRegion texture;
	
	public boolean isGateActive,showHightlight;


	public ZAGGate(TextureRegion gateTexture, float w, float l)
	{
		setTouchable(Touchable.disabled);
		laneID = l;
		texture = gateTexture;
		setSize(w, gateTexture.getRegionHeight());
		// Origin at top centre, since libGDX y points up.
		setOrigin(getWidth() / 2, getHeight());

		isGateActive = false;
		showHightlight = false;
		setColor(1, 1, 1, 0);

	}

	/**
	 * Swaps the texture only; visibility is unchanged until alpha changes.
	 */
	public void changeGateColour(TextureRegion gateTexture)
	{
		texture = gateTexture;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Ending the batch before and after drawing flushes queued sprites, so the blend change
		// applies only to this texture.
		batch.end();

		// prevent drawing of invisible img
		// prevent color bleeding
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();

		batch.setColor(1, 1, 1, this.getColor().a);
		batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

		//reset
		batch.setColor(1, 1, 1, parentAlpha);
		batch.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}


}
