package com.quamelio.peak.common.games.model.game.session.scoring

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary

/**
 * @file DECScoringSuccessRate.kt
 * @brief Success rate thresholds for DEC scoring.
 */
internal class DECScoringSuccessRate
/**
 * Constructor of the class with two parameters
 *
 * @param params The success rate parameters
 */
(params: NSDictionary) {
    // Both thresholds are fixed at construction, read from the "success_up" and "success_down"
    // keys of the given dictionary.
    internal val up: Int
    internal val down: Int

    /**
     * Reads the success up and success down thresholds from the dictionary.
     */
    init {
        this.up = SHRPropertyListParser.intFromDictionary(params, UP_KEY)
        this.down = SHRPropertyListParser.intFromDictionary(params, DOWN_KEY)
    }

    companion object {

        private val UP_KEY = "success_up"
        private val DOWN_KEY = "success_down"
    }
}
