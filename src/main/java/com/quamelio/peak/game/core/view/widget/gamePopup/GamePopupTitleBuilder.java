/*
 * Sets the title layout: a size-24 bold font over 90% of the label width, placed 76% up the popup,
 * above the image.
 */
package com.quamelio.peak.game.core.view.widget.gamePopup;

import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;

import e.e.a.e.b_2;

public class GamePopupTitleBuilder extends GamePopupLabelBuilder {
    public b_2 colour;

    public GamePopupTitleBuilder(SHRBaseAssetManager assetManager, String title, float popupWidth, float popupHeight) {
        // Supplies a fixed default colour so that every path goes through the five-argument
        // constructor, which passes the colour straight to the base class.
        this(assetManager, title, popupWidth, popupHeight, new b_2(1f, 0.8039216f, 0.019607844f, 1f));
    }

    public GamePopupTitleBuilder(SHRBaseAssetManager assetManager, String title, float popupWidth, float popupHeight, b_2 colour) {
        super(assetManager, title, popupWidth, popupHeight, colour);
        this.colour = colour;
    }

    @Override
    public String getFontName() {
        return SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
    }

    @Override
    public float getFontSize() {
        return 24;
    }

    @Override
    public b_2 getFontColor() {
        // The base five-argument constructor does not call this, so the field still being unset
        // during construction does not matter here.
        return colour;
    }

    @Override
    public float getWidthRatio() {
        return 0.9f;
    }

    @Override
    public float getHeightRatio() {
        return .2f;
    }

    @Override
    public float getYOriginRatio() {
        return .76f;
    }

    @Override
    public int getAlignment() {
        // centre alignment
        return 1;
    }
}
