package com.quamelio.peak.brainteasers.service.listener

import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup

/**
 * Callbacks a brainteaser session sends to its observer. The index parameters give two positions:
 * index is the question's across every group in the session, while indexInGroup is the current
 * group's among the session's groups. A group-change callback carries only that group's results. The
 * finished callback carries the results for the whole session.
 */
interface BrainteaserSessionListener {

    /**
     * This is called when the session has been properly initialized (when the brainteasers will be provided).
     */
    fun onBrainteaserSessionReady()

    /**
     * This is called when a [Brainteaser] has been answered and the answer was correct.
     *
     * @param userAnswer - The user's answer
     */
    fun onBrainteaserAnswerCorrect(userAnswer: Brainteaser.Answer)

    /**
     * This is called when a [Brainteaser] has been answered and the answer was wrong.
     *
     * @param userAnswer - The user's answer
     * @param correctAnswer - The correct answer
     */
    fun onBrainteaserAnswerWrong(
        userAnswer: Brainteaser.Answer,
        correctAnswer: Brainteaser.Answer
    )

    /**
     * This is called when a new brainteaser is getting available.
     *
     * @param index - The index of the question in the session. (From all the questions combined)
     * @param indexInGroup - The index of the current group in the session
     * @param question - instance of [Brainteaser]
     */
    fun onBrainteaserChange(
        index: Int,
        indexInGroup: Int,
        question: Brainteaser<*>
    )

    /**
     * This is called when a new brainteaser group is getting available.
     *
     * @param completedBrainteaserGroup - The completed group
     * @param resultsForGroup - The results for the completed group
     */
    fun onBrainteaserGroupChanged(
        completedBrainteaserGroup: BrainteaserGroup,
        resultsForGroup: List<BrainteaserResult>
    )

    /**
     * This is called when all the brainteasers have been played.
     *
     * @param results - Result for each brainteaser
     */
    fun onBrainteaserSessionFinished(
        results: List<BrainteaserResult>
    )

    /**
     * This is called when a brainteaser has been restored.
     *
     * @param index - The index for the current brainteaser
     * @param indexInGroup - The index of the current group in the session
     * @param result - The result for the brainteaser
     * @param resultsForBrainteaserGroup - The results for the current brainteaser group
     */
    fun onBrainteaserSessionRestore(
        index: Int,
        indexInGroup: Int,
        result: BrainteaserResult,
        resultsForBrainteaserGroup: List<BrainteaserResult>
    )
}
