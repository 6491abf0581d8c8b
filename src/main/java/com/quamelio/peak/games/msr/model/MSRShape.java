package com.quamelio.peak.games.msr.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class MSRShape extends Actor{


	/**
	 * The don't-touch sign is drawn at 60% of the shape's size, shrunk around the centred origin.
	 */
	private static final float kVibrationScale = 0.6f;
	
	/*
	 * Shape values.
	 */

	public int shapeID;
	
	/**
	 * Set only when a don't-touch texture is given. showVibrator must also be true for the sign to
	 * be drawn.
	 */
	public boolean isVibrator;
	public boolean showVibrator;

	public boolean isRemoved;
	public boolean isAtFront;

	/*
	 * Textures
	 */

	private TextureRegion wrongTexture;

	private TextureRegion tintTexture;
	private TextureRegion texture;

	private TextureRegion vibrationTexture;
	

	
	/*
	 * Constructor for the MSR Shape. Requires
	 * two textures, one for the initial shape and one for the
	 * incorrect shape. It also requires the shape ID in order
	 * to determine whether the shape is correctly placed in
	 * the game sequence. Finally, a size constraint will determine
	 * how large the shape is.
	 */

	
	public MSRShape(TextureRegion shapeTexture, TextureRegion wrongTexture, TextureRegion vibration, int shapeID, TextureRegion tintTexture, float shapeSize){
		
		/*
		 * All shapes will ignore touch events
		 * since the shape will handle
		 * these ins terms of positions on screen.
		 */
		
		setTouchable(Touchable.disabled);
		
		this.shapeID = shapeID;

		this.texture = shapeTexture;
		this.tintTexture = tintTexture;
		this.wrongTexture = wrongTexture;
		
		setSize(shapeSize, shapeSize);
		setOrigin(getWidth()/2, getHeight()/2);
		// Starts fully transparent; the colour set here tints only the tint overlay, not the base
		// texture.
		setColor(1,1,1,0);
		setTouchable(Touchable.disabled);

		if(vibration != null){
			isVibrator = true;
			this.vibrationTexture = vibration;
		}
	}
	
	/*
	 * Only change the shape to the incorrect shape.
	 */
	public void changeToWrongTexture(){
		// One-way change. Nothing in this class switches back to the original texture.
		this.texture = wrongTexture;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		/*
		 * There are a few things that happen here,
		 * including:
		 * - Draw the shape
		 * - Draw the shape tint
		 * - Draw the vibration symbol if neccessary
		 */
		
		batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// Ending the batch flushes sprites already queued, so the blend change applies only to the
		// overlays drawn after it.
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();
		// The full actor colour, including alpha, tints the overlay. Fading the actor therefore
		// fades only the tint layer.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(tintTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// Resets the colour before the sign so the sign and later actors are drawn untinted.
		batch.setColor(1, 1, 1, parentAlpha);

		if(isVibrator && showVibrator){
			batch.draw(vibrationTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX()*kVibrationScale, getScaleY()*kVibrationScale, getRotation());
		}
		batch.end();
		// Blending is switched off again after every shape, whatever state it had before.
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}
}
