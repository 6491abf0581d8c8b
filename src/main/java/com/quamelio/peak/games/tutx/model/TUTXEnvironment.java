package com.quamelio.peak.games.tutx.model;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.games.tutx.asset.TUTXAssetManager;

/**
 * TUTXEnvironment - Keeps track of the game's environment, and provides the model layer with textures pertinent to the environment at any given time.
 */
public class TUTXEnvironment
{
	private float currentSpeed = 0;
	private int currentBackground = 0;

	private TUTXAssetManager assetManager;

	public TUTXEnvironment(TUTXAssetManager tutAssetManager)
	{
		this.assetManager = tutAssetManager;
	}

	public TextureRegion nextSeaTop()
	{
		return assetManager.findRegion(TUTXAssetManager.TUT_WATER);
	}

	public TextureRegion nextSeaBottom()
	{
		return assetManager.findRegion(TUTXAssetManager.TUT_GROUND);
	}

	/**
	 * Cycles through the three reef backgrounds in order, 01, 02, 03, 01, and so on. The modulus
	 * must match TUT_REEF_BACKGROUND's size.
	 */
	public TextureRegion nextSeaBackground()
	{
		TextureRegion backgroundImage = assetManager.findRegion(TUTXAssetManager.TUT_REEF_BACKGROUND.get(currentBackground));
		currentBackground = (currentBackground + 1) % 3;
		return backgroundImage;
	}

	public float getCurrentSpeed()
	{
		return currentSpeed;
	}

	public void setCurrentSpeed(float speed)
	{
		currentSpeed = speed;
	}
}
