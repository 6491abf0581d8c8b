/*
 * Draws a single untouchable line texture across a lane's width at the texture's own height,
 * tinted only by the actor's alpha.
 */
package com.quamelio.peak.games.zag.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ZAGGateLine extends Actor {
	
	public float laneID;
	private TextureRegion texture;
	
	public ZAGGateLine(TextureRegion gateTexture, float w, float l)
	{
		
		setTouchable(Touchable.disabled);
		laneID = l;
		texture = gateTexture;
		setSize(w, gateTexture.getRegionHeight());

	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushes queued sprites before enabling alpha blending and again before disabling it, so
		// only this texture draws under that blend setting.
		batch.end();
				
		// prevent drawing of invisible img
		// prevent color bleeding
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();
		
		batch.setColor(1,1,1,this.getColor().a);
	    batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		
	    //reset
		batch.setColor(1,1,1,parentAlpha);
		batch.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}
	
	

}
