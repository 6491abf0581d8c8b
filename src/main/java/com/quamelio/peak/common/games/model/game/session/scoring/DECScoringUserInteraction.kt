package com.quamelio.peak.common.games.model.game.session.scoring

/**
 * @file DECScoringUserInteraction.kt
 * @brief A user interaction registered during scoring.
 */
data class DECScoringUserInteraction
/**
 * Constructor
 *
 * @param identifier User Interaction identifier
 * @param time       Time the user interaction is registered to
 */
(val identifier: Identifier, val time: Long? = null) {

    /**
     * Enum representing the type of User interaction with the game
     */
    enum class Identifier {
        /**
         * Each interaction has one of these kinds and an optional time. A null time means none was
         * given.
         */
        CODE_COMPLETE,
        INVALID_TOUCH
    }
}
