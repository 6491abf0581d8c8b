package com.quamelio.peak.common.games.model.game.session.scoring

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary

/**
 * @file MAMScoringParams.kt
 * @brief All the rules defining the scoring system for a MAM game session.
 */
internal class MAMScoringParams
/**
 * Constructor for the Scoring System
 *
 * @param params A dictionary containing the scoring parameters
 */
(params: NSDictionary) {

    // Each list is indexed by difficulty, so it needs an entry for every difficulty a session can
    // start at.
    val baseScore: List<Int>
    val bonusScore: List<Int>
    val bonusScoreDecreasePerSecond: List<Int>
    val maxMultiplier: Int
    val streakUp: Int

    init {
        // map builds a new List<Int> from the parsed boxed list.
        this.baseScore = SHRPropertyListParser.listOfTypeFromDictionary(params, BASE_SCORE_KEY, Int::class.javaObjectType).map { it }
        this.bonusScore = SHRPropertyListParser.listOfTypeFromDictionary(params, BONUS_SCORE_KEY, Int::class.javaObjectType).map { it }
        this.bonusScoreDecreasePerSecond = SHRPropertyListParser.listOfTypeFromDictionary(params, BONUS_SCORE_DECREASE_PER_SECOND_KEY, Int::class.javaObjectType).map { it }
        this.maxMultiplier = SHRPropertyListParser.intFromDictionary(params, MAX_MULTIPLIER_KEY)
        // Matches needed for each multiplier step. It is also reported as the maximum streak.
        this.streakUp = SHRPropertyListParser.intFromDictionary(params, STREAK_UP_KEY)
    }

    companion object {
        //Keys for the different parameters for the scoring system {{
        private val BASE_SCORE_KEY = "baseScore"
        private val BONUS_SCORE_KEY = "bonusScore"
        private val BONUS_SCORE_DECREASE_PER_SECOND_KEY = "bonusScoreDecreasePerSecond"
        private val MAX_MULTIPLIER_KEY = "maxMultiplier"
        private val STREAK_UP_KEY = "streakUp"
        //}}
    }

}
