/*
 * Supplies title settings to GamePopupLabelBuilder: the bold font at a larger size, centred and
 * near the top of the popup. The base constructor does the layout. The colour passed to it, or
 * returned by getFontColor, fixes the label's colour.
 */
package com.quamelio.peak.common.games.view.widget.gamePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class GamePopupTitleBuilder extends GamePopupLabelBuilder {

	/**
	 * Null during the base constructor. getFontColor therefore returns its fallback colour while
	 * the label is being built.
	 */
	private Color colour;
	
    public GamePopupTitleBuilder(SHRBaseAssetManager assetManager, String text, float containerWidth, float containerHeight) {
        super(assetManager, text, containerWidth, containerHeight);
        // Assigned after the label already exists, so it does not change the label's colour.
        this.colour = new Color(0xFFCD05ff);
    }

    /**
     * Additional constructor with font colour overload
     * @param assetManager
     * @param text
     * @param containerWidth
     * @param containerHeight
     * @param color
     */
    public GamePopupTitleBuilder(SHRBaseAssetManager assetManager, String text, float containerWidth, float containerHeight, Color color) {
        super(assetManager, text, containerWidth, containerHeight, color);
        this.colour = color;
    }

	@Override
	protected Color getFontColor() {
		// Called from the base constructor before colour is assigned
		return colour != null ? colour : new Color(0xFFCD05ff);
	}

    @Override
    protected String getFontName() {
        return SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
    }

    @Override
    protected int getAlignment() {
        return Align.center;
    }

    @Override
    protected float getFontSize() {
        return 24f;
    }

    @Override
    protected float getHeightRatio() {
        return 0.2f;
    }

    @Override
    protected float getWidthRatio() {
        return 0.9f;
    }

    @Override
    protected float getYOriginRatio() {
        // In an 800-high popup the title's 160-high box starts at 608 and reaches the top edge at
        // 768.
        return 0.76f;
    }

}
