package com.quamelio.peak.games.msr.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class MSRPot extends Actor{

	/*
	 * Pot values.
	 */

	public int potID;
	/**
	 * Stays false until setPotOnLeft is called; isLeftSide means nothing before then.
	 */
	public boolean isPotAdded = false;
	public boolean isLeftSide;

	public int ratioValue;

	/*
	 * Texture
	 */

	private TextureRegion texture;
	private TextureRegion whiteTexture;

	
	public MSRPot(TextureRegion texture, TextureRegion whiteTexture, int potID, int ratioValue, float potScaleControl){
		this.potID = potID;
		this.ratioValue = ratioValue;

		this.texture = texture;
		this.whiteTexture = whiteTexture;
		
		/*
		 * Set the correct sizes for the
		 * pot based on the variables provides.
		 * 
		 */
		setSize(texture.getRegionWidth()*potScaleControl, texture.getRegionHeight()*potScaleControl);
		// Centring the origin makes scale and rotation act around the pot's middle.
		setOrigin(getWidth()/2, getHeight()/2);

		// Starts fully transparent; the alpha only affects the white overlay drawn in draw.
		setColor(1,1,1,0);
		
		/*
		 * We don't want to touch the pots,
		 * just the shapes so make them ignore the
		 * touchable events.
		 */
		setTouchable(Touchable.disabled);
	}
	
	/*
	 * Set that the pot appears on the
	 * left or right.
	 */

	public void setPotOnLeft(boolean onLeft){
		isPotAdded = true;
		isLeftSide = onLeft;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		/*
		 * Here the batch is manually drawn and
		 * the blend function is changed to draw
		 * the pot on multiple passes.
		 */
		batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// Ending the batch flushes sprites already queued, so the blend change applies only to
		// what is drawn after it.
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();
		// The actor's alpha fades the white overlay over the base texture, so animating alpha
		// fades the pot to or from white.
		batch.setColor(1, 1, 1, getColor().a);
		batch.draw(whiteTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// Restores the batch colour so later actors are not drawn with this pot's alpha.
		batch.setColor(1, 1, 1, parentAlpha);
		batch.end();
		// Blending is switched off again after every pot, whatever state it had before.
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}


}
