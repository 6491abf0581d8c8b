/*
 * Scores rounds from parameters parsed out of a property-list dictionary. During a round, a
 * completed code earns the correct points times a time-based multiplier, and an invalid touch
 * subtracts points without pushing the round total below zero. When a round finishes, the
 * configured success rate moves the session difficulty up or down by one.
 */
package com.quamelio.peak.common.games.model.game.session.scoring

import android.content.Context
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound
import com.dd.plist.NSDictionary
import kotlin.math.abs

class DECGameSessionScoring : SHRGameSessionScoringCustom() {

    private var params: DECScoringParams? = null
    private var bonus = 0

    /**
     * A null dictionary leaves params null, so mid-round scoring returns 0 and difficulty never
     * changes.
     */
    override fun parseParameters(data: NSDictionary?) {
        data?.let {
            this.params = DECScoringParams(it)
        }
    }

    override fun addMidRoundPointsToRound(
        round: SHRGameSessionRound?,
        customData: Map<String, Any?>?
    ): Int {
        round ?: return 0
        // The round's difficulty is used as an index into the score list. An out-of-range index
        // gives null, and the method then returns 0.
        val roundParam = params?.score?.getOrNull(round.difficulty)
        val identifierValue = customData?.get(USER_INTERACTION_KEY) as? DECScoringUserInteraction.Identifier
        val time = customData?.get(TIME_KEY) as? Long

        if (identifierValue == null || roundParam == null) {
            return 0
        }

        val interaction = DECScoringUserInteraction(identifierValue, time)
        val pointsEarned = when (interaction.identifier) {
            DECScoringUserInteraction.Identifier.CODE_COMPLETE -> {
                // Code completed
                //Add a multiplier
                val multiplier =
                    params?.multiplier(interaction.time ?: -1L) ?: 1.0f
                roundParam.correct.times(multiplier)
            }
            DECScoringUserInteraction.Identifier.INVALID_TOUCH -> {
                // Invalid touch
                if (round.midPoints < abs(roundParam.incorrect)) {
                    -round.midPoints //Make sure its no less than 0
                } else {
                    roundParam.incorrect
                }
            }
        }
        // The value is truncated: 10 correct points times 1.25 gives 12.
        return pointsEarned.toInt()
    }

    override fun didFinishRound(
        context: Context,
        round: SHRGameSessionRound?,
        success: Boolean,
        customData: SHRGameSessionCustomData?
    ) {
        super.didFinishRound(context, round, success, customData)
        val roundPosition = round?.difficulty ?: 0
        val successRate = params?.successRate?.getOrNull(roundPosition)
        if (successRate != null && customData != null) {
            // A score exactly equal to either bound leaves the difficulty unchanged.
            if (customData.customScore < successRate.down) {
                gameSession.difficultyDown(1)
            } else if (customData.customScore > successRate.up) {
                gameSession.difficultyUp(context, 1)
            }
        }
    }

    override fun finalBonus(): Int {
        return bonus
    }

    /**
     * DECScoringParams reads the dictionary through these keys, and the customData map uses
     * USER_INTERACTION_KEY and TIME_KEY.
     */
    companion object {
        const val SCORES_KEY = "score"
        const val USER_INTERACTION_KEY = "user_interaction"
        const val TIME_KEY = "time"
        const val SUCCESS_RATE_KEY = "success_rate"
        const val MULTIPLIERS_KEY = "multipliers"
    }

}
