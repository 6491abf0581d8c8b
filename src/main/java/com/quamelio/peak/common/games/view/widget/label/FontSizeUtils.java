/*
 * Picks the largest whole font size, 1 to 200 when reached through Builder, at which a text fits a
 * container shrunk by a scale ratio. calculateFontSize runs a recursive binary search over sizes.
 * Each step loads the font at the middle size from the asset manager, lays the text out in a
 * throwaway ScalableLabel, and keeps the lower or upper half of the range according to the
 * measured preferred size. Builder collects the text, font name, container, ratio and wrapping,
 * then caps the search result at maxFontSize.
 */
package com.quamelio.peak.common.games.view.widget.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;

public class FontSizeUtils {

    /**
     * A container dimension of zero or less counts as unspecified and is not checked. Without
     * wrapping, the label takes its preferred width and height and must not exceed either
     * specified target. With wrapping, its width is pinned to the target width and only the
     * resulting height is compared. An exact match on a target returns at once. Example: range
     * 1..200 tries 100; if that is too big, 1..99 tries 50; if 50 fits with room to spare, 51..99
     * tries 75, and so on until the range empties.
     */
    public static int calculateFontSize(String text, int sizeMin, int sizeMax, Size containerSize, Size scaleRatio, boolean wrapping, SHRBaseAssetManager assetManager, String fontName) {
        if(containerSize.w <= 0 && containerSize.h <= 0) {
            throw new AssertionError("At least the label size width or height should be specified");
        }
        if(wrapping && (containerSize.w <= 0 || containerSize.h <= 0)) {
            throw new AssertionError("The label size width and height should be specified for a wrapped label");
        }

        // An empty range ends the search and returns sizeMax, the largest size measured to fit. If
        // even sizeMin was too big, sizeMax is sizeMin - 1 here, e.g. 0.
        if(sizeMax < sizeMin) return sizeMax;

        int newFontSize = (sizeMin + sizeMax) / 2;

        // Targets are the container dimensions times the ratio, e.g. width 400 with ratio 0.9
        // gives 360. An unspecified dimension stays at or below zero here while the ratio is
        // positive.
        float targetWidth =  containerSize.w * scaleRatio.w;
        float targetHeight = containerSize.h * scaleRatio.h;

        BitmapFont testFont = assetManager.getFont(fontName, newFontSize);

        // The label exists only to be measured and is not kept after this call, so the colour
        // plays no part.
        ScalableLabelStyle testStyle = new ScalableLabelStyle(testFont, Color.CLEAR, newFontSize);

        ScalableLabel testLabel = new ScalableLabel(text, testStyle);
        testLabel.setWrap(wrapping);

        if(!wrapping) {
            testLabel.setSize(testLabel.getPrefWidth(), testLabel.getPrefHeight());

            if((testLabel.getPrefWidth() == targetWidth && (testLabel.getPrefHeight() <= targetHeight || targetHeight <= 0)) || (testLabel.getPrefHeight() == targetHeight && (testLabel.getPrefWidth() <= targetWidth || targetWidth <= 0))) {
                return Math.min(sizeMax, newFontSize);
            }
            else if((testLabel.getPrefWidth() > targetWidth && targetWidth > 0) || (testLabel.getPrefHeight() > targetHeight && targetHeight > 0)) {
                //This is too big
                return calculateFontSize(text, sizeMin, newFontSize - 1, containerSize, scaleRatio, false, assetManager, fontName);
            }
            else {
                //There may be a better fit!
                return calculateFontSize(text, newFontSize + 1, sizeMax, containerSize, scaleRatio, false, assetManager, fontName);
            }

        } else {
            // The height compared below is read after the width is fixed at targetWidth, so it
            // reflects the text wrapped at that width.
            testLabel.setSize(targetWidth, testLabel.getPrefHeight());

            if(testLabel.getPrefHeight() == targetHeight) {
                return Math.min(sizeMax, newFontSize);
            }
            else if(testLabel.getPrefHeight() > targetHeight) {
                //This is too big
                return calculateFontSize(text, sizeMin, newFontSize - 1, containerSize, scaleRatio, true, assetManager, fontName);
            }
            else {
                //There may be a better fit!
                return calculateFontSize(text, newFontSize + 1, sizeMax, containerSize, scaleRatio, true, assetManager, fontName);
            }
        }
    }

    /**
     * Defaults are empty text, the general light font, an unspecified 0 by 0 container and a ratio
     * of 1. maxFontSize starts at Integer.MAX_VALUE, so the cap in calculate has no effect until
     * it is set.
     */
    public static class Builder {
        public String text = "";
        public String fontName = SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE;
        public Size containerSize = new Size(0,0);
        public Size scaleRatio = new Size(1,1);
        public float maxFontSize = Integer.MAX_VALUE;
        public boolean wrapped = false;

        private SHRBaseAssetManager assetManager;

        public Builder(SHRBaseAssetManager assetManager) {
            this.assetManager = assetManager;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder fontName(String fontName){
            this.fontName = fontName;
            return this;
        }

        public Builder maxFontSize(float maxFontSize){
            this.maxFontSize = maxFontSize;
            return this;
        }

        public Builder containerSize(Size size){
            this.containerSize = size;
            return this;
        }

        public Builder containerSize(float width, float height){
            this.containerSize.set(width, height);
            return this;
        }

        public Builder scaleRatio(Size scaleRatio){
            this.scaleRatio = scaleRatio;
            return this;
        }

        public Builder scaleRatio(){
            // Targets 90 percent of the container on each axis.
            this.scaleRatio = new Size(0.9f, 0.9f);
            return this;
        }

        public Builder scaleRatio(float scaleRatio) {
            this.scaleRatio = new Size(scaleRatio, scaleRatio);
            return this;
        }

        public Builder scaleRatio(float widthScaleRatio, float heightScaleRatio) {
            this.scaleRatio.set(widthScaleRatio, heightScaleRatio);
            return this;
        }

        public Builder wrapped(){
            this.wrapped = true;
            return this;
        }

        public Builder wrapped(boolean flag){
            this.wrapped = flag;
            return this;
        }

        /**
         * Searches sizes 1 to 200, so no result exceeds 200, and the result is 0 when even size 1
         * does not fit. Example: a search result of 48 with maxFontSize 36 returns 36.
         */
        public float calculate(){
            return Math.min(maxFontSize, calculateFontSize(this.text, 1, 200, containerSize, scaleRatio, wrapped, assetManager, fontName));
        }
    }

}
