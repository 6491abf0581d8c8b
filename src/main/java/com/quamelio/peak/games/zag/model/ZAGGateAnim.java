/*
 * Plays a looping 24-frame gate animation from a texture atlas, scaled to a given width with its
 * aspect ratio kept. Frames are loaded once in the constructor; each draw advances the play time
 * by the frame delta and draws the current frame tinted by the actor's alpha, which starts at 0.
 */
package com.quamelio.peak.games.zag.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

import java.util.Locale;

public class ZAGGateAnim extends Actor {

	private Animation<TextureRegion> gateAnimation;
	public int laneID;
	private float stateTime;
	private static final int kZAGGateFrameCount = 24;

	public ZAGGateAnim(SHRBaseAssetManager assetManager, float w, int l)
	{
		setTouchable(Touchable.disabled);
		laneID = l;

		TextureAtlas gateAtlas = assetManager.get("drawable/ZAGGateAnim/ZAGGateAnim.atlas", TextureAtlas.class);
		TextureAtlas.AtlasRegion gateRegion = gateAtlas.findRegion("ZAGGateAnimation0001");


		// Keeps the aspect ratio: for a 200-pixel-wide frame and w = 400 the ratio is 2, so the
		// height doubles too.
		float scaleRatio = w / ((float)gateRegion.getRegionWidth());

		setSize(w, gateRegion.getRegionHeight() * scaleRatio);
		setOrigin(getWidth() / 2, getHeight() /2);

		TextureRegion[] frames = new TextureRegion[kZAGGateFrameCount];


		for (int i = 0; i < kZAGGateFrameCount; i++) {
			// Regions use a four-digit 1-based suffix, ZAGGateAnimation0001 to 0024;
			// Locale.ENGLISH keeps the digits ASCII in any device locale.
			frames[i] = gateAtlas.findRegion("ZAGGateAnimation" + String.format(Locale.ENGLISH, "%04d", (i + 1) ));
		}

		setColor(1, 1, 1, 0);
		// Each frame lasts 0.04 s, so one loop of 24 frames takes 0.96 s.
		gateAnimation = new Animation<TextureRegion>(0.04f, frames);
		stateTime = 0f;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.end();

		// prevent drawing of invisible img
		// prevent color bleeding
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Time advances only while the actor is drawn.
		stateTime += Gdx.graphics.getDeltaTime();

		TextureRegion currentFrame = gateAnimation.getKeyFrame(stateTime, true);

		batch.begin();
		batch.setColor(1, 1, 1, this.getColor().a);
		batch.draw(currentFrame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

		//reset
		batch.setColor(1, 1, 1, parentAlpha);
	}

}
