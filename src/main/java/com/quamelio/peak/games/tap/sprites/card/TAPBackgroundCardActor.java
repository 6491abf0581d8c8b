/*
 * Card actor used as a background. Whatever card it gets, it draws the texture looked up by the
 * `TAPNone` colour name and never accepts touches.
 */
package com.quamelio.peak.games.tap.sprites.card;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;

public class TAPBackgroundCardActor extends TAPCardActor {

	public TAPBackgroundCardActor() {

	}

	public TAPBackgroundCardActor(TAPCard card, Size cardSize, TAPAssetManager assetManager) {
		super(card, cardSize, assetManager);
		setup(card, cardSize, assetManager);
	}

	@Override
	public void setup(TAPCard card, Size cardSize, TAPAssetManager assetManager) {
		super.setup(card, cardSize, assetManager);
		textureRegion = assetManager.getTextureRegion(TAPColourType.TAPNone.toString());
		// Needed because the base `setup` only disables touch for `TAPNone` cards.
		setTouchable(Touchable.disabled);
	}

}
