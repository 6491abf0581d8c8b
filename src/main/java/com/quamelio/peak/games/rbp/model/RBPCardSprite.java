/*
 * Draws one square card: the background region stretched over the actor's bounds and, once a shape
 * region has been set, that shape centred on top at a smaller size.
 */
package com.quamelio.peak.games.rbp.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RBPCardSprite extends Actor {
	
	private static final float cardRatio = 0.6f;
	private static final float shapeRatio = 0.625f;
	
	
	private TextureRegion shapeTexture;
	private TextureRegion backgroundTexture;

	
	
	public RBPCardSprite( TextureRegion backgroundTexture, float ratioWidth ) {
		
		this.backgroundTexture = backgroundTexture;
		
		float cardWidth = ratioWidth * cardRatio;
		setSize( cardWidth, cardWidth );
		
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);
		
		
		batch.draw( backgroundTexture, getX(), getY(), 
				getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation() );
		
		
		if ( shapeTexture != null ) {
		
			// The shape is 62.5% of the card wide and 0.933 times that tall, offset by half the
			// space left over; for a 100-unit card that gives a 62.5 by about 58.3 shape, 18.75
			// units in from the left and about 20.8 up from the bottom.
			batch.draw( shapeTexture, 
					getX() + (getWidth() - getWidth() * shapeRatio) / 2.f, 
					getY() + (getHeight() - getHeight() * shapeRatio * 0.933f ) / 2.f, 
				getOriginX(), getOriginY(), getWidth() * shapeRatio, getHeight() * shapeRatio * 0.933f, 
				getScaleX(), getScaleY(), getRotation());
		
		}
	}
	
	
	public void setShapeTexture( TextureRegion shapeTexture ) {
		this.shapeTexture = shapeTexture;
	}
	
	
}
