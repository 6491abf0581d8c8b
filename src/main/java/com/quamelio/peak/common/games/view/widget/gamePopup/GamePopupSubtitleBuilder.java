/*
 * Supplies subtitle settings to GamePopupLabelBuilder: a smaller font, centred, at full width
 * ratio, placed low in the popup. All layout happens in the base constructor.
 */
package com.quamelio.peak.common.games.view.widget.gamePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class GamePopupSubtitleBuilder extends GamePopupLabelBuilder {

	/**
	 * Null while the base constructor runs, which is why getFontColor falls back to white.
	 */
	private Color colour;
	
    public GamePopupSubtitleBuilder(SHRBaseAssetManager assetManager, String text, float containerWidth, float containerHeight) {
        super(assetManager, text, containerWidth, containerHeight);
        this.colour = Color.WHITE;
    }

    public GamePopupSubtitleBuilder(SHRBaseAssetManager assetManager, String text, float containerWidth, float containerHeight, Color color) {
        super(assetManager, text, containerWidth, containerHeight, color);
        this.colour = color;
    }
    
	@Override
	protected Color getFontColor() {
		// Called from the base constructor before colour is assigned
		return colour != null ? colour : Color.WHITE;
	}

    @Override
    protected String getFontName() {
        return SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE;
    }

    @Override
    protected int getAlignment() {
        return Align.center;
    }

    @Override
    protected float getFontSize() {
        return 16f;
    }

    @Override
    protected float getHeightRatio() {
        return 0.2f;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    @Override
    protected float getYOriginRatio() {
        // For an 800-high popup the subtitle's bottom is at 144, below the image at 336 and above
        // the button area.
        return 0.18f;
    }

}
