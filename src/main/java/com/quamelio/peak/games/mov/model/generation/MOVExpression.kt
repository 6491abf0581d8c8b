package com.quamelio.peak.games.mov.model.generation

import com.quamelio.peak.games.mov.model.MOVOperator

/**
 * Holds an unsolved arithmetic expression, such as "2 + 2".
 *
 * @param numA The first number.
 * @param op The [MOVOperator] applied to the pair of numbers.
 * @param numB The second number.
 */
internal class MOVExpression(val numA: Int, val op: MOVOperator, val numB: Int) {
    /**
     * Empty, so the generation functions can be declared as MOVExpression.findPermutations and
     * similar.
     */
    companion object
}
