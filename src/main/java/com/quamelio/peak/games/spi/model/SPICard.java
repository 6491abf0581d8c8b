/*
 * Holds one card's six attribute IDs, each drawn once at construction from the given SPIRatio. The
 * card keeps that ratio so that later cards can be drawn from the same configuration.
 */
package com.quamelio.peak.games.spi.model;

public class SPICard {
    public SPIRatio ratios;

    public int shapeID;
    public int colourID;
    public int quantityID;
    public int rotationID; // direction
    public int speedID;
    public int sizeID;

    public SPICard(SPIRatio ratio) {
        this.ratios = ratio;
        this.shapeID = ratio.getNewShape();
        this.colourID = ratio.getNewColour();
        this.quantityID = ratio.getNewQuantity();
        this.rotationID = ratio.getNewRotation();
        this.speedID = ratio.getNewSpeed();
        this.sizeID = ratio.getNewSize();
    }
}
