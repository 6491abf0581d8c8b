/*
 * Shared base for the popup's text labels: subclasses supply the font, size, colour, area ratios
 * and alignment, and the constructor builds a wrapped ScalableLabel from them, centred
 * horizontally, which build() returns.
 */
package com.quamelio.peak.game.core.view.widget.gamePopup;

import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.DPUtil;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabel;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabelStyle;

import e.e.a.e.b_2;
import e.e.a.e.a.d_2;

public abstract class GamePopupLabelBuilder {
    public ScalableLabel label;

    /**
     * Calls the abstract getters from inside the constructor, so a subclass override runs before
     * that subclass's own fields are assigned.
     */
    public GamePopupLabelBuilder(SHRBaseAssetManager assetManager, String text, float popupWidth, float popupHeight) {
        d_2 font = assetManager.getFont(getFontName(), getFontSize() * DPUtil.screenScale());

        label = new ScalableLabel(text, new ScalableLabelStyle(font, getFontColor(), getFontSize() * DPUtil.screenScale()));
        label.setWrap(true);
        // Width is 90% of the popup times the width ratio, e.g. a title on a 300 × 500 popup gets
        // 243 × 100 and sits at x = 28.5, y = 380.
        label.setSize(popupWidth * 0.9f * getWidthRatio(), popupHeight * getHeightRatio());
        label.setPosition(popupWidth / 2 - label.getWidth() / 2, popupHeight * getYOriginRatio());

        label.setAlignment(getAlignment());
    }

    /**
     * Same layout, but the given colour replaces getFontColor, which this constructor never calls.
     */
    public GamePopupLabelBuilder(SHRBaseAssetManager assetManager, String text, float popupWidth, float popupHeight, b_2 colour) {
        d_2 font = assetManager.getFont(getFontName(),
                getFontSize() * DPUtil.screenScale());

        label = new ScalableLabel(text, new ScalableLabelStyle(font, colour, getFontSize() * DPUtil.screenScale()));
        label.setWrap(true);
        label.setSize(popupWidth * 0.9f * getWidthRatio(), popupHeight * getHeightRatio());
        label.setPosition(popupWidth / 2 - label.getWidth() / 2, popupHeight * getYOriginRatio());

        label.setAlignment(getAlignment());
    }

    public abstract String getFontName();

    public abstract float getFontSize();

    public abstract b_2 getFontColor();

    public abstract float getWidthRatio();

    public abstract float getHeightRatio();

    public abstract float getYOriginRatio();

    public abstract int getAlignment();

    public ScalableLabel build() {
        return label;
    }
}
