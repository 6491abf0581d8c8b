package com.quamelio.peak.games.dec.manager

import com.quamelio.peak.games.dec.log.DECLog
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECCompleteCode
import com.quamelio.peak.games.dec.model.DECProblem
import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.model.DECSequence
import com.quamelio.peak.games.dec.util.DECTimer

/**
 * A round runs generateCodes, then generateSequence, then configureSequenceTimer. The log methods
 * return a DECLog, and callers must keep that result. processUserTouch compares the log with and
 * without its last entry, so call logUserTouch before it. Otherwise the touch is not detected.
 * evaluateMissedCode inspects only the latest displayed values. cleanupRound cancels the round's
 * timer if one exists.
 */
interface IDECGameManager {

    /**
     * Generate the codes for a specific problem.
     *
     * @param problem
     * @return List of [DECCode]
     */
    fun generateCodes(problem: DECProblem): List<DECCode>

    /**
     * Generate the sequence for a specific problem.
     *
     * @param codes The codes the sequence is generated from.
     * @param problem
     * @param delay How much time we need to consider for the displaying the codes, etc...
     * @return The generated [DECSequence]
     */
    fun generateSequence(codes: List<DECCode>, problem: DECProblem, delay: Long): DECSequence

    /**
     * Configure the sequence timer for calling update methods.
     *
     * @param roundInfo The round info needed for validation.
     * @param action The action to complete.
     * @return The configured [DECTimer].
     */
    fun configureSequenceTimer(roundInfo: DECRoundInfo, action: () -> Unit): DECTimer

    /**
     * Store a new displayed value.
     *
     * @param value
     * @param log
     */
    fun logValueDisplayed(value: Int, log: DECLog): DECLog

    /**
     * Store a user touch
     *
     * @param log
     */
    fun logUserTouch(log: DECLog): DECLog

    /**
     * Process the user touch event.
     *
     * @param info The full round info needed to validate
     * @return The complete code if found
     */
    fun processUserTouch(info: DECRoundInfo): DECCompleteCode?

    /**
     * Add points for a successfully completed code.
     *
     * @param roundIndex
     * @param completedCode
     */
    fun addPointsForCompletedCode(roundIndex: Int, completedCode: DECCompleteCode)

    /**
     * Add penalty points when the user touches the screen with no
     * complete codes available in the last values.
     *
     * @param roundIndex
     */
    fun addPointsForInvalidTouch(roundIndex: Int)

    /**
     * Evaluate the missed code (if available) to animate it after the user
     * touches the screen.
     *
     * @param info The full round info needed to validate
     * @return The missed code (if available)
     */
    fun evaluateMissedCode(info: DECRoundInfo): DECCode?

    /**
     * Clean up objects used in the round.
     *
     * @param info The [DECRoundInfo] object to check for the timer existence.
     */
    fun cleanupRound(info: DECRoundInfo)

}
