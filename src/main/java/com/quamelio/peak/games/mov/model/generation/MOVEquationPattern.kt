/*
 * Models equation shapes as a tree: Simple is a leaf with two optional numbers and an operator,
 * Intermediate nests a child on the right, and Advanced nests one on the left.
 */
package com.quamelio.peak.games.mov.model.generation

import com.quamelio.peak.games.mov.model.MOVOperator

sealed class MOVEquationPattern {

    class Constraint(val answer: Int, val range: IntRange) {
        init {
            // An answer outside range throws IllegalArgumentException, which init turns into null.
            require(this.range.contains(answer))
        }

        companion object {
            fun init(answer: Int, range: IntRange) : Constraint? {
                return try { MOVEquationPattern.Constraint(answer, range) } catch (_: IllegalArgumentException) { null }
            }
        }
    }

    class Advanced(val child: MOVEquationPattern, val op: MOVOperator, val numB: Int?) : MOVEquationPattern()

    class Intermediate(val numA: Int?, val op: MOVOperator, val child: MOVEquationPattern) : MOVEquationPattern()

    class Simple(val numA: Int?, val op: MOVOperator, val numB: Int?) : MOVEquationPattern()
}
