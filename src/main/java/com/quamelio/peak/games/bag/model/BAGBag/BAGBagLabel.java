/*
 * Draws a bag's name as a label that ignores touches, with the font sized from the bag's height.
 * On each act the actor's scale is copied to the inner label and its position is recomputed, so
 * the drawn layout follows the latest act.
 */
package com.quamelio.peak.games.bag.model.BAGBag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;

public class BAGBagLabel extends Actor
{
	private float
		vBuffer;

	private ScalableLabel
		bagLabel;
	
	public BAGBagLabel (SHRBaseAssetManager assetManager, String aText, BAGBag aBag)
	{
		super();
				
		setTouchable(Touchable.disabled);

		//Get the vertical buffer, depending on the bag type
		vBuffer = aBag.getHeight() * 0.1f;
		// vBuffer starts at 10% of the bag's height. Type 1 bags use 20% and type 2 bags use 0,
		// and act lowers the text by this amount.
		if (aBag.type == 1)
		{
			vBuffer = aBag.getHeight() * 0.2f;
		}
		
		if (aBag.type == 2)
		{
			vBuffer = 0;
		}

		// The font size is 80% of the bag's height; for example, a 75-high bag gives 60.
		float aFontScale = aBag.getHeight() * 0.8f;
		bagLabel = new ScalableLabel(aText, new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BAG_FONT, aFontScale), Color.WHITE, aFontScale));
		
        // The actor's size is taken once, from the label as first built.
        setSize(bagLabel.getWidth(), bagLabel.getHeight());
	}

	@Override
	public void draw (Batch aBatch, float aParentAlpha)
	{
		aBatch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        aBatch.begin();
        
		aBatch.setColor(1f, 1f, 1f, getColor().a);

		bagLabel.draw(aBatch, aParentAlpha);
        
		aBatch.setColor(1f, 1f, 1f, aParentAlpha);
		
		aBatch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
		
        aBatch.begin();
	}

	@Override
	public void act (float aDelta)
	{
		super.act(aDelta);
		bagLabel.setScale(getScaleX());
		// Horizontal centring uses the scaled width and vertical centring the unscaled height. The
		// text then drops by vBuffer below the centre.
		bagLabel.setPosition(getX() - (bagLabel.getWidth() * getScaleX()) / 2f, getY() - bagLabel.getHeight() / 2f - vBuffer);
		bagLabel.act(aDelta);
	}
}
