package com.quamelio.peak.games.rus.model;

/**
 * A card of the sequence, known by its type (the picture it shows); two cards match when their
 * types are equal.
 */
public class RUSCard {

    private final int typeID;

    public RUSCard(int typeID) {
        this.typeID = typeID;
    }

    public int getTypeID() {
        return typeID;
    }
}
