package com.quamelio.peak.games.rbp.model;

/**
 * A card of the sequence, known by its type (the picture it shows); two cards match when their
 * types are equal.
 */
public class RBPCard {

    private final int typeID;

    public RBPCard(int typeID) {
        this.typeID = typeID;
    }

    public int getTypeID() {
        return typeID;
    }
}
