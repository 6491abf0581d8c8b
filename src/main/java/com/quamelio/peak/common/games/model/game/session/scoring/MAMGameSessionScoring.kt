package com.quamelio.peak.common.games.model.game.session.scoring

import android.content.Context
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound
import com.dd.plist.NSDictionary

/**
 * @file MAMGameSessionScoring.kt
 * @brief Scoring rules for MAM game sessions.
 */
class MAMGameSessionScoring : SHRGameSessionScoringCustom() {

    //scoring session parameters
    private lateinit var scoringParams: MAMScoringParams

    /**
     * Used to track the hit multiplier
     */
    private var currentMultiplier: Int = 0

    /**
     * Used to track the streak
     */
    private var matchStreak: Int = 0

    /**
     * Used to track turn streak
     */
    private var turnStreak: Int = 0
    /**
     * Counts failed rounds for the whole session. It is never reset, and each one lowers the bonus
     * by one base score.
     */
    private var wrongTurns: Int = 0


    /**
     * Returns the game's current difficulty from within the game session.
     *
     * @return the game session's current difficulty
     */
    private val currentDifficulty: Int
        get() = gameSession.initialDifficulty

    init {
        // The multiplier must start at 1, not 0, because it scales every point scored.
        currentMultiplier = 1
    }


    /**
     * Parses the game session scoring parameters (see section "Specification of game sessions" in SHRGameSession.plist) into the actual scoring object instance.
     *
     * @param params an [NSDictionary] containing the scoring parameters (see section "Specification of game sessions" in SHRGameSession.plist)
     */
    override fun parseParameters(params: NSDictionary?) {
        // With null params, scoringParams stays unset, and any later scoring call throws.
        if (params != null) {
            scoringParams = MAMScoringParams(params)
        }
    }

    override fun didFinishRound(context: Context, round: SHRGameSessionRound?, success: Boolean, customData: SHRGameSessionCustomData?) {

        var customScore = customData?.customScore ?: 0

        if (success) {
            val stat = customData?.stat ?: 0
            // Each unit of stat counts as one match. With streakUp 3, matchStreak runs 1,2,3,1,2,3
            // and the multiplier rises on every 3 until maxMultiplier.
            for (i in 0 until stat) {
                matchStreak++
                if (matchStreak == scoringParams.streakUp) {
                    if (currentMultiplier < scoringParams.maxMultiplier) {
                        currentMultiplier++
                    }
                } else if (matchStreak == scoringParams.streakUp + 1) {
                    matchStreak = 1
                }
                // The multiplier has already been raised for this match, so the third match in the
                // example scores at the new value.
                customScore += currentMultiplier * scoringParams.baseScore[currentDifficulty]
            }
            turnStreak++
        } else {
            // A failed round resets the multiplier and both streaks together.
            currentMultiplier = 1
            matchStreak = 0
            turnStreak = 0
            wrongTurns++
        }
        // A null round is allowed. The streak and multiplier state still change.
        round?.multiplier = currentMultiplier
        round?.points = customScore
        round?.streak = matchStreak
    }

    override fun currentBonus(): Int {
        // Example: bonus 100, decrease 2 per second, 7.5 s elapsed gives ceil(15) = 15. Base 10
        // with 2 wrong turns gives 20. So 100 - 15 - 20 = 65, never below 0.
        return Math.max(0, (maxBonus() - Math.ceil((scoringParams.bonusScoreDecreasePerSecond[currentDifficulty] * (gameSession.timeElapsed().toFloat() / 1000)).toDouble()).toFloat() - (scoringParams.baseScore[currentDifficulty] * wrongTurns).toFloat()).toInt())
    }

    override fun maxBonus(): Int {
        return scoringParams.bonusScore[currentDifficulty]
    }

    override fun currentStreak(): Int {
        return turnStreak
    }

    override fun maxStreak(): Int {
        return scoringParams.streakUp
    }

    override fun shouldDisplayStreak(): Boolean {
        return true
    }
}
