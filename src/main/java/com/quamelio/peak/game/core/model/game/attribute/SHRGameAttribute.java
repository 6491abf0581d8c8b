/*
 * Flags a game can carry, with ALL_ATTRIBUTES holding every value as an EnumSet.
 */
package com.quamelio.peak.game.core.model.game.attribute;

import java.util.EnumSet;

public enum SHRGameAttribute {
    WORD_GAME,
    PRO_ONLY,
    NEW_GAME,
    DEV,
    HTML_TUTORIAL,
    NO_SCORES;

    public static final EnumSet<SHRGameAttribute> ALL_ATTRIBUTES = EnumSet.allOf(SHRGameAttribute.class);
}
