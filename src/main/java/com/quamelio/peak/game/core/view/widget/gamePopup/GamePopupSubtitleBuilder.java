/*
 * Sets the subtitle layout: a size-16 font at full label width, placed 18% up the popup, between
 * the image and the button.
 */
package com.quamelio.peak.game.core.view.widget.gamePopup;

import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;

import e.e.a.e.b_2;

public class GamePopupSubtitleBuilder extends GamePopupLabelBuilder {
    public b_2 colour;

    public GamePopupSubtitleBuilder(SHRBaseAssetManager assetManager, String subtitle, float popupWidth, float popupHeight) {
        super(assetManager, subtitle, popupWidth, popupHeight);
        colour = b_2.a;
    }

    public GamePopupSubtitleBuilder(SHRBaseAssetManager assetManager, String subtitle, float popupWidth, float popupHeight, b_2 colour) {
        super(assetManager, subtitle, popupWidth, popupHeight, colour);
        this.colour = colour;
    }

    @Override
    public String getFontName() {
        return SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE;
    }

    @Override
    public float getFontSize() {
        return 16;
    }

    /**
     * Called by the base constructor before colour is assigned, so the null check is what supplies
     * b_2.a on the four-argument path.
     */
    @Override
    public b_2 getFontColor() {
        return colour != null ? colour : b_2.a;
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public float getHeightRatio() {
        return .2f;
    }

    @Override
    public float getYOriginRatio() {
        // On a popup 500 high the label starts at y = 90 and is 100 high, ending at 190, below the
        // image drawn from 210.
        return .18f;
    }

    @Override
    public int getAlignment() {
        // centre alignment
        return 1;
    }
}
