package com.quamelio.peak.common.games.model.game.session.scoring

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary

/**
 * Model of difficulty parameters.
 */
internal class MOVSessionScoringParams
/**
 * Constructor
 *
 * @param data Parameters values
 */
(data: NSDictionary) {

    /**
     * Parameter: Score values per difficulty
     */
    val score: List<Int>
    /**
     * Parameter: Success rates per difficulty
     */
    val successRate: List<Map<String, Int>>

    init {
        this.score = SHRPropertyListParser.listOfTypeFromDictionary(data, MOVGameSessionScoring.MOV_SCORE_KEY, Int::class.javaObjectType)
        // The !! makes a missing success_rate list throw at construction. Each entry keeps only
        // its success_up and success_down values.
        this.successRate = SHRPropertyListParser.listOfTypeFromDictionary(data, MOVGameSessionScoring.MOV_SUCCESS_RATE_KEY, NSDictionary::class.java)!!.map { nsDictionary ->
            mapOf(
                    MOVGameSessionScoring.MOV_SUCCESS_UP_KEY to SHRPropertyListParser.intFromDictionary(nsDictionary, MOVGameSessionScoring.MOV_SUCCESS_UP_KEY),
                    MOVGameSessionScoring.MOV_SUCCESS_DOWN_KEY to SHRPropertyListParser.intFromDictionary(nsDictionary, MOVGameSessionScoring.MOV_SUCCESS_DOWN_KEY)
            )
        }
    }

    /**
     * Score accessor
     *
     * @param difficulty Index of the difficulty, from 0
     *
     * @return Individual score value, or 0 if there is none for the difficulty
     */
    fun score(difficulty: Int): Int {
        // Only the upper bound falls back to 0, so difficulty must not be negative.
        return if (difficulty < score.size) {
            score[difficulty]
        } else 0

    }

    /**
     * Success Up accessor
     *
     * @param difficulty Difficulty, from 0
     *
     * @return Score above which the difficulty goes up, or 0 if there is none
     */
    fun successUp(difficulty: Int): Int {
        return if (difficulty < successRate.size) {
            // Example: with [{success_up 80, success_down 40}], difficulty 0 gives 80, and
            // difficulty 3 gives 0.
            successRate[difficulty][MOVGameSessionScoring.MOV_SUCCESS_UP_KEY] ?: 0
        } else 0
    }

    /**
     * Success Down accessor
     *
     * @param difficulty Difficulty, from 0
     *
     * @return Score below which the difficulty goes down, or 0 if there is none
     */
    fun successDown(difficulty: Int): Int {
        return if (difficulty < successRate.size) {
            successRate[difficulty][MOVGameSessionScoring.MOV_SUCCESS_DOWN_KEY] ?: 0
        } else 0
    }
}
