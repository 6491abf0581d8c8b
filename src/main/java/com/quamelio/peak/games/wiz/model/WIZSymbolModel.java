package com.quamelio.peak.games.wiz.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Symbol model is used to manage and add symbol objects for the WIZ game.
 */
public class WIZSymbolModel {

    private String textureName; // Name of the texture that is required for the symbol
    /**
     * This is kept apart from textureName, and setting one does not update the other.
     */
    private TextureRegion textureRegion; // Texture region of the symbol
    private Color color; // Color of the symbol
    /**
     * This is set on its own and is not derived from color. WIZAnalytics fills it with a text tint
     * while leaving color unset on its copies.
     */
    private String rgbValues; // RGB color values for the symbol in string format
    /**
     * The value is stored as given, with no normalizing to a range.
     */
    private float rotation; // Rotation of the texture region to be added

    /**
     * Returns the texture name for the symbol model
     *
     * @return String
     */
    public String getTextureName() {
        return textureName;
    }

    /**
     * Set's the texture name for the symbol model
     *
     * @param textureName {@link String} value of the texture name for the symbol model
     */
    public void setTextureName(String textureName) {
        this.textureName = textureName;
    }

    /**
     * Returns the {@link TextureRegion} for the symbol model in the form {@link TextureRegion}
     *
     * @return {@link TextureRegion} for the symbol model
     */
    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    /**
     * Set's the texture region for the symbol model
     *
     * @param textureRegion Sets the texture region for the symbol model which is required. {@link TextureRegion} is required.
     */
    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    /**
     * Returns the color associated with the symbol model as a {@link Color} object
     *
     * @return {@link Color} object
     */
    public Color getColor() {
        return color;
    }

    /**
     * Set's the color associated with symbol model in the form of a {@link Color} object
     *
     * @param color {@link Color} value which is to be associated with the symbol model
     */
    public void setColor(Color color) {
        // The reference is stored, not copied, so changing the Color object later also changes
        // this symbol's color.
        this.color = color;
    }

    /**
     * Returns the RGB values which are associated with the symbol model in String format
     *
     * @return String RGB value of the color
     */
    public String getRgbValues() {
        return rgbValues;
    }

    /**
     * Sets the RGB value to be associated with the symbol model in String format
     *
     * @param rgbValues {@link String} format value of the RGB value which is associated with the symbol model
     */
    public void setRgbValues(String rgbValues) {
        this.rgbValues = rgbValues;
    }

    /**
     * Returns the rotation in degrees of the texture region which is needed for the symbol model
     *
     * @return float type rotation
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * Sets the rotation amount to be added to the texture region associated with the symbol
     *
     * @param rotation float value
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
