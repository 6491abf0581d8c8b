/*
 * Runs the game rules for one round: it stores the round's problem, builds codes and a timed value
 * sequence, logs shown values and touches with timestamps, and turns touches into completed codes,
 * missed codes and mid-round points. Most methods get their data from a DECRoundInfo, which
 * bundles the problem, the DECLog and the optional timer. Touch handling compares complete codes
 * in the log before and after the latest entry. Scoring goes through addMidPointsToRound with a
 * small map built from a DECScoringUserInteraction.
 */
package com.quamelio.peak.games.dec.manager

import com.quamelio.peak.common.games.model.game.manager.SHRGameManager
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.model.game.session.scoring.DECScoringUserInteraction
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.games.dec.log.DECLog
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECCodeGenerator
import com.quamelio.peak.games.dec.model.DECCompleteCode
import com.quamelio.peak.games.dec.model.DECProblem
import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.model.DECSequence
import com.quamelio.peak.games.dec.model.DECSequenceGenerator
import com.quamelio.peak.games.dec.model.firstSequenceItemDelay
import com.quamelio.peak.games.dec.util.DECTimer
import com.quamelio.peak.games.dec.view.DECGameNode
import kotlin.math.roundToInt

class DECGameManager(gameNode: DECGameNode) : SHRGameManager<DECGameNode>(gameNode), IDECGameManager {

    companion object {
        private const val TAG = "DECGameManager"
    }

    /**
     * Stays null until startRound runs, and can only be set from inside this class.
     */
    var problem: DECProblem? = null
        private set

    /**
     * The cast fails with a ClassCastException if the problem is not a DECProblem.
     */
    fun startRound(problem: SHRGameProblem) {
        this.problem = problem as DECProblem
        PeakLog.debug(TAG, message = "Starting round with problem: $problem")
    }

    override fun generateCodes(problem: DECProblem): List<DECCode> {
        return DECCodeGenerator.generateCodes(problem)
    }

    /**
     * For example, with sequenceItemDuration 1000, a total duration of 60000, a first-item delay
     * of 2 and a delay of 500, the count is (60000 − 2500) / 1350 = 42.6, which rounds to 43
     * values.
     */
    override fun generateSequence(codes: List<DECCode>, problem: DECProblem, delay: Long): DECSequence {
        // Each sequence item lasts its display duration plus a 350 ms gap
        val sequenceItemMaxDuration = problem.sequenceItemDuration + 350f
        // The first item delay is given in seconds
        val nbOfValues = ((problem.totalDuration - (firstSequenceItemDelay(problem.nbOfCodes) * 1000f + delay)) / sequenceItemMaxDuration).roundToInt()

        return DECSequenceGenerator.generateSequence(codes, problem.spacingSize, nbOfValues)
    }

    /**
     * The timer interval is the problem's sequenceItemDuration converted with toLong, without the
     * 350 ms gap used in generateSequence.
     */
    override fun configureSequenceTimer(roundInfo: DECRoundInfo, action: () -> Unit): DECTimer {
        return DECTimer(roundInfo.problem.sequenceItemDuration.toLong(), action)
    }

    /**
     * Stamps the value with timeSinceGameStarted and returns the DECLog that the log call yields,
     * not the one passed in.
     */
    override fun logValueDisplayed(value: Int, log: DECLog): DECLog {
        return log.logValueDisplayed(value, timeSinceGameStarted())
    }

    override fun logUserTouch(log: DECLog): DECLog {
        return log.logUserTouch(timeSinceGameStarted())
    }

    /**
     * A code counts as new when it is complete on the full log but not on log.dropLast(). Only the
     * first new code is returned, and the result is null if the last entry completed nothing.
     */
    override fun processUserTouch(info: DECRoundInfo): DECCompleteCode? {
        PeakLog.debug(TAG, message = "Processing user touch")
        val validationThreshold = info.problem.validationThreshold()
        val oldCompleteCodes = info.log.dropLast().completeCodes(validationThreshold)
        val newCompleteCodes = info.log.completeCodes(validationThreshold)

        return newCompleteCodes.filter { !oldCompleteCodes.contains(it) }.firstOrNull()
    }

    override fun addPointsForCompletedCode(roundIndex: Int, completedCode: DECCompleteCode) {
        val userInteraction = DECScoringUserInteraction(DECScoringUserInteraction.Identifier.CODE_COMPLETE, completedCode.delay)
        addMidPointsToRound(roundIndex, userInteraction.toMap())
    }

    override fun addPointsForInvalidTouch(roundIndex: Int) {
        val userInteraction = DECScoringUserInteraction(DECScoringUserInteraction.Identifier.INVALID_TOUCH)
        addMidPointsToRound(roundIndex, userInteraction.toMap())
    }

    /**
     * Looks only at the last three displayed values. It returns the last code found there when
     * fewer of them are complete than found, and null when none are found or all are complete.
     */
    override fun evaluateMissedCode(info: DECRoundInfo): DECCode? {
        val latestValues = info.log.takeLastValuesDisplayed(3)
        val allCodes = latestValues.allCodes()
        val allCompleteCodes = latestValues.completeCodes(info.problem.validationThreshold())

        return if (allCodes.isNotEmpty() && allCompleteCodes.size < allCodes.size) {
            allCodes.lastOrNull()
        } else null
    }

    /**
     * Does nothing when the round has no timer.
     */
    override fun cleanupRound(info: DECRoundInfo) {
        info.timer?.cancel()
    }

    /**
     * listOfNotNull drops the time pair when time is null, so an invalid touch maps to just
     * "user_interaction".
     */
    private fun DECScoringUserInteraction.toMap(): Map<String, Any> {
        return listOfNotNull("user_interaction" to identifier, time?.let { "time" to it }).toMap()
    }

}
