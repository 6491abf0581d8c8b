/*
 * Produces equations one at a time for a given format, operator list and range. The constructor
 * turns candidate answers for the first operator into shuffled constraints; next() pops a
 * constraint, expands the blank pattern into all its fillings, and hands those out in random order
 * before taking another constraint. skipCurrentConstraint drops the remaining fillings so the
 * following next() moves on. The equationPattern extension goes the other way, rebuilding a filled
 * pattern from an existing equation.
 */
package com.quamelio.peak.games.mov.model.generation

import com.quamelio.peak.common.games.utils.withoutPrimeNumbers
import com.quamelio.peak.games.mov.model.MOVEquation
import com.quamelio.peak.games.mov.model.MOVOperator

/**
 * The init block throws unless the format needs exactly as many operators as are given;
 * operators[0] is the outer operator and operators[1] the child's.
 */
internal class MOVGenerator(format: MOVEquation.Format, operators: List<MOVOperator>, range: IntRange) {
    /**
     * Fillings left for the current constraint; when empty, the next call pulls a new constraint.
     */
    private var results = mutableListOf<MOVEquationPattern>()
    private var constraints: MutableList<MOVEquationPattern.Constraint>

    init {
        require(format.operatorCount() == operators.size)

        // Answers for which Constraint.init returns null are dropped.
        constraints = possibleAnswers(operators[0], range)
                .mapNotNull { MOVEquationPattern.Constraint.init(it, range) }
                .shuffled()
                .toMutableList()
    }

    private val pattern = equationPattern(format, operators)

    fun next() = nextResult()?.let { result -> MOVEquation.init(result) }

    fun skipCurrentConstraint() = results.clear()

    private fun nextResult(): MOVEquationPattern? {
        // Loops because a constraint can yield no fillings; returns null only once constraints are
        // exhausted.
        while (results.isEmpty()) {
            val constraint = nextConstraint() ?: return null
            val levelResults = pattern.findPermutations(constraint.answer, constraint.range)
            results.addAll(levelResults.shuffled())
        }

        // Taking from the end avoids shifting, and order stays random because the list was
        // shuffled.
        return results.removeAt(results.lastIndex)
    }

    private fun nextConstraint() = if (constraints.isEmpty()) null else constraints.removeAt(constraints.lastIndex)

    companion object {
        // ADD and SUBTRACT keep every value in range, while MULTIPLY and DIVIDE pass theirs
        // through withoutPrimeNumbers; each list is shuffled.
        fun possibleAnswers(op: MOVOperator, range: IntRange): List<Int> = when (op) {
            MOVOperator.ADD -> range.toList()
                    .shuffled()
            MOVOperator.SUBTRACT -> range.toList()
                    .shuffled()
            MOVOperator.MULTIPLY -> range.toList()
                    .withoutPrimeNumbers()
                    .shuffled()
            MOVOperator.DIVIDE -> range.toList()
                    .withoutPrimeNumbers()
                    .shuffled()
        }

        // Blank patterns: Advanced nests the child on the left, reading (a operators[1] b)
        // operators[0] c.
        fun equationPattern(format: MOVEquation.Format, operators: List<MOVOperator>): MOVEquationPattern = when (format) {
            MOVEquation.Format.SIMPLE -> MOVEquationPattern.Simple(null, operators[0], null)
            MOVEquation.Format.INTERMEDIATE -> MOVEquationPattern.Intermediate(null, operators[0], MOVEquationPattern.Simple(null, operators[1], null))
            MOVEquation.Format.ADVANCED -> MOVEquationPattern.Advanced(MOVEquationPattern.Simple(null, operators[1], null), operators[0], null)
        }
    }
}

/**
 * Operator roles differ by format: in INTERMEDIATE op0 is outer, in ADVANCED op0 sits inside the
 * child and op1 is outer.
 */
val MOVEquation.equationPattern get(): MOVEquationPattern =
        when (this.format) {
            MOVEquation.Format.SIMPLE -> {
                val a = this.numA.number
                val b = this.numB.number
                val op = this.op0.operation
                MOVEquationPattern.Simple(a, op, b)
            }
            MOVEquation.Format.INTERMEDIATE -> {
                val a = this.numA.number
                val b = this.numB.number
                val c = this.numC.number
                val op0 = this.op0.operation
                // op1 is nullable; requireNotNull throws IllegalArgumentException if a
                // two-operator format lacks it.
                val op1 = requireNotNull(this.op1?.operation)
                // b op1 c becomes the child, so the equation reads a op0 (b op1 c).
                val simple = MOVEquationPattern.Simple(b, op1, c)
                MOVEquationPattern.Intermediate(a, op0, simple)
            }
            MOVEquation.Format.ADVANCED -> {
                val a = this.numA.number
                val b = this.numB.number
                val c = this.numC.number
                val op0 = this.op0.operation
                val op1 = requireNotNull(this.op1?.operation)
                // a op0 b becomes the child, so the equation reads (a op0 b) op1 c.
                val simple = MOVEquationPattern.Simple(a, op0, b)
                MOVEquationPattern.Advanced(simple, op1, c)
            }
        }
