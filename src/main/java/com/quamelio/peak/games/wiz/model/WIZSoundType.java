/*
 * Names the game's three sound kinds, each tied to a fixed integer value.
 */
package com.quamelio.peak.games.wiz.model;

/**
 * Enum of sound types used throughout the game.
 */
public enum WIZSoundType {

    WIZSoundTypeAttack(0),
    WIZSoundTypeSpellHit(1),
    WIZSoundTypeSpellMove(2);

    public final int value;

    WIZSoundType(int integerValue) {
        value = integerValue;
    }

    /**
     * Returns the first constant whose value equals this one's. Since the values are distinct,
     * that is this constant itself.
     */
    public WIZSoundType getWIZSoundType() {
        for (WIZSoundType _value : WIZSoundType.values()) {
            if (_value.value == this.value) {
                return _value;
            }
        }
        return WIZSoundTypeAttack;
    }
}
