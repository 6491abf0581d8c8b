/*
 * A template for popup text labels. A subclass supplies the font, size, colour, alignment and
 * layout ratios through abstract getters. The base constructor reads them to build a wrapped,
 * centred label sized against the popup, and build returns that label. The getters run inside the
 * base constructor, before any subclass fields are set, so an override must not depend on its own
 * instance state.
 */
package com.quamelio.peak.common.games.view.widget.gamePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public abstract class GamePopupLabelBuilder {

    private ScalableLabel label;

    public GamePopupLabelBuilder(SHRBaseAssetManager assetManager, String text, float containerWidth, float containerHeight) {
        BitmapFont font = assetManager.getFont(getFontName(), getFontSize() * DPUtil.screenScale());

        label = new ScalableLabel(text, new ScalableLabelStyle(font, getFontColor(), getFontSize() * DPUtil.screenScale()));
        label.setWrap(true);
        // For a 500x800 container with width ratio 0.9 and height ratio 0.2, the label is 405 wide
        // and 160 high. Its x is 250 - 202.5 = 47.5.
        label.setSize(0.9f * containerWidth * getWidthRatio(), containerHeight * getHeightRatio());
        label.setPosition(containerWidth/2 - label.getWidth()/2, containerHeight * getYOriginRatio());
        label.setAlignment(getAlignment());
    }

    /**
     * Additional constructor with font colour overload
     * @param assetManager
     * @param text
     * @param containerWidth
     * @param containerHeight
     * @param color
     */
    public GamePopupLabelBuilder(SHRBaseAssetManager assetManager, String text, float containerWidth, float containerHeight, Color color) {
        // Same layout as the first constructor, except the label takes the given colour and
        // getFontColor is never consulted.
        BitmapFont font = assetManager.getFont(getFontName(), getFontSize() * DPUtil.screenScale());

        label = new ScalableLabel(text, new ScalableLabelStyle(font, color, getFontSize() * DPUtil.screenScale()));
        label.setWrap(true);
        label.setSize(0.9f * containerWidth * getWidthRatio(), containerHeight * getHeightRatio());
        label.setPosition(containerWidth/2 - label.getWidth()/2, containerHeight * getYOriginRatio());
        label.setAlignment(getAlignment());
    }


    /**
     * Returns the same label each time it is called.
     */
    public ScalableLabel build() {
        return label;
    }

    protected abstract Color getFontColor();
    protected abstract String getFontName();
    protected abstract int getAlignment();
    protected abstract float getFontSize();
    protected abstract float getHeightRatio();
    protected abstract float getWidthRatio();
    protected abstract float getYOriginRatio();

}
