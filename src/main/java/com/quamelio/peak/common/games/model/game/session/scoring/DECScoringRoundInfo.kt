/*
 * Holds the points for one difficulty step, read from a property-list dictionary.
 */
package com.quamelio.peak.common.games.model.game.session.scoring

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary

internal class DECScoringRoundInfo(params: NSDictionary) {
    /**
     * Any key that is missing or unreadable defaults to 0.
     */
    internal val correct: Int = SHRPropertyListParser.intFromDictionary(params, CORRECT_KEY) ?: 0
    internal val incorrect: Int = SHRPropertyListParser.intFromDictionary(params, INCORRECT_KEY) ?: 0
    internal val bonus: Int = SHRPropertyListParser.intFromDictionary(params, BONUS_KEY) ?: 0

    companion object {
        private const val CORRECT_KEY = "correct"
        private const val INCORRECT_KEY = "incorrect"
        private const val BONUS_KEY = "bonus"
    }

}
