/*
 * Judges an equation by recomputing the answer from its pattern and comparing it with the number
 * the equation shows as its result.
 */
package com.quamelio.peak.games.mov.model

import com.quamelio.peak.games.mov.model.generation.answer
import com.quamelio.peak.games.mov.model.generation.equationPattern

// ---------------------------
// region Properties
// ---------------------------

val MOVEquation.correct: Boolean
    get() = calculatedAnswer == expectedAnswer

/**
 * Always the negation of correct.
 */
val MOVEquation.incorrect: Boolean
    get() = calculatedAnswer != expectedAnswer

// ---------------------------
// endregion
// ---------------------------

// ---------------------------
// region Extensions
// ---------------------------

private val MOVEquation.calculatedAnswer: Int
    get() = equationPattern.answer

/**
 * The shown result is numC for SIMPLE and numD otherwise; requireNotNull throws if a two-operation
 * equation has no numD.
 */
private val MOVEquation.expectedAnswer: Int
    get() = when (format) {

        MOVEquation.Format.SIMPLE -> numC.number

        MOVEquation.Format.INTERMEDIATE,
        MOVEquation.Format.ADVANCED -> requireNotNull(numD?.intValue())
    }

// ---------------------------
// endregion
// ---------------------------
