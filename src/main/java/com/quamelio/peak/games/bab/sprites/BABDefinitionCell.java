/*
 * Lays out one result row: a word label, green when correct and light grey otherwise, preceded by
 * a tick image that is created only for correct rows. The row asks for a fixed height of 35dp.
 * sizeChanged positions both children relative to that preferred height and lets the label take
 * the rest of the width.
 */
package com.quamelio.peak.games.bab.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bab.asset.BABAssetManager;

public class BABDefinitionCell extends WidgetGroup {
    private static final int TEXT_SIZE = 25;

    private ScalableLabel label;
    private Image checkMark;

    public BABDefinitionCell(BABAssetManager assetManager, String text, final boolean correct, final float scaleX) {
        setupLabel(assetManager, text, correct, scaleX);
        setupImage(assetManager, correct);
    }

    private void setupLabel(BABAssetManager assetManager, String text, final boolean correct, final float scaleX) {
        Color color = correct ? GameColours.peakTextGreen() : GameColours.peakTextLightGrey();
        // Font size is 25 times scaleX, for example 37.5 at scaleX 1.5.
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(assetManager.getFont(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE, TEXT_SIZE * scaleX), color, TEXT_SIZE * scaleX);
        label = new ScalableLabel(text.toUpperCase(), labelStyle);
        addActor(label);
    }

    private void setupImage(BABAssetManager assetManager, boolean correct) {
        if (correct) {
            Texture texture = assetManager.get("drawable/BABEndScreenTickmark.png", Texture.class);
            checkMark = new Image(texture);
            checkMark.setSize(texture.getWidth(), texture.getHeight());
            addActor(checkMark);
        }
    }

    @Override
    public float getPrefHeight() {
        return DPUtil.dp2px(35);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();

        // The tick width is reserved even when there is no tick, so labels in correct and
        // incorrect rows start at the same x.
        float checkWidth = getPrefHeight() * 0.8f;

        if (checkMark != null) {
            // Keeps the tick's aspect ratio from its current size, which starts at the texture's
            // pixel size.
            float checkHeight = (checkMark.getHeight() / checkMark.getWidth()) * checkWidth;
            checkMark.setSize(checkWidth, checkHeight);
            // Centred vertically within the preferred height rather than the actual height.
            checkMark.setPosition(getPrefHeight() * 0.5f, (getPrefHeight() - checkMark.getHeight()) / 2f);
        }

        // The label starts at 1.55 times the preferred height (0.75 plus the 0.8 tick width). If
        // that height is 35 pixels, the tick is 28 wide at x 17.5 and the label starts at 54.25.
        label.setPosition(getPrefHeight() * 0.75f + checkWidth, 0);
        label.setSize(getWidth() - label.getX(), getHeight());
        label.setAlignment(Align.center, Align.left);
    }

}
