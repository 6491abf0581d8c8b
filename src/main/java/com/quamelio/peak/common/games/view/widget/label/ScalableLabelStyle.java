/*
 * A LabelStyle that also carries outputSize, the size the owning ScalableLabel scales its font to.
 * Constructors either take a font directly or fetch one at outputSize from the asset manager. The
 * BitmapFont and asset-manager constructors substitute a default BitmapFont when they get no font.
 * Builder checks the requested mix of fixed size, container size, wrapping and text. When no fixed
 * size is given, it asks FontSizeUtils for the largest fitting size before loading the font.
 */
package com.quamelio.peak.common.games.view.widget.label;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;

public class ScalableLabelStyle extends Label.LabelStyle {

    /**
     * The size the label renders at; ScalableLabel turns it into a scale through
     * FontUtils.ratioFromDP.
     */
    public float outputSize;

    public ScalableLabelStyle () {}

    public ScalableLabelStyle (SHRBaseAssetManager assetManager, String fontName, Color fontColor, float outputSize) {
        this(assetManager, fontName, fontColor, outputSize, null);
    }

    public ScalableLabelStyle (SHRBaseAssetManager assetManager, String fontName, Color fontColor, float outputSize, Drawable background) {
        // The font is requested at outputSize, the same value later passed to ratioFromDP.
        BitmapFont loadedFont = assetManager.getFont(fontName, outputSize);
        if(loadedFont == null) {
            Log.e("ScalableLabelStyle", "Font " + fontName + " has never been loaded! Default font will be used instead.");
            loadedFont = new BitmapFont();
        }
        this.font = loadedFont;
        // A null colour keeps the LabelStyle default instead of overwriting it; the same holds in
        // the BitmapFont constructor.
        if (fontColor != null) this.fontColor = fontColor;
        this.outputSize = outputSize;
        this.background = background;
    }

    public ScalableLabelStyle (BitmapFont font, Color fontColor, float outputSize) {
        this(font, fontColor, outputSize, null);
    }

    public ScalableLabelStyle (BitmapFont font, Color fontColor, float outputSize, Drawable background) {
        if (font == null)
            this.font = new BitmapFont();
        else
            this.font = font;

        if (fontColor != null) this.fontColor = fontColor;
        this.outputSize = outputSize;
        this.background = background;
    }

    public ScalableLabelStyle (ScalableLabelStyle labelStyle) {
        this.font = labelStyle.font;
        // The colour is copied into a new Color, so changing one style's colour object leaves the
        // other's alone; font and background stay shared.
        if (labelStyle.fontColor != null) this.fontColor = new Color(labelStyle.fontColor);
        this.background = labelStyle.background;
        this.outputSize = labelStyle.outputSize;
    }

    private ScalableLabelStyle(Builder builder) {
        this(builder.assetManager, builder.fontName, builder.fontColor, builder.fontSize, builder.background);
    }

    public static class Builder  {
        public String fontName = SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE;
        public Color fontColor = Color.WHITE;
        /**
         * Zero or less means the size is computed from the text and container at build time.
         */
        public float fontSize;
        public Drawable background;
        /**
         * Search settings for the computed size; container size and scale ratio are stored here,
         * not in this builder.
         */
        public FontSizeUtils.Builder sizeUtils;
        public boolean wrapped = false;
        public String text = "";

        private SHRBaseAssetManager assetManager;

        public Builder(SHRBaseAssetManager assetManager) {
            this.assetManager = assetManager;
            sizeUtils = new FontSizeUtils.Builder(assetManager);
            fontSize = 0;
        }

        /**
         * Call this only to set a constant font size. Otherwise use the more flexible builder.
         */
        public Builder fontSize(float fontSize){
            this.fontSize = fontSize;
            return this;
        }

        /**
         * Only works if a font size has not been explicitly set. Will be ignored if {@link #fontSize(float)} is used.
         */
        public Builder maxFontSize(float maxSize){
            sizeUtils.maxFontSize = maxSize;
            return this;
        }

        public Builder labelSize(Size size){
            sizeUtils.containerSize = size;
            return this;
        }

        public Builder labelSize(float width, float height){
            sizeUtils.containerSize.set(width, height);
            return this;
        }

        public Builder scaleRatio(Size scaleRatio){
            sizeUtils.scaleRatio = scaleRatio;
            return this;
        }

        public Builder scaleRatio(){
            sizeUtils.scaleRatio.set(0.9f, 0.9f);
            return this;
        }

        public Builder scaleRatio(float scaleRatio) {
            sizeUtils.scaleRatio.set(scaleRatio, scaleRatio);
            return this;
        }

        public Builder scaleRatio(float widthScaleRatio, float heightScaleRatio) {
            sizeUtils.scaleRatio.set(widthScaleRatio, heightScaleRatio);
            return this;
        }

        public Builder fontColor(Color colour){
            this.fontColor = colour;
            return this;
        }

        public Builder fontName(String name){
            this.fontName = name;
            return this;
        }

        public Builder wrapped(){
            this.wrapped = true;
            return this;
        }

        public Builder text(String text){
            this.text = text;
            return this;
        }

        public Builder background(Drawable drawable){
            this.background = drawable;
            return this;
        }

        public ScalableLabelStyle build(){
            // An unwrapped label needs a fixed size or at least one container dimension. A wrapped
            // label with a fixed size needs the width to wrap at. A wrapped label with a computed
            // size needs both width and height to measure against.
            if(!wrapped && fontSize <= 0 && (sizeUtils.containerSize.w <= 0 && sizeUtils.containerSize.h <= 0)) {
                throw new AssertionError("At least the font size, the label size width or height should be specified");
            }
            if(wrapped) {
                if(fontSize > 0 && sizeUtils.containerSize.w <= 0) {
                    throw new AssertionError("The label size width should be specified for a wrapped label");
                } else if (fontSize <= 0 && (sizeUtils.containerSize.w <= 0 || sizeUtils.containerSize.h <= 0)) {
                    throw new AssertionError("The label size width and height should be specified for a wrapped label");
                }
            }
            // A computed size needs text to measure; an empty string fails even when the container
            // is set.
            if(fontSize <= 0 && text.isEmpty()) {
                throw new AssertionError("A string should be specified to calculate the font size");
            }

            if(fontSize <= 0){
                // Copies text, wrapping and font name into sizeUtils before searching. The result
                // is stored in fontSize, so a later build() on this builder reuses it instead of
                // searching again. The result is never above maxFontSize, and it is 0 if even size
                // 1 does not fit.
                fontSize = sizeUtils.text(text).wrapped(wrapped).fontName(fontName).calculate();
            }

            // Goes through the asset-manager constructor, so the font is loaded at the final
            // fontSize, with the default-font fallback.
            return new ScalableLabelStyle(this);
        }
    }
}
