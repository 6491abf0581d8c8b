/*
 * Builds a bag as a group centred on its own origin: the bag sprite, its name label on top, and
 * later a tick or cross added by addResult. getData returns a text summary of the type, colour and
 * name, fixed at construction.
 */
package com.quamelio.peak.games.bag.model.BAGBag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class BAGBagGroup extends Group
{
	private static final float kBAGLabelScale = 42f / 576f;

	public BAGBag
		bag;

	private String
	
		bagData;

	private SHRBaseAssetManager assetManager;
	
	public String 
	
		bagName;

	public BAGBagGroup (SHRBaseAssetManager assetManager, int aType, int aColour, String aBagName)
	{
		super();

		this.assetManager = assetManager;
		
		bagName = aBagName;
		
		bag = new BAGBag(assetManager, aType, aColour);
		// Shifting by half the size centres the sprite on the group's origin, which the label and
		// the result icon also centre on.
		bag.setPosition(-bag.getWidth() / 2f, -bag.getHeight() / 2f);

		// A label taller than the bag is scaled to 42/576 of the screen height. For example, a
		// 1152-high screen gives 84, so a 120-high label gets scale 0.7.
		BAGBagLabel
			lName = new BAGBagLabel(assetManager, aBagName, bag);
		
		//Ensure the scale won't exceed the height of the bag
		if (lName.getHeight() > bag.getHeight())
			lName.setScale(Gdx.graphics.getHeight() * kBAGLabelScale / lName.getHeight());
		
		lName.setPosition(0, 0);

		addActor(bag);
		addActor(lName);

		bagData = "Bag Data: Colour: " + aColour + " type: " + aType + " value: " + aBagName;
	} 

	public void addResult (boolean aCorrect)
	{
		// The icon is 60% of the bag's width. It is added before showResult, so its act can read
		// this group's rotation.
		BAGBagResult
			resultTick = new BAGBagResult(assetManager, bag.getWidth() * 0.6f, aCorrect);

		resultTick.setPosition(-resultTick.getWidth() / 2f, -resultTick.getHeight() / 2f);
		addActor(resultTick);
		resultTick.showResult();
	}

	public String getData()
	{
		return bagData;
	}

}
