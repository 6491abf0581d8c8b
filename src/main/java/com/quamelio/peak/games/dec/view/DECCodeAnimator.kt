package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import com.quamelio.peak.games.dec.model.DECCode
import kotlin.math.roundToInt
import ktx.actors.then

/**
 * Builds a timed action that flashes a run of random three-digit codes before landing on the
 * target. The digits lock in progressively: the first third of the codes are fully random, the
 * second third share the target's first digit, and the rest share its first two digits. Each code
 * is shown through displayCode and then held for 0.1 s.
 */
class DECCodeAnimator {

    companion object {
        private const val ANIMATION_DURATION = 0.1f
    }

    /**
     * For example, a duration of 1.0 gives 10 codes, each held 0.1 s, so the action lasts 1.0 s.
     */
    fun animateTo(to: DECCode, duration: Float, displayCode: (DECCode) -> Unit): Action =
            randomSequence((duration / ANIMATION_DURATION).roundToInt(), to)
                .map { code -> Actions.run { displayCode(code) } }
                .fold(SequenceAction()) { seq, action -> seq.then(action).then(Actions.delay(ANIMATION_DURATION)) }

    private fun randomSequence(length: Int, to: DECCode): List<DECCode> {
        val code = to.value
        // One slot is reserved for the target itself. For length 10 this gives 3 random codes, 3
        // codes with the first digit and 3 with the first two digits. A length of 0 or 1 yields
        // only the target.
        val sequenceLength = length - 1
        val numPotentiallyCorrectCode = length.div(3)
        val allPotentiallyCorrectDigits = mutableListOf<DECCode>()
        allPotentiallyCorrectDigits += randomCodeSequence(numPotentiallyCorrectCode, emptyList())
        allPotentiallyCorrectDigits += randomCodeSequence(numPotentiallyCorrectCode, listOfNotNull(code.firstOrNull()))
        allPotentiallyCorrectDigits += randomCodeSequence(sequenceLength - (numPotentiallyCorrectCode * 2), listOfNotNull(code.firstOrNull(), code.drop(1).firstOrNull()))
        allPotentiallyCorrectDigits += to
        return allPotentiallyCorrectDigits
    }

    private fun randomCodeSequence(length: Int, startingWith: List<Int>) = (0 until length).map { randomCode(startingWith) }

    private fun randomCode(startingWith: List<Int>): DECCode {
        val digits = startingWith.toMutableList()
        // Pads the given starting digits with random digits until there are three.
        while (digits.size < 3) digits += (0..9).random()
        return DECCode(digits)
    }
}
