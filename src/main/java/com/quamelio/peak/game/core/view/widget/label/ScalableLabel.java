/*
 * Label that ties its font scale to its actor scale and to the output size of its
 * ScalableLabelStyle. When a style is applied, styleChanged records the font's own scale values.
 * It then calls setScale with the ratio FontUtils.ratioFromDP derives from the output size and the
 * font. The scale overrides set the font scale to the recorded value times the actor scale, and
 * use a tiny positive value when a scale is zero or negative. The Builder passes its settings to a
 * ScalableLabelStyle.Builder, which may compute the font size, and the private constructor then
 * sizes the label the same way FontSizeUtils measured it.
 */
package com.quamelio.peak.game.core.view.widget.label;

import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.FontUtils;
import com.quamelio.peak.game.core.utils.view.Size;

import e.e.a.e.a.BitmapFont;
import e.e.a.e.Color;
import e.e.a.j.a.b.Label;

/**
 * Label whose font scale follows the actor's scale and the output size of its ScalableLabelStyle.
 */
public class ScalableLabel extends Label {

    /**
     * Font scale applied in place of a zero or negative actor scale, so the font scale itself
     * stays above zero.
     */
    public static final float arbitraryValueCloseToZero = 1E-9f;

    /**
     * Base font scale read from the style's font on each style change. Every actor-scale change
     * multiplies these stored values, so repeated calls do not compound.
     */
    public float initialScaleX = 1;
    public float initialScaleY = 1;

    public ScalableLabel(CharSequence text, ScalableLabelStyle style) {
        super(text, style);
        // Turns the style's output size into a scale, so the label is already scaled when
        // construction finishes.
        styleChanged(style);
    }

    private ScalableLabel(ScalableLabel.Builder builder) {
        this(builder.styleBuilder.text, builder.styleBuilder.build());

        this.setWrap(builder.styleBuilder.wrapped);

        // Unwrapped labels take their preferred size. Wrapped labels take the scaled container
        // width with their preferred height, which matches the FontSizeUtils measurement, so a
        // computed font size fits here as it did in the search.
        if (!builder.styleBuilder.wrapped) {
            this.setSize(this.getPrefWidth(), this.getPrefHeight());
        } else {
            this.setSize(builder.styleBuilder.sizeUtils.containerSize.w * builder.styleBuilder.sizeUtils.scaleRatio.w, this.getPrefHeight());
        }
    }

    /**
     * After the superclass swaps the style, this re-reads the base font scale and reapplies the
     * scale from the output size.
     */
    public void setStyle(ScalableLabelStyle style) {
        super.setStyle(style);
        styleChanged(style);
    }

    private void styleChanged(ScalableLabelStyle style){
        // initialScaleX/Y are read from the new font before setScale, so the font scale it sets
        // uses the new font's own scale.
        initialScaleX = style.font.l();
        initialScaleY = style.font.m();
        setScale(FontUtils.ratioFromDP(style.outputSize, style.font));
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);

        // Example: a base scale of 1 and an actor scale of 0.5 give a font scale of 0.5, while an
        // actor scale of 0 gives the tiny fallback.
        if ( scaleXY > 0 ) {
            setFontScaleX(initialScaleX * scaleXY);
            setFontScaleY(initialScaleY * scaleXY);
        } else {
            setFontScale(arbitraryValueCloseToZero);
        }
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);

        // Both axes must be positive. If either one is not, both font axes get the fallback, not
        // just the failing one.
        if ( scaleX > 0 && scaleY > 0 ) {
            setFontScale(initialScaleX * scaleX, initialScaleY * scaleY);
        } else {
            setFontScale(arbitraryValueCloseToZero);
        }
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);

        if ( scaleX > 0 ) {
            setFontScaleX(initialScaleX * scaleX);
        } else {
            setFontScaleX(arbitraryValueCloseToZero);
        }
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);

        if ( scaleY > 0 ) {
            setFontScaleY(initialScaleY * scaleY);
        } else {
            setFontScaleY(arbitraryValueCloseToZero);
        }
    }

    @Override
    public void scaleBy(float scaleAmountXY) {
        // Routed through setScaleX and setScaleY so the font scale follows, with each axis checked
        // on its own. E.g. scale 1 followed by scaleBy(-1.5) leaves an actor scale of -0.5 and the
        // fallback font scale.
        setScaleX(getScaleX() + scaleAmountXY);
        setScaleY(getScaleY() + scaleAmountXY);
    }

    @Override
    public void scaleBy(float scaleAmountX, float scaleAmountY) {
        setScaleX(getScaleX() + scaleAmountX);
        setScaleY(getScaleY() + scaleAmountY);
    }

    public void setFont(BitmapFont font) {
        // Does nothing unless the current style is a ScalableLabelStyle. The new font is written
        // into the current style object in place, then setStyle is run again so the base scale is
        // read from the new font.
        if (getStyle() instanceof ScalableLabelStyle) {
            ((ScalableLabelStyle) getStyle()).font = font;
            setStyle((ScalableLabelStyle) getStyle());
        }
    }

    public void setFontSize(float size) {
        // Only the output size changes, so the font and its base scale stay and only the scale is
        // recomputed.
        if (getStyle() instanceof ScalableLabelStyle) {
            ((ScalableLabelStyle) getStyle()).outputSize = size;
            styleChanged((ScalableLabelStyle) getStyle());
        }
    }

    public void setFontColor(Color fontColor) {
        if (getStyle() instanceof ScalableLabelStyle) {
            ((ScalableLabelStyle) getStyle()).fontColor = fontColor;
            styleChanged((ScalableLabelStyle) getStyle());
        }
    }

    public void setAlpha(float alphaValue) {
        // Keeps the other components of the current color and replaces only the alpha.
        setColor(getColor().J, getColor().K, getColor().L, alphaValue);
    }

    /**
     * Every setting is stored in the style builder or its FontSizeUtils.Builder. At build time the
     * style builder validates them and computes a font size if none was given.
     */
    public static class Builder {

        public ScalableLabelStyle.Builder styleBuilder;

        public Builder(SHRBaseAssetManager assetManager) {
            this.styleBuilder = new ScalableLabelStyle.Builder(assetManager);
        }

        public ScalableLabel build() {
            return new ScalableLabel(this);
        }

        public ScalableLabel.Builder fontColor(Color fontColor) {
            this.styleBuilder.fontColor(fontColor);
            return this;
        }

        public ScalableLabel.Builder fontName(String fontName) {
            this.styleBuilder.fontName(fontName);
            return this;
        }

        public ScalableLabel.Builder fontSize(float fontSize) {
            this.styleBuilder.fontSize(fontSize);
            return this;
        }

        public ScalableLabel.Builder labelSize(Size labelSize) {
            this.styleBuilder.labelSize(labelSize);
            return this;
        }

        public ScalableLabel.Builder maxFontSize(float maxFontSize) {
            this.styleBuilder.maxFontSize(maxFontSize);
            return this;
        }

        public ScalableLabel.Builder scaleRatio(Size scaleRatio) {
            this.styleBuilder.sizeUtils.scaleRatio(scaleRatio);
            return this;
        }

        public ScalableLabel.Builder text(String text) {
            this.styleBuilder.text(text);
            return this;
        }

        public ScalableLabel.Builder wrapped() {
            this.styleBuilder.wrapped();
            return this;
        }

        public ScalableLabel.Builder labelSize(float w, float h) {
            this.styleBuilder.labelSize(w, h);
            return this;
        }

        public ScalableLabel.Builder scaleRatio() {
            this.styleBuilder.sizeUtils.scaleRatio(0.9f, 0.9f);
            return this;
        }

        public ScalableLabel.Builder scaleRatio(float scaleRatio) {
            this.styleBuilder.sizeUtils.scaleRatio(scaleRatio, scaleRatio);
            return this;
        }

        public ScalableLabel.Builder scaleRatio(float w, float h) {
            this.styleBuilder.sizeUtils.scaleRatio(w, h);
            return this;
        }
    }
}
