/*
 * Four movement directions on the grid, each paired with a fixed numeric code from 0 to 3.
 */
package com.quamelio.peak.games.bou.model;

public enum BOUMovementDirection {
    Up(0), Down(1), Left(2), Right(3);

    private final int direction;

    BOUMovementDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return this.direction;
    }

}
