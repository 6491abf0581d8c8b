/*
 * A scene2d Label whose font scale follows its actor scale, so scaling the actor also grows or
 * shrinks the glyphs. Every style change records the font's own scale as a base, then applies a
 * scale that FontUtils.ratioFromDP derives from the style's outputSize. Each scale setter
 * multiplies that base by the requested factor. Builder forwards all settings to a
 * ScalableLabelStyle.Builder, whose build may compute the font size, and then sizes the new label
 * from the result.
 */
package com.quamelio.peak.common.games.view.widget.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.FontUtils;
import com.quamelio.peak.common.games.utils.view.Size;

public class ScalableLabel extends Label {

    /**
     * Used as the font scale whenever the requested actor scale is zero or negative, which keeps
     * the font scale above zero.
     */
    private static final float arbitraryValueCloseToZero = 0.000000001f;

    /**
     * The font's own scale at the last style change; every actor scale is multiplied by it to give
     * the font scale.
     */
    float initialScaleX = 1;
    float initialScaleY = 1;

    public ScalableLabel(CharSequence text, ScalableLabelStyle style) {
        super(text, style);
        // Label's constructor calls setStyle(LabelStyle), which does not reach the
        // ScalableLabelStyle overload below, so the scaling is applied here.
        styleChanged(style);
    }

    private ScalableLabel(Builder builder) {
        this(builder.styleBuilder.text, builder.styleBuilder.build());
        // A wrapped label gets the width FontSizeUtils measured against, which is the container
        // width times the width ratio. An unwrapped label keeps its preferred size.
        setWrap(builder.styleBuilder.wrapped);

        if (!builder.styleBuilder.wrapped)
            setSize(getPrefWidth(), getPrefHeight());
        else
            setSize(builder.styleBuilder.sizeUtils.containerSize.w * builder.styleBuilder.sizeUtils.scaleRatio.w, getPrefHeight());
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);

        if (scaleX > 0)
            setFontScaleX(initialScaleX * scaleX);
        else
            setFontScaleX(arbitraryValueCloseToZero);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);

        if (scaleY > 0)
            setFontScaleY(initialScaleY * scaleY);
        else
            setFontScaleY(arbitraryValueCloseToZero);
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);

        if (scaleXY > 0) {
            setFontScaleX(initialScaleX * scaleXY);
            setFontScaleY(initialScaleY * scaleXY);
        } else
            setFontScale(arbitraryValueCloseToZero);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);

        // Both factors must be positive; otherwise both axes fall back to the tiny value.
        if (scaleX > 0 && scaleY > 0)
            setFontScale(initialScaleX * scaleX, initialScaleY * scaleY);
        else
            setFontScale(arbitraryValueCloseToZero);
    }

    @Override
    public void scaleBy(float scale) {
        // Adds to the current scale and goes through setScaleX and setScaleY so the font scale
        // follows. Example: a scale of 1 plus 0.5 gives 1.5 times the base font scale.
        setScaleX(getScaleX() + scale);
        setScaleY(getScaleY() + scale);
    }

    @Override
    public void scaleBy(float scaleX, float scaleY) {
        setScaleX(getScaleX() + scaleX);
        setScaleY(getScaleY() + scaleY);
    }

    public void setAlpha(float alpha) {
        // Keeps the actor colour's red, green and blue and replaces only alpha.
        this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, alpha);
    }

    public void setFontSize(float fontSize) {
        // These setters do nothing when the style is a plain LabelStyle, for example one passed to
        // the inherited setStyle(LabelStyle).
        if (getStyle() instanceof ScalableLabelStyle) {
            ((ScalableLabelStyle) getStyle()).outputSize = fontSize;
            // The font object is kept; only the scale taken from ratioFromDP changes.
            styleChanged((ScalableLabelStyle) getStyle());
        }
    }

    public void setFontColor(Color fontColor) {
        if (getStyle() instanceof ScalableLabelStyle) {
            ((ScalableLabelStyle) getStyle()).fontColor = fontColor;
            styleChanged((ScalableLabelStyle) getStyle());
        }
    }

    public void setFont(BitmapFont bitmapFont) {
        if (getStyle() instanceof ScalableLabelStyle) {
            ((ScalableLabelStyle) getStyle()).font = bitmapFont;
            // Goes through setStyle rather than calling styleChanged alone, so that Label also
            // takes up the new font.
            setStyle((ScalableLabelStyle) getStyle());
        }
    }

    public void setStyle(ScalableLabelStyle style) {
        super.setStyle(style);
        styleChanged(style);
    }

    private void styleChanged(ScalableLabelStyle style) {
        // initialScaleX/Y are read from the new font first, so this pass multiplies by its own
        // scale.
        initialScaleX = style.font.getScaleX();
        initialScaleY = style.font.getScaleY();
        // The overridden setScale sets both the actor scale and the font scale, which is the base
        // times the ratio.
        setScale(FontUtils.ratioFromDP(style.outputSize, style.font));
    }


    // Builder
    public static class Builder {
        /**
         * Holds every setting, including text and wrapping; the label builder keeps no state of
         * its own.
         */
        private ScalableLabelStyle.Builder styleBuilder;

        public Builder(SHRBaseAssetManager assetManager) {
            styleBuilder = new ScalableLabelStyle.Builder(assetManager);
        }

        public Builder text(String text) {
            styleBuilder.text(text);
            return this;
        }

        public Builder fontSize(float fontSize) {
            styleBuilder.fontSize(fontSize);
            return this;
        }

        public Builder maxFontSize(float maxSize) {
            styleBuilder.maxFontSize(maxSize);
            return this;
        }

        public Builder labelSize(Size size) {
            styleBuilder.labelSize(size);
            return this;
        }

        public Builder labelSize(float width, float height) {
            styleBuilder.labelSize(width, height);
            return this;
        }

        public Builder scaleRatio(Size scaleRatio) {
            styleBuilder.sizeUtils.scaleRatio = scaleRatio;
            return this;
        }

        /**
         * Sets the shared ratio object in place to 0.9 on both axes, whereas
         * FontSizeUtils.Builder.scaleRatio() replaces the object.
         */
        public Builder scaleRatio() {
            styleBuilder.sizeUtils.scaleRatio.set(0.9f, 0.9f);
            return this;
        }

        public Builder scaleRatio(float scaleRatio) {
            styleBuilder.sizeUtils.scaleRatio.set(scaleRatio, scaleRatio);
            return this;
        }

        public Builder scaleRatio(float widthScaleRatio, float heightScaleRatio) {
            styleBuilder.sizeUtils.scaleRatio.set(widthScaleRatio, heightScaleRatio);
            return this;
        }

        public Builder fontColor(Color colour) {
            styleBuilder.fontColor(colour);
            return this;
        }

        public Builder fontName(String name) {
            styleBuilder.fontName(name);
            return this;
        }

        public Builder wrapped() {
            styleBuilder.wrapped();
            return this;
        }

        public ScalableLabel build() {
            return new ScalableLabel(this);
        }
    }
}
