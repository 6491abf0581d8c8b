/*
 * Label style that adds an output size, the font size that a ScalableLabel turns into a scale. The
 * constructors either take a font directly or fetch one from the asset manager at the requested
 * size. A null font is replaced with a new default BitmapFont, and fontColor is left untouched
 * when null is passed. The Builder checks which of font size, container size, wrapping and text
 * were set, and runs the FontSizeUtils search when no positive font size is given. It then builds
 * through the asset-manager constructor.
 */
package com.quamelio.peak.game.core.view.widget.label;

import android.util.Log;

import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.Size;

import e.e.a.e.a.BitmapFont;
import e.e.a.e.Color;
import e.e.a.j.a.b.Label;

public class ScalableLabelStyle extends Label.LabelStyle {
    /**
     * Requested font size. ScalableLabel derives its scale from this value together with the font.
     */
    public float outputSize;

    public ScalableLabelStyle() {
        super();
    }

    public ScalableLabelStyle(BitmapFont font, Color fontColor, float fontSize) {
        // A null font falls back to a new default font, so the label still has a font to measure
        // with.
        if (font == null) {
            this.font = new BitmapFont();
        } else {
            this.font = font;
        }
        if (fontColor != null) {
            this.fontColor = fontColor;
        }
        this.outputSize = fontSize;
    }

    public ScalableLabelStyle(SHRBaseAssetManager assetManager, String fontName, Color fontColor, float fontSize) {
        // The font is looked up at the requested size. A null result is logged and replaced by a
        // default font.
        BitmapFont font = assetManager.getFont(fontName, fontSize);
        if (font == null) {
            Log.e("ScalableLabelStyle", "Font " + fontName + " has never been loaded! Default font will be used instead.");
            font = new BitmapFont();
        }
        this.font = font;
        if (fontColor != null) {
            this.fontColor = fontColor;
        }
        this.outputSize = fontSize;
    }

    /**
     * Copy constructor. Font and background are shared with the source, while the color goes into
     * a separate Color object, so changing one style's color field leaves the other alone.
     */
    public ScalableLabelStyle(ScalableLabelStyle style) {
        this.font = style.font;
        if (style.fontColor != null) {
            this.fontColor = new Color(style.fontColor);
        }
        this.background = style.background;
        this.outputSize = style.outputSize;
    }

    private ScalableLabelStyle(ScalableLabelStyle.Builder builder) {
        this(builder.assetManager, builder.fontName, builder.fontColor, builder.fontSize);
    }

    public static class Builder {

        /**
         * Holds the container size, scale ratio and cap for the optional font-size search. The
         * label size and scale ratio setters write here.
         */
        public FontSizeUtils.Builder sizeUtils;

        public String text;
        /**
         * A value of zero or less means the size is computed from text and container at build
         * time.
         */
        public float fontSize;

        public String fontName;
        public Color fontColor;
        public boolean wrapped;

        public SHRBaseAssetManager assetManager;

        public Builder(SHRBaseAssetManager assetManager) {
            this.assetManager = assetManager;

            this.text = "";
            this.fontName = SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE;
            this.fontColor = Color.a;
            this.wrapped = false;

            this.sizeUtils = new FontSizeUtils.Builder(assetManager);
            this.fontSize = 0;
        }

        public ScalableLabelStyle build() {
            // Unwrapped with no font size: at least one container axis is needed to fit the text
            // against.
            if (fontSize <= 0 && !wrapped) {
                if (sizeUtils.containerSize.w <= 0 && sizeUtils.containerSize.h <= 0) {
                    throw new AssertionError("At least the font size, the label size width or height should be specified");
                }
            }

            if (wrapped) {
                // A wrapped label with a given size still needs a width to wrap at. Without a size
                // both axes are needed, e.g. a 300 by 0 container fails the next check.
                if (fontSize > 0 && sizeUtils.containerSize.w <= 0) {
                    throw new AssertionError("The label size width should be specified for a wrapped label");
                }
                if (fontSize <= 0 && (sizeUtils.containerSize.w <= 0 || sizeUtils.containerSize.h <= 0)) {
                    throw new AssertionError("The label size width and height should be specified for a wrapped label");
                }
            }

            // The search measures the text, so an empty string gives it nothing to fit.
            if (fontSize <= 0 && text.isEmpty()) {
                throw new AssertionError("A string should be specified to calculate the font size");
            }

            if (fontSize <= 0) {
                // The computed size is stored back into fontSize, so building again from this
                // builder reuses it without a new search.
                this.fontSize = sizeUtils.text(text).wrapped(wrapped).fontName(fontName).calculate();
            }

            // The style constructor then loads the font at the final size from the asset manager.
            return new ScalableLabelStyle(this);
        }

        public ScalableLabelStyle.Builder fontColor(Color fontColor) {
            this.fontColor = fontColor;
            return this;
        }

        public ScalableLabelStyle.Builder fontName(String fontName) {
            this.fontName = fontName;
            return this;
        }

        public ScalableLabelStyle.Builder fontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public ScalableLabelStyle.Builder labelSize(Size labelSize) {
            this.sizeUtils.containerSize(labelSize);
            return this;
        }

        public ScalableLabelStyle.Builder maxFontSize(float maxFontSize) {
            this.sizeUtils.maxFontSize(maxFontSize);
            return this;
        }

        public ScalableLabelStyle.Builder scaleRatio(Size scaleRatio) {
            this.sizeUtils.scaleRatio(scaleRatio);
            return this;
        }

        public ScalableLabelStyle.Builder text(String text) {
            this.text = text;
            return this;
        }

        public ScalableLabelStyle.Builder wrapped() {
            this.wrapped = true;
            return this;
        }

        public ScalableLabelStyle.Builder labelSize(float w, float h) {
            this.sizeUtils.containerSize(w, h);
            return this;
        }

        /**
         * Shortcut for a 0.9 ratio on both axes.
         */
        public ScalableLabelStyle.Builder scaleRatio() {
            this.sizeUtils.scaleRatio(0.9f, 0.9f);
            return this;
        }

        public ScalableLabelStyle.Builder scaleRatio(float scaleRatio) {
            this.sizeUtils.scaleRatio(scaleRatio, scaleRatio);
            return this;
        }

        public ScalableLabelStyle.Builder scaleRatio(float w, float h) {
            this.sizeUtils.scaleRatio(w, h);
            return this;
        }

    }
}
