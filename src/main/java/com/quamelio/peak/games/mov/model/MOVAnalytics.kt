/*
 * Holds three equation counts, taken from a wave or from a stored map, and writes them back out
 * with the same keys. As a result, toMap output can be read back by the map constructor.
 */
package com.quamelio.peak.games.mov.model

class MOVAnalytics {
    private val correctEquations: Int
    private val incorrectEquations: Int
    private val incompleteEquations: Int

    companion object {
        fun init(data: Map<String, Any?>): MOVAnalytics? =
                try {
                    MOVAnalytics(data)
                } catch (e: IllegalArgumentException) {
                    null
                }


        private const val CORRECT_EQUATIONS_KEY = "correctEquations"
        private const val INCORRECT_EQUATIONS_KEY = "incorrectEquations"
        private const val INCOMPLETE_EQUATIONS_KEY = "incompleteEquations"
    }

    constructor(wave: MOVWave?) {
        // A null wave yields all-zero counts.
        correctEquations = if (wave != null) wave.correctCount else 0
        incorrectEquations = if (wave != null) wave.incorrectCount else 0
        incompleteEquations = if (wave != null) wave.incompleteCount else 0
    }


    constructor(data: Map<String, Any?>) {
        // Missing or non-Int values become 0; for example, a stored Long 3 fails the safe cast and
        // reads as 0.
        correctEquations = data[CORRECT_EQUATIONS_KEY] as? Int ?: 0
        incorrectEquations = data[INCORRECT_EQUATIONS_KEY] as? Int ?: 0
        incompleteEquations = data[INCOMPLETE_EQUATIONS_KEY] as? Int ?: 0
    }


    fun toMap(): Map<String, Any> = hashMapOf(
            CORRECT_EQUATIONS_KEY to correctEquations,
            INCORRECT_EQUATIONS_KEY to incorrectEquations,
            INCOMPLETE_EQUATIONS_KEY to incompleteEquations)
}
