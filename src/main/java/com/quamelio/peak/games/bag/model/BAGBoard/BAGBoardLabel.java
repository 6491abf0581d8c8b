/*
 * Shows one board entry as a yellow label whose text the board's animation replaces frame by
 * frame. act copies this actor's scale to the label and places it at the actor's x, vertically
 * centred on its y. draw fades the text by this actor's own alpha, which is how fadeIn and fadeOut
 * reach the label.
 */
package com.quamelio.peak.games.bag.model.BAGBoard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;

public class BAGBoardLabel extends Actor
{
	public ScalableLabel
		label;
	
	public BAGBoardLabel (SHRBaseAssetManager assetManager, String aCityText)
	{
		super();
		
		float	
			mFontScale = DPUtil.screenScale() * 14f;
		
		label = new ScalableLabel(aCityText, new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_LABEL_FONT, mFontScale), ColourUtils.colorInRGB(250, 203, 0), mFontScale));

		// Size and centre origin come from the initial text ("A" when built by the board) and are
		// not updated when setText changes it.
		setSize(label.getWidth(), label.getHeight());
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	@Override
	public void draw (Batch aBatch, float aParentAlpha)
	{
		aBatch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        aBatch.begin();
        
		aBatch.setColor(1f, 1f, 1f, getColor().a);

		label.draw(aBatch, getColor().a);
        
		aBatch.setColor(1f, 1f, 1f, aParentAlpha);
		
		aBatch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
		
        aBatch.begin();
	}

	@Override
	public void act (float aDelta)
	{
		super.act(aDelta);
		
		label.setScale(getScaleX());
		label.setPosition(getX(), getY() - label.getHeight() / 2f);
		label.act(aDelta);
}
}
