/*
 * A scene2d widget that draws one grid tile from the game's texture atlas. A cell holding an
 * alphabet letter gets a default tile, a centred letter label and a small value label near the
 * lower right. Any other letter gets a blank tile and no labels. act copies the cell's scale into
 * the labels and recomputes the padding from the width. validate places the labels, and draw sizes
 * the background for the normal or expanded look. hit accepts touches only in the inner area.
 */
package com.quamelio.peak.games.wof.model.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.wof.asset.WOFAssetManager;
import com.quamelio.peak.games.wof.model.letters.WOFAlphabetLetter;
import com.quamelio.peak.games.wof.model.letters.WOFLetter;

/**
 * A cell to display in the grid
 */
public class WOFCell extends Widget {

    /**
     * Holds the batch colour read at the start of each draw.
     */
    Color batchColor;
    Color letterInitColour;
    Color valueInitColour;
    private ScalableLabel letterLabel;
    private ScalableLabel valueLabel;
    /**
     * Width divided by cellPaddingRatio, recomputed in act; it is zero until the first act.
     */
    float cellPaddingPx;
    /**
     * Base label scales captured at creation and multiplied by the cell's scale in act.
     */
    float letterLabelScale;
    float valueLabelScale;
    float smallTextureScale = 1;
    float bigTextureScale = 1.24f;
    /**
     * 1 for the normal tile, 1.24 when the texture is set as expanded.
     */
    float sizeMultiplier = smallTextureScale;
    float cellPaddingRatio = 22f;
    float valuePadding = DPUtil.dp2px(10);
    float valueVPadding = DPUtil.dp2px(5);
    /**
     * The outer eighth on each side ignores touches; for a width of 80, only local x from 10 up to
     * 70 hits.
     */
    int cellTouchRatio = 8;
    boolean expandTexture;
    private WOFLetter letter;
    private TextureRegion backgroundTexture;
    private TextureAtlas atlas;
    private SHRBaseAssetManager assetManager;

    /**
     * Construct a WOF Cell
     * @param l The WOFLetter contained within the cell
     */
    public WOFCell(WOFLetter l, SHRBaseAssetManager assetManager, Color letterInitColour, Color valueInitColour) {
        this.letter = l;
        this.assetManager = assetManager;
        // The atlas must be loaded before initializeGraphics, which looks up tile regions in it.
        this.atlas = assetManager.get("drawable/WOFImages.atlas/pack.atlas", TextureAtlas.class);
        this.letterInitColour = letterInitColour;
        this.valueInitColour = valueInitColour;
        initializeGraphics();
    }

    @Override
    public void validate(){
        super.validate();
        // A centred origin makes the scale and rotation passed in draw pivot about the middle of
        // the cell.
        this.setOrigin(this.getWidth() / 2f, this.getHeight() / 2f);
        if (letterLabel != null) letterLabel.setPosition(getX() + getWidth() / 2f - letterLabel.getPrefWidth() / 2,
                getY() + getHeight() / 2f - letterLabel.getPrefHeight() / 2);

        // Right-aligns the value label with an inset and lifts it above the bottom padding.
        if (valueLabel != null) valueLabel.setPosition(getX() + getWidth() - valueLabel.getWidth() - valuePadding * DPUtil.screenScale(),
                getY() + cellPaddingPx / 2 + valueVPadding * DPUtil.screenScale());
    }

    /**
     * Set the texture and create associated classes (label, AlphabetLetter objects, etc...)
     */
    public void initializeGraphics() {
        // Only alphabet letters have a character and a value to show.
        if (this.letter instanceof WOFAlphabetLetter) {
            // Resets to the non-expanded default tile, so setLetter also clears any expanded
            // state.
            setBackgroundTexture(atlas.findRegion("WOFTileDefault"), false);

            BitmapFont montserrat = assetManager.getFont(WOFAssetManager.WOF_MONTSERRAT_BOLD, 32 * DPUtil.screenScale());
            letterLabel = new ScalableLabel(String.valueOf(((WOFAlphabetLetter) this.letter).getLetter()),
                    new ScalableLabelStyle(montserrat, Color.WHITE, DPUtil.screenScale() * 32));
            letterLabel.setOrigin(letterLabel.getPrefWidth() / 2, letterLabel.getPrefHeight() / 2);
            letterLabel.setColor(letterInitColour);
            letterLabelScale = letterLabel.getScaleX();

            // Set letter value
            BitmapFont montserratReg = assetManager.getFont(WOFAssetManager.WOF_MONTSERRAT_REGULAR, 12 * DPUtil.screenScale());
            valueLabel = new ScalableLabel(String.valueOf(((WOFAlphabetLetter) this.letter).getValue()),
                    new ScalableLabelStyle(montserratReg, Color.WHITE, DPUtil.screenScale() * 12));
            valueLabel.setOrigin(valueLabel.getPrefWidth() / 2, valueLabel.getPrefHeight() / 2);
            valueLabel.setColor(valueInitColour);
            valueLabelScale = valueLabel.getScaleX();

        } else {
            setBackgroundTexture(atlas.findRegion("WOFTileBlank"), false);
            // Remove the letter label and value if we have a blank cell
            letterLabel = valueLabel = null;
        }
    }



    @Override
    public void act(float delta) {
        super.act(delta);

        // For example, a cell scaled 1.1 with a base label scale of 1 gives labels scaled 1.1.
        if(letterLabel != null) letterLabel.setScale(getScaleX() * letterLabelScale);
        if(valueLabel != null) valueLabel.setScale(getScaleX() * valueLabelScale);

        cellPaddingPx = getWidth() / cellPaddingRatio;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The cell's own alpha is multiplied into the parent alpha for the whole tile.
        super.draw(batch, parentAlpha * getColor().a);
        batchColor = batch.getColor();

        /**
         * Draw the cell background
         * The computations below are offsets to accommodate for tile size changes (selecting/deselecting)
         */
        float xOffset;
        float yOffset;

        // For a width of 100 the padding is about 4.55. Expanded gives x minus 9.68 and a drawn
        // width near 119.45. Normal gives x plus 2.27 and a width of 95.45, which centres the tile
        // within the padding.
        if (expandTexture) {
            xOffset = getX() - (getWidth() - getWidth()/sizeMultiplier)/2;
            yOffset = getY() - (getHeight() - getHeight()/sizeMultiplier)/2;
        } else {
            xOffset = getX() + cellPaddingPx / 2;
            yOffset = getY() + cellPaddingPx / 2;
        }

        // Draw background
        batch.setColor(batchColor.r, batchColor.g, batchColor.b, parentAlpha * getColor().a);
        // Origin, scale and rotation are passed so actor transforms also apply to the background.
        batch.draw(backgroundTexture, xOffset, yOffset, getOriginX(), getOriginY(), getWidth() * sizeMultiplier - cellPaddingPx, getHeight() * sizeMultiplier - cellPaddingPx,
                getScaleX(), getScaleY(), getRotation());

        // Draw letter label and value, if it exists.
        if (letterLabel != null) letterLabel.draw(batch, parentAlpha * getColor().a);
        if (valueLabel != null) valueLabel.draw(batch, parentAlpha * getColor().a);
    }

    /**
     * x and y are in the cell's local coordinates.
     */
    @Override
    public Actor hit(float x, float y, boolean b) {
        // Only the inner area of the cell counts as a hit
        if (x < getWidth() / cellTouchRatio || x >= getWidth() - getWidth()/cellTouchRatio || y < getHeight() / cellTouchRatio || y >= getHeight() - getHeight() / cellTouchRatio) {
            return null;
        } else {
            return this;
        }
    }

    public WOFLetter getLetter() {
        return letter;
    }

    /**
     * Rebuilds the labels, so colours set earlier revert to the initial colours.
     */
    public void setLetter(WOFLetter letter) {
        this.letter = letter;
        initializeGraphics();
    }

    public void setBackgroundTexture(TextureRegion backgroundTexture, boolean expandTexture) {
        this.expandTexture = expandTexture;
        sizeMultiplier = expandTexture ? bigTextureScale : smallTextureScale;
        this.backgroundTexture = backgroundTexture;
    }

    /**
     * Call only on cells holding an alphabet letter; on blank cells letterLabel is null.
     */
    public void setLetterLabelColour(Color c) {
        letterLabel.setColor(c);
    }

    /**
     * Same precondition as the letter colour setter, for the value label.
     */
    public void setValueLabelColour(Color c) {
        valueLabel.setColor(c);
    }

    public float getCellPaddingRatio() {
        return cellPaddingRatio;
    }
}
