package com.quamelio.peak.common.games.model.game.session.scoring

import android.content.Context
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound
import com.dd.plist.NSDictionary

/**
 * Object reponsible for maintaining the scoring rules, system and conditions
 * of MOV game sessions.
 */
class MOVGameSessionScoring : SHRGameSessionScoringCustom() {

    /**
     * Stays unset if parseParameters gets null, and later scoring calls then throw.
     */
    private lateinit var params: MOVSessionScoringParams

    /**
     * Parses the game session scoring parameters (see section "Specification of game sessions" in SHRGameSession.plist) into the actual scoring object instance.
     *
     * @param data an [NSDictionary] containing the scoring parameters (see section "Specification of game sessions" in SHRGameSession.plist)
     */
    override fun parseParameters(data: NSDictionary?) {
        if (data != null) {
            params = MOVSessionScoringParams(data)
        }
    }

    //Scoring System Methods Implementations

    /**
     * Lowers or raises the session difficulty depending on the round's custom score
     * compared to the success thresholds of the round's difficulty.
     *
     * @param context    Context used when raising the difficulty
     * @param round      Finished round
     * @param success    Whether the round was successful
     * @param customData Custom data of the finished round
     */
    override fun didFinishRound(context: Context, round: SHRGameSessionRound?, success: Boolean, customData: SHRGameSessionCustomData?) {

        // Only round-type stats change difficulty. A null round, null data or any other stat type
        // leaves it as is.
        if (customData != null && round != null && customData.statType === SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound) {
            val customScore = customData.customScore
            val difficulty = round.difficulty

            // A score strictly below success_down lowers the difficulty by one, and strictly above
            // success_up raises it by one. Equal or in-between scores change nothing. Missing
            // thresholds read as 0.
            when {
                customScore < params.successDown(difficulty) -> gameSession?.difficultyDown(1)
                customScore > params.successUp(difficulty) -> gameSession?.difficultyUp(context, 1)
            }
        }
    }

    /**
     * Configures and adds custom scores points.
     *
     * @param round      Current round, set to ignore.
     * @param customData Custom scores modification values.
     *
     * @return Modification of custom scores value
     */
    override fun addMidRoundPointsToRound(round: SHRGameSessionRound?, customData: Map<String, Any>?): Int {

        if (customData != null) {
            MOVScoringData.init(customData)?.let { data ->
                val score = params.score[data.difficulty]
                // Example: count 3 at a score of 20 adds 60 points.
                return data.count * score
            }
        }

        // Null data, or data that MOVScoringData.init rejects, adds no points.
        return 0
    }

    companion object {

        /**
         * These keys are shared with MOVSessionScoringParams when it parses the parameters.
         */
        const val MOV_SUCCESS_RATE_KEY = "success_rate"
        const val MOV_SUCCESS_UP_KEY = "success_up"
        const val MOV_SUCCESS_DOWN_KEY = "success_down"
        const val MOV_SCORE_KEY = "score"
        const val TAG = "MOVGameSessionScoring"
    }
}
