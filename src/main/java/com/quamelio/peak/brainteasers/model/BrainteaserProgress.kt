/*
 * Keeps one result per brainteaser in insertion order, so the last entry is the most recently
 * added or answered one. A brainteaser must pass through add before addResultAndEvaluate.
 */
package com.quamelio.peak.brainteasers.model

import com.quamelio.peak.brainteasers.rules.BrainteaserGroup

class BrainteaserProgress {

    private val progress = linkedSetOf<BrainteaserResult>()

    fun loadResults(results: List<BrainteaserResult>) {
        progress.run {
            clear()
            addAll(results)
        }
    }

    fun addResultAndEvaluate(brainteaser: Brainteaser<*>, userAnswer: Brainteaser.Answer): Boolean {
        val isUserAnswerCorrect = brainteaser.getCorrectAnswer() == userAnswer

        // Without an earlier add for this brainteaser, first throws NoSuchElementException.
        // Removing and re-adding moves the updated copy to the end of the set.
        progress.first { it.brainteaser == brainteaser }.apply {
            progress.remove(this)
            progress.add(copy(userAnswer = userAnswer, hasAnsweredCorrectly = isUserAnswerCorrect))
        }

        return isUserAnswerCorrect
    }

    fun getLastAnsweredBrainteaser(): BrainteaserResult? = progress.lastOrNull { it.userAnswer != null }

    fun getLastSeenBrainteaser(): BrainteaserResult? = progress.lastOrNull()

    fun getResults() = progress.toList()

    fun getResultsForBrainteaserGroup(brainteaserGroup: BrainteaserGroup) = getResults().filter { it.brainteaserGroupId == brainteaserGroup.id }

    fun add(currentBrainteaser: Brainteaser<*>, group: BrainteaserGroup) {
        // Removing first keeps one entry per brainteaser and moves a re-seen one to the end,
        // dropping its earlier answer.
        progress.removeIf { it.brainteaser == currentBrainteaser }
        progress.add(BrainteaserResult(currentBrainteaser, null, null, group.id))
    }
}
