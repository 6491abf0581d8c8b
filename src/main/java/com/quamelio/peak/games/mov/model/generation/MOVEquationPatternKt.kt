/*
 * Extension functions over the three MOVEquationPattern shapes: a Simple pair, an Intermediate one
 * whose right operand is a nested pattern, and an Advanced one whose left operand is nested.
 * findPermutations fills in the null numbers by recursing into the child, answer evaluates a
 * filled pattern, and flattened lays the pattern out as elements.
 */
package com.quamelio.peak.games.mov.model.generation

import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.MOVOperator

/**
 * Returns every filling of this pattern's null numbers that evaluates to answer, with top-level
 * numbers drawn from range; the list is empty when answer lies outside range.
 */
internal fun MOVEquationPattern.findPermutations(answer: Int, range: IntRange): List<MOVEquationPattern> {
    //The answer has to lie within the range.
    if (answer !in range) return emptyList()

    // All pairs for the top operator that give answer within range; the branches below keep only
    // those that agree with this pattern's fixed numbers.
    val results = MOVExpression.findPermutations(answer, range, op)

    // The right operand found here becomes the child's target for Intermediate, and the left
    // operand does for Advanced. The child is searched in 2..range.last whatever range.first is.
    // E.g. Intermediate(null, ADD, Simple(null, ADD, null)) with answer 6 in 2..10 tries 2+4, 3+3
    // and 4+2, but only 4 splits again (2+2), giving 2+(2+2).
    return when (this) {
        is MOVEquationPattern.Simple -> results
                .filter { it.matchesPattern(numA, op, numB) }
                .map { MOVEquationPattern.Simple(it.numA, it.op, it.numB) }
        is MOVEquationPattern.Intermediate -> results
                .filter { it.matchesPattern(numA, op, null) }
                .flatMap { expr ->
                    child.findPermutations(expr.numB, (2..range.last)).map { childExpr ->
                        MOVEquationPattern.Intermediate(expr.numA, expr.op, childExpr)
                    }
                }
        is MOVEquationPattern.Advanced -> results
                .filter { it.matchesPattern(null, op, numB) }
                .flatMap { expr ->
                    child.findPermutations(expr.numA, (2..range.last)).map { childExpr ->
                        MOVEquationPattern.Advanced(childExpr, expr.op, expr.numB)
                    }
                }
    }
}

/**
 * Top-level operator only; for nested shapes it joins the outer number to the child, not the
 * child's own operator.
 */
internal val MOVEquationPattern.op: MOVOperator
    get() = when (this) {
        is MOVEquationPattern.Simple -> op
        is MOVEquationPattern.Intermediate -> op
        is MOVEquationPattern.Advanced -> op
    }

/**
 * True only when every number slot, including those in nested children, is filled.
 */
internal val MOVEquationPattern.complete: Boolean
    get() = when (this) {
        is MOVEquationPattern.Simple -> numA != null && numB != null
        is MOVEquationPattern.Intermediate -> numA != null && child.complete
        is MOVEquationPattern.Advanced -> numB != null && child.complete
    }

internal val MOVEquationPattern.answer: Int
    get() {
        // Throws IllegalArgumentException for an incomplete pattern, so the requireNotNull calls
        // below cannot fail.
        require(complete)
        return when (this) {
            is MOVEquationPattern.Simple -> op.solve(requireNotNull(numA), requireNotNull(numB))
            is MOVEquationPattern.Intermediate -> op.solve(requireNotNull(numA), child.answer)
            is MOVEquationPattern.Advanced -> op.solve(child.answer, requireNotNull(numB))
        }
    }

/**
 * Numbers and operators in written order; null numbers are dropped, so a blank Simple flattens to
 * just its operator.
 */
internal fun MOVEquationPattern.flattened(): List<MOVElement> = when (this) {
    is MOVEquationPattern.Simple -> listOfNotNull(
            numA?.let(MOVElement::Number),
            MOVElement.Operation(op),
            numB?.let(MOVElement::Number)
    )
    is MOVEquationPattern.Intermediate -> listOfNotNull(
            numA?.let(MOVElement::Number)
    ) + MOVElement.Operation(op) + child.flattened()
    is MOVEquationPattern.Advanced -> child.flattened() + MOVElement.Operation(op) +
            listOfNotNull(numB?.let(MOVElement::Number))
}
