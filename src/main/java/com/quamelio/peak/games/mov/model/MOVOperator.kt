package com.quamelio.peak.games.mov.model

/**
 * The four operations of an equation; their order is the order of the weights in the level's
 * operator ratio.
 */
enum class MOVOperator {
    ADD,
    SUBTRACT,
    MULTIPLY,
    DIVIDE;

    /** Division is whole-number division: the generator only pairs numbers that divide exactly. */
    fun solve(numA: Int, numB: Int): Int = when (this) {
        ADD -> numA + numB
        SUBTRACT -> numA - numB
        MULTIPLY -> numA * numB
        DIVIDE -> numA / numB
    }
}
