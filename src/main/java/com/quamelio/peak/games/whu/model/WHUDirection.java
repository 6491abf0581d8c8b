/*
 * Eight selection directions with integer ids, where ids 4 to 7 reverse ids 0 to 3 in the same
 * order, so id % 4 gives the axis and id >= 4 marks a reversed direction.
 */
package com.quamelio.peak.games.whu.model;

public enum WHUDirection {

    LEFT_TO_RIGHT(0),
    TOP_TO_BOTTOM(1),
    TOP_LEFT_TO_BOTTOM_RIGHT(2),
    BOTTOM_LEFT_TO_TOP_RIGHT(3),
    RIGHT_TO_LEFT(4),
    BOTTOM_TO_TOP(5),
    BOTTOM_RIGHT_TO_TOP_LEFT(6),
    TOP_RIGHT_TO_BOTTOM_LEFT(7);

    public int id;

    WHUDirection(int id) {
        this.id = id;
    }

    public static WHUDirection getById(int id) {
        for (WHUDirection d : WHUDirection.values()) {
            if (d.id == id) {
                return d;
            }
        }
        // Unknown ids yield null.
        return null;
    }

    public boolean isBackwards() {
        return id >= 4;
    }

    public boolean isHorizontal() {
        return id % 4 == 0;
    }

    public boolean isVertical() {
        return id % 4 == 1;
    }

    public boolean isMainDiagonal() {
        return id % 4 == 2;
    }

    public boolean isMinorDiagonal() {
        return id % 4 == 3;
    }

    @Override
    public String toString() {
        // Lower-case name, such as top_to_bottom, used as the direction value in analytics
        // records.
        return this.name().toLowerCase();
    }
}
