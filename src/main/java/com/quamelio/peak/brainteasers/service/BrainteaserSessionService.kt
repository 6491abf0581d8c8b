/*
 * Runs a brainteaser session. It builds the groups once from the factory and restores stored
 * results into the progress tracker and the groups. It then walks teasers group by group, records
 * each answer and persists the full result list after every change. Callers must run
 * loadBrainteasers first, then queryInitialBrainteaser, then alternate addAnswer and nextStep.
 * Each notification iterates a copy of the listener set, so a listener may register or unregister
 * during a callback.
 */
package com.quamelio.peak.brainteasers.service

import com.quamelio.peak.brainteasers.domain.usecases.FindBrainteaserResultsUseCase
import com.quamelio.peak.brainteasers.domain.usecases.StoreBrainteaserResultsUseCase
import com.quamelio.peak.brainteasers.factory.BrainteaserFactory
import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.brainteasers.model.BrainteaserProgress
import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.brainteasers.service.listener.BrainteaserSessionListener

class BrainteaserSessionService(
    private val factory: BrainteaserFactory,
    private val storeBrainteaserResultsUseCase: StoreBrainteaserResultsUseCase,
    private val findBrainteaserResultsUseCase: FindBrainteaserResultsUseCase
) {
    /**
     * Stays null until nextStep or queryInitialBrainteaser assigns it, and addAnswer throws while
     * it is null.
     */
    private var currentBrainteaser: Brainteaser<*>? = null
    /**
     * When this is null, findNextBrainteaser starts from the first group.
     */
    private var currentBrainteaserGroup: BrainteaserGroup? = null
    /**
     * A set, so registering the same listener twice still notifies it only once.
     */
    private val listeners = mutableSetOf<BrainteaserSessionListener>()
    private val userProgress = BrainteaserProgress()
    private val brainteaserGroups = mutableListOf<BrainteaserGroup>()

    suspend fun loadBrainteasers() {
        // This guard keeps repeated loads from duplicating groups, while stored results are still
        // fetched and restored on every call.
        if (brainteaserGroups.isEmpty()) {
            brainteaserGroups.addAll(factory.createBrainteasers())
        }
        val results = findBrainteaserResultsUseCase.execute(brainteaserGroups)
        restore(results)
    }

    private fun restore(results: List<BrainteaserResult>) {
        if (results.isNotEmpty()) {
            // restoring old data
            userProgress.loadResults(results)

            // Each group receives only the brainteasers whose result carries that group's id.
            brainteaserGroups.forEach { group ->
                group.load(results
                    .filter { it.brainteaserGroupId == group.id }
                    .map { it.brainteaser })
            }

            val lastSeenBrainteaser = userProgress.getLastSeenBrainteaser()
            // first throws NoSuchElementException if no group id equals the last-seen result's
            // group id, or the null given when there is no last-seen result.
            this.currentBrainteaserGroup = brainteaserGroups.first {
                it.id == lastSeenBrainteaser?.brainteaserGroupId
            }
        }

        // Listeners are told the session is ready even when there was nothing to restore.
        listeners.toList().forEach { listener ->
            listener.onBrainteaserSessionReady()
        }
    }

    fun registerListener(sessionListener: BrainteaserSessionListener) =
        listeners.add(sessionListener)

    fun unregisterListener(sessionListener: BrainteaserSessionListener) =
        listeners.remove(sessionListener)

    suspend fun addAnswer(answer: Brainteaser.Answer) {
        val brainteaser = currentBrainteaser
            ?: throw IllegalStateException("Provided answer without a teaser")

        // The answer is recorded and evaluated first, and the whole result list is then persisted
        // before any listener hears the outcome.
        val correct = userProgress.addResultAndEvaluate(brainteaser, answer)
        storeBrainteaserResultsUseCase.execute(userProgress.getResults())

        // notify
        listeners.toList().forEach { listener ->
            if (correct) {
                listener.onBrainteaserAnswerCorrect(answer)
            } else {
                // Listeners on the wrong path also receive the correct answer for display.
                listener.onBrainteaserAnswerWrong(answer, brainteaser.getCorrectAnswer())
            }
        }
    }

    suspend fun queryInitialBrainteaser() {
        // No results means a fresh session. Otherwise the last-seen teaser is resumed without
        // adding a new result.
        if (userProgress.getResults().isEmpty()) {
            nextStep()
        } else {
            val lastSeenBrainteaser = userProgress.getLastSeenBrainteaser()
            val indexOf = brainteaserGroups.indexOf(currentBrainteaserGroup)

            // The !! here and on currentBrainteaserGroup below rely on loadBrainteasers having
            // restored non-empty results.
            currentBrainteaser = lastSeenBrainteaser!!.brainteaser

            listeners.toList().forEach { listener ->
                val brainteaserProgress = userProgress.getResults()
                    .indexOfFirst { it.brainteaser == currentBrainteaser }
                listener.onBrainteaserSessionRestore(
                    brainteaserProgress,
                    indexOf,
                    lastSeenBrainteaser,
                    userProgress.getResultsForBrainteaserGroup(currentBrainteaserGroup!!)
                )
            }
        }
    }

    suspend fun nextStep() {
        val brainteaser = findNextBrainteaser()

        if (brainteaser == null) {
            listeners.toList().forEach { listener -> listener.onBrainteaserSessionFinished(userProgress.getResults()) }
        } else {
            currentBrainteaser = brainteaser
            // findNextBrainteaser sets the group whenever it returns a teaser, so this check holds
            // on this branch.
            val brainteaserGroup = requireNotNull(currentBrainteaserGroup)
            userProgress.add(currentBrainteaser!!, brainteaserGroup)
            storeBrainteaserResultsUseCase.execute(userProgress.getResults())
            // indexOf already lies in 0 until size, so the modulo leaves it unchanged, for example
            // 2 % 3 = 2. A missing group keeps -1.
            val groupPosition = brainteaserGroups.indexOf(currentBrainteaserGroup) % getNumberOfGroups()

            // send a notification
            listeners.toList().forEach { listener ->
                val brainteaserProgress = userProgress.getResults()
                    .indexOfFirst { it.brainteaser == currentBrainteaser }
                listener.onBrainteaserChange(brainteaserProgress, groupPosition, brainteaser)
            }
        }
    }

    /**
     * With no group yet, this asks the first group for its opening teaser. Otherwise it asks the
     * current group, passing the last answered teaser and whether it was correct, and falls
     * through to the next group when that returns null.
     */
    private fun findNextBrainteaser(): Brainteaser<*>? {
        val group = currentBrainteaserGroup
        val lastAnsweredBrainteaser = userProgress.getLastAnsweredBrainteaser()
        if (group == null) {
            // first() throws if loadBrainteasers produced no groups.
            val firstGroup = brainteaserGroups.first()
            currentBrainteaserGroup = firstGroup
            return firstGroup.next(null, false)
        }
        return group.next(
            lastAnsweredBrainteaser?.brainteaser,
            lastAnsweredBrainteaser?.hasAnsweredCorrectly ?: false
        ) ?: changeBrainteaserGroup(group, lastAnsweredBrainteaser)
    }

    fun getBrainteaserGroup(index: Int): BrainteaserGroup = brainteaserGroups[index]

    private fun changeBrainteaserGroup(
        currentGroup: BrainteaserGroup,
        progress: BrainteaserResult?
    ): Brainteaser<*>? {
        // Leaving the last of three groups gives index 2 + 1 = 3. getOrNull then returns null and
        // nextStep reports the session finished.
        val groupIndex = brainteaserGroups.indexOf(currentGroup).plus(1)
        val nextGroup = brainteaserGroups.getOrNull(groupIndex)

        //only lose stage when there is a new one
        nextGroup?.run {
            // Listeners get the left group and its results before the current group switches.
            listeners.toList()
                .forEach { it.onBrainteaserGroupChanged(currentGroup, userProgress.getResultsForBrainteaserGroup(currentGroup)) }
            currentBrainteaserGroup = nextGroup
        }

        // The new group is asked with the previous group's last result, so its next call sees that
        // answer.
        return nextGroup?.let {
            it.next(
                progress?.brainteaser,
                progress?.hasAnsweredCorrectly ?: false
            )
        }
    }

    /**
     * Total across all groups, for example sizes 4 and 6 give 10.
     */
    fun getNumberOfBrainteasers(): Int = brainteaserGroups.map { it.size() }.sum()

    fun getNumberOfGroups(): Int = brainteaserGroups.size

    private fun notifyListeners(function: BrainteaserSessionListener.() -> Unit) {
        listeners.toList().forEach { it.function() }
    }
}
