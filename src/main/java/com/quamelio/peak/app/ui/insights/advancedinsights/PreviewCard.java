/*
 * Describes a preview card by the resource ids of its layout, image and text, with a getter and
 * setter for each.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights;

public class PreviewCard {

    private int layoutResId;
    private int imageResId;
    private int textResId;

    /**
     * Arguments are taken in the order layout, text, image, which differs from the field order, so
     * callers must pass the text id before the image id.
     */
    public PreviewCard(int layoutResId, int textResId, int imageResId) {
        this.layoutResId = layoutResId;
        this.imageResId = imageResId;
        this.textResId = textResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
