/*
 * Finds the largest whole font size at which a text label fits a container, by binary search over
 * sizes. Each probe builds and measures a throwaway ScalableLabel, using a font fetched from the
 * asset manager at that size. Unwrapped labels are measured at their preferred width and height
 * against whichever container axes are positive. Wrapped labels get the scaled container width and
 * are judged by height alone. The nested Builder gathers text, font, container, scale ratio and
 * cap, runs the search from 1 to 200 and clamps the result to the cap.
 */
package com.quamelio.peak.game.core.view.widget.label;

import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.Size;

import e.e.a.e.a.BitmapFont;
import e.e.a.e.Color;

public class FontSizeUtils {

    // Binary search between min and max for the font size whose label fits the scaled container.
    public static int calculateFontSize(String text, int min, int max, Size containerSize, Size scaleRatio, boolean wrapped, SHRBaseAssetManager assetManager, String fontName) {

        // A container axis of zero or less counts as unconstrained in the unwrapped branch, so
        // with both axes unset there is nothing to measure against.
        if (containerSize.w <= 0 && containerSize.h <= 0) {
            throw new AssertionError("At least the label size width or height should be specified");
        }

        // Wrapping needs a width to break lines at and a height to compare the wrapped text
        // against.
        if (wrapped && (containerSize.w <= 0 || containerSize.h <= 0)) {
            throw new AssertionError("The label size width and height should be specified for a wrapped label");
        }

        // This is the base case. When the search passes the end, max is the last size below one
        // that overflowed. If size 1 already overflows, (1, 2) becomes (1, 0) and 0 is returned. A
        // single-value range such as (1, 1) is still measured before it is returned.
        if (max < min) {
            return max;
        }

        // Midpoint probe. For the range 1 to 200 this is 100. If 100 overflows, the next range is
        // 1 to 99 with probe 50. If 50 then fits, the next range is 51 to 99 with probe 75.
        int fontSize = (min + max) / 2;

        // The target is the container scaled per axis, e.g. a 300 by 100 container with ratio 0.9
        // gives 270 by 90.
        float labelWidth = containerSize.w * scaleRatio.w;
        float labelHeight = containerSize.h * scaleRatio.h;

        // Each probe loads a font at the probed size, so a search over 1 to 200 asks the asset
        // manager for up to eight sizes.
        BitmapFont font = assetManager.getFont(fontName, fontSize);

        ScalableLabelStyle labelStyle = new ScalableLabelStyle(font, Color.g, fontSize);
        ScalableLabel scalableLabel = new ScalableLabel(text, labelStyle);
        scalableLabel.setWrap(wrapped);

        if (!wrapped) {
            // Sizing the label to its own preferred size makes the checks below compare the text's
            // natural extent with the target.
            scalableLabel.setSize(scalableLabel.getPrefWidth(), scalableLabel.getPrefHeight());

            // An exact match on one axis ends the search at once with this size, provided the
            // other axis fits or is unconstrained.
            if ((scalableLabel.getPrefWidth() == labelWidth && (scalableLabel.getPrefHeight() <= labelHeight || labelHeight <= 0)) ||
                    (scalableLabel.getPrefHeight() == labelHeight && (scalableLabel.getPrefWidth() <= labelWidth || labelWidth <= 0))) {
                return Math.min(max, fontSize);
            } else if ((scalableLabel.getPrefWidth() > labelWidth && labelWidth > 0) ||
                    (scalableLabel.getPrefHeight() > labelHeight && labelHeight > 0)) {
                // Overflow on any constrained axis means this size is too big, so the search drops
                // it and every larger size.
                return calculateFontSize(text, min, fontSize - 1, containerSize, scaleRatio, false, assetManager, fontName);
            } else {
                // The text fits with room to spare on every constrained axis, so the search
                // continues among larger sizes.
                return calculateFontSize(text, fontSize + 1, max, containerSize, scaleRatio, false, assetManager, fontName);
            }
        } else {
            // A wrapped label keeps the scaled width and grows taller as lines are added, so only
            // its height decides the fit.
            scalableLabel.setSize(labelWidth, scalableLabel.getPrefHeight());

            // An exact height match returns at once; otherwise the same halving as above applies,
            // by height only.
            if (scalableLabel.getPrefHeight() == labelHeight) {
                return Math.min(max, fontSize);
            } else if (scalableLabel.getPrefHeight() > labelHeight) {
                return calculateFontSize(text, min, fontSize - 1, containerSize, scaleRatio, true, assetManager, fontName);
            } else {
                return calculateFontSize(text, fontSize + 1, max, containerSize, scaleRatio, true, assetManager, fontName);
            }
        }

    }

    /**
     * The defaults leave the container at 0 by 0, which the search rejects, so a container size
     * must be set before calculate. The cap starts at Integer.MAX_VALUE and has no effect until it
     * is set.
     */
    public static class Builder {

        public Size containerSize;
        public float maxFontSize;
        public Size scaleRatio;
        public String text;

        public boolean wrapped;

        public SHRBaseAssetManager assetManager;
        public String fontName;

        public Builder(SHRBaseAssetManager assetManager) {
            this.text = "";
            this.fontName = SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE;
            this.containerSize = new Size(0, 0);
            this.scaleRatio = new Size(1, 1);
            this.maxFontSize = Integer.MAX_VALUE;
            this.wrapped = false;
            this.assetManager = assetManager;
        }

        public float calculate() {
            // MAX_FONT_SIZE is used to set a limit to the number of recursions inside FontSizeUtils#calculateFontSize().
            // It can be increased if necessary.
            int MAX_FONT_SIZE = 200;
            // The search always starts at 1, and its result is 0 when even size 1 overflows.
            float calculatedFontSize = FontSizeUtils.calculateFontSize(text, 1, MAX_FONT_SIZE, containerSize, scaleRatio, wrapped, assetManager, fontName);

            // The cap is applied after the search, e.g. a fitting size of 48 with a cap of 32
            // gives 32.
            calculatedFontSize = Math.min(maxFontSize, calculatedFontSize);

            return calculatedFontSize;
        }

        public FontSizeUtils.Builder containerSize(Size containerSize) {
            this.containerSize = containerSize;
            return this;
        }

        public FontSizeUtils.Builder fontName(String fontName) {
            this.fontName = fontName;
            return this;
        }

        public FontSizeUtils.Builder maxFontSize(float maxFontSize) {
            this.maxFontSize = maxFontSize;
            return this;
        }

        public FontSizeUtils.Builder scaleRatio(Size scaleRatio) {
            this.scaleRatio = scaleRatio;
            return this;
        }

        public FontSizeUtils.Builder text(String text) {
            this.text = text;
            return this;
        }

        public FontSizeUtils.Builder wrapped() {
            this.wrapped = true;
            return this;
        }

        /**
         * Updates the current Size through set instead of replacing it, unlike
         * containerSize(Size).
         */
        public FontSizeUtils.Builder containerSize(float w, float h) {
            this.containerSize.set(w, h);
            return this;
        }

        /**
         * Shortcut for a 0.9 ratio on both axes.
         */
        public FontSizeUtils.Builder scaleRatio() {
            this.scaleRatio = new Size(0.9f, 0.9f);
            return this;
        }

        public FontSizeUtils.Builder wrapped(boolean wrapped) {
            this.wrapped = wrapped;
            return this;
        }

        public FontSizeUtils.Builder scaleRatio(float scaleRatio) {
            this.scaleRatio = new Size(scaleRatio, scaleRatio);
            return this;
        }

        /**
         * Updates the current Size through set instead of replacing it, unlike scaleRatio(Size)
         * and scaleRatio(float).
         */
        public FontSizeUtils.Builder scaleRatio(float w, float h) {
            this.scaleRatio.set(w, h);
            return this;
        }
    }
}
