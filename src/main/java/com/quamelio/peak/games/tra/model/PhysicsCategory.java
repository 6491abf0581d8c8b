/*
 * Collision categories as single-bit short masks, so that they can be combined. getById finds a
 * category by exact mask and returns null otherwise.
 */
package com.quamelio.peak.games.tra.model;

public enum PhysicsCategory {
    Bumper ((short) (0x1 << 0)),
    Ball ((short) (0x1 << 1));

    public short id;

    PhysicsCategory(short id) {
        this.id = id;
    }

    public static PhysicsCategory getById (short id) {
        for (PhysicsCategory category : PhysicsCategory.values()) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }
}
