/*
 * Draws a hint as a text label centred over a textured background from the shared GUI atlas, both
 * sized from a HintStyle. The label's font size is fitted to the hint's size, with the style's
 * font size as the upper limit. Each size change, and each new text through setLabelText, fits the
 * font again and then resizes the background so that it encloses the label.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;

public class ScalableHint extends Group {

    private TexturedActor background;
    private ScalableLabel label;
    private HintStyle style;
    private SHRBaseAssetManager assetManager;

    public ScalableHint(SHRBaseAssetManager assetManager, CharSequence hintText, HintStyle style) {
        this.style = style;
        this.assetManager = assetManager;
        // Every style has minWidth 0, so only setHeight changes the size here; that triggers
        // sizeChanged while label and background are still null.
        setWidth(style.minWidth);
        setHeight(style.minHeight);

        label = new ScalableLabel.Builder(assetManager)
                .text(hintText.toString())
                .fontColor(style.color)
                .fontName(style.fontName)
                .labelSize(getWidth(), getHeight())
                .scaleRatio()
                .maxFontSize(style.fontSize)
                .build();

        // The label takes its preferred size and is centred inside the hint.
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition((getWidth() - label.getWidth()) / 2f, (getHeight() - label.getHeight()) / 2f);
        label.setAlignment(style.align);

        background = new TexturedActor(
                assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class)
                        .findRegion(style.backgroundName));
        // The background is the larger of the hint size and 110% of the label. For example, a hint
        // 0 wide and 70 high with a label 300 by 50 gives 330 by 70, placed at x = -165 so it
        // stays centred on the hint.
        background.setSize(Math.max(getWidth(), label.getWidth() * 1.1f), Math.max(getHeight(), label.getHeight() * 1.1f));
        background.setPosition((getWidth() - background.getWidth()) / 2f, (getHeight() - background.getHeight()) / 2f);

        addActor(background);
        addActor(label);
    }

    public TexturedActor getBackground() {
        return background;
    }

    public ScalableLabel getLabel() {
        return label;
    }

    public HintStyle getStyle() {
        return style;
    }

    public void setLabelText(CharSequence text) {
        // sizeChanged is called so the font is fitted to the new text, even though the hint's size
        // is unchanged.
        label.setText(text);
        sizeChanged();
    }

    public void setLabelColor(Color color) {
        label.setColor(color);
    }

    public void setAlpha(float a) {
        setColor(getColor().r, getColor().g, getColor().b, a);
    }

    @Override
    protected void sizeChanged() {
        // The null checks cover calls made during construction, before the label and background
        // exist.
        if (label != null) {
            float fontSize = new FontSizeUtils.Builder(assetManager)
                    .text(label.getText().toString()).containerSize(getWidth(), getHeight())
                    .scaleRatio().fontName(style.fontName)
                    .maxFontSize(style.fontSize).calculate();

            label.setFontSize(fontSize);
            label.setSize(label.getPrefWidth(), label.getPrefHeight());
            label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
        }

        // Sized after the label is refitted, so it encloses the new label.
        if (background != null) {
            background.setSize(Math.max(getWidth(), label.getWidth() * 1.1f),
                    Math.max(getHeight(), label.getHeight() * 1.1f));
            background.setPosition((getWidth() - background.getWidth()) / 2f,
                    (getHeight() - background.getHeight()) / 2f);
        }
    }

    public enum HintStyle {
        Instruction2Lines(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, 32f, new Color(0.749f, 0.726f, 0.698f, 1.0f),
                "GUIInstructionContainer2Lines", 0, 55f, Align.center, false),
        Instruction1Line(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, 32f, new Color(0.749f, 0.726f, 0.698f, 1.0f),
                "GUIInstructionContainer1Line", 0, 35f, Align.center, false),
        Instruction1LineBold(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE, 32f, new Color(0.749f, 0.726f, 0.698f, 1.0f),
                "GUIInstructionContainer1Line", 0, 40f, Align.center, true),
        Instruction1LineSmall(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, 32f, new Color(0.749f, 0.726f, 0.698f, 1.0f),
                "GUIInstructionContainer1LineSmall", 0, 25f, Align.center, false);

        public String fontName;
        public float fontSize;
        public Color color;
        public String backgroundName;
        public float minWidth;
        public float minHeight;
        public int align;
        public boolean bold;

        HintStyle(String fontName, float fontSize, Color color, String backgroundName, float minWidth, float minHeight,
                  int align, boolean bold) {
            this.fontName = fontName;
            this.fontSize = fontSize;
            this.color = color;
            this.backgroundName = backgroundName;
            this.minWidth = minWidth;

            //calculate the minHeight according to the screen height
            this.minHeight = Gdx.graphics.getHeight() * (minHeight / 480.0f);

            this.align = align;
            this.bold = bold;
        }
    }
}
