package com.quamelio.peak.games.mov.model.generation

import com.quamelio.peak.common.games.utils.factors
import com.quamelio.peak.common.games.utils.multiples
import com.quamelio.peak.games.mov.model.MOVOperator

/**
 * Checks if this [MOVExpression] number pair and [MOVOperator] matches your input value pattern.
 *
 * Only non-null input values are compared.
 *
 * @param numA The first number to match or `null`.
 * @param op The [MOVOperator] pattern to match.
 * @param numB The second number to match or `null`.
 *
 * @return `true` if this [MOVExpression] matches the input parameter values.
 */
internal fun MOVExpression.matchesPattern(numA: Int?, op: MOVOperator, numB: Int?): Boolean {
    // The operator must always match; a null number acts as a wildcard.
    if (op != this.op) return false
    if (numA != null && numA != this.numA) return false
    if (numB != null && numB != this.numB) return false
    return true
}

/**
 * Finds all possible number pairs that can result in the input answer based on the given [MOVOperator].
 *
 * @param answer The pre-determined resulting value of the [MOVExpression].
 * @param range The min and max range of the number pairs.
 * @param op The [MOVOperator].
 *
 * @return An [List] of [MOVExpression] that satisfy the requirements.
 */
internal fun MOVExpression.Companion.findPermutations(answer: Int, range: IntRange, op: MOVOperator): List<MOVExpression> {
    // An answer outside range throws IllegalStateException here rather than returning an empty
    // list.
    check(answer in range)
    return when (op) {
        MOVOperator.ADD -> addition(answer, range)
        MOVOperator.SUBTRACT -> subtraction(answer, range)
        MOVOperator.MULTIPLY -> multiplication(answer, range)
        MOVOperator.DIVIDE -> division(answer, range)
    }
}

/**
 * Finds all possible number pairs that can result in the input answer with an [MOVOperator.ADD] operator.
 *
 * @param answer The pre-determined resulting value of the [MOVExpression].
 * @param range The min and max range of the number pairs.
 *
 * @return An [List] of [MOVExpression] that satisfy the requirements.
 */
internal fun MOVExpression.Companion.addition(answer: Int, range: IntRange): List<MOVExpression> {
    check(answer in range)
    // Both addends must be at least range.first, so the answer must reach twice that. In 2..20
    // with answer 7, numA runs 2..5, giving 2+5, 3+4, 4+3 and 5+2.
    if (answer < range.first * 2) return emptyList()
    return (range.first..(answer - range.first)).map { numA ->
        MOVExpression(numA, MOVOperator.ADD, answer - numA)
    }
}

/**
 * Finds all possible number pairs that can result in the input answer with an [MOVOperator.SUBTRACT] operator.
 *
 * @param answer The pre-determined resulting value of the [MOVExpression].
 * @param range The min and max range of the number pairs.
 *
 * @return An [List] of [MOVExpression] that satisfy the requirements.
 */
internal fun MOVExpression.Companion.subtraction(answer: Int, range: IntRange): List<MOVExpression> {
    check(answer in range)
    // numB = numA - answer stays at or above range.first. This returns nothing unless first +
    // answer is at most range.last. In 2..10 with answer 3, numA runs 5..10, giving 5-3 up to 10-3.
    if (range.first + answer > range.last) return emptyList()
    return ((range.first + answer)..range.last).map { numA ->
        MOVExpression(numA, MOVOperator.SUBTRACT, numA - answer)
    }
}

/**
 * Finds all possible number pairs that can result in the input answer with an [MOVOperator.MULTIPLY] operator.
 *
 * @param answer The pre-determined resulting value of the [MOVExpression].
 * @param range The min and max range of the number pairs.
 *
 * @return An [List] of [MOVExpression] that satisfy the requirements.
 */
internal fun MOVExpression.Companion.multiplication(answer: Int, range: IntRange): List<MOVExpression> {
    check(answer in range)
    // A non-positive lower bound would let zero or negative operands through, so it is rejected.
    check(range.first > 0)
    // Both operands must be at least range.first. Dropping factors equal to answer removes answer
    // × 1.
    return answer.factors()
            .filter { it >= range.first }
            .filter { it < answer }
            .filter { answer / it >= range.first }
            .map { numA ->
                MOVExpression(numA, MOVOperator.MULTIPLY, answer / numA)
            }
}

/**
 * Finds all possible number pairs that can result in the input answer with an [MOVOperator.DIVIDE] operator.
 *
 * @param answer The pre-determined resulting value of the [MOVExpression].
 * @param range The min and max range of the number pairs.
 *
 * @return An [List] of [MOVExpression] that satisfy the requirements.
 */
internal fun MOVExpression.Companion.division(answer: Int, range: IntRange): List<MOVExpression> {
    check(answer in range)
    // The filter numA >= range.first * answer keeps the quotient numB at or above range.first.
    // With answer 3 in 2..20, numA starts at 6, giving 6 ÷ 2 = 3.
    return answer.multiples(range.last)
            .filter { numA -> numA != answer }
            .filter { numA -> numA >= range.first * answer }
            .map { numA -> MOVExpression(numA, MOVOperator.DIVIDE, numA / answer) }
}
