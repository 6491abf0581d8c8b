/*
 * Flags that can be set on a game; ALL_ATTRIBUTES holds every constant, built once from
 * EnumSet.allOf when the enum class is initialised.
 */
package com.quamelio.peak.common.games.model.game.attribute;

import java.util.EnumSet;

/**
 * Possible attributes assignable to a game.
 *
 */
public enum SHRGameAttribute {
    WORD_GAME,
    PRO_ONLY,
    NEW_GAME,
    DEV,
    HTML_TUTORIAL,
    NO_SCORES,
    SEASONAL,
    NO_TUTORIAL,
    MANAGES_OWN_DIFFICULTY,
    LOTTIE_TUTORIAL,
    EXCLUDE_FROM_WORKOUT,
    ALWAYS_REPLAYABLE,
    ALWAYS_UNLOCKED;
    public static final EnumSet<SHRGameAttribute> ALL_ATTRIBUTES = EnumSet
            .allOf(SHRGameAttribute.class);
}
