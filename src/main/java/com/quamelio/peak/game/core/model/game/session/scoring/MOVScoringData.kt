/*
 * Holds a count and difficulty pair and converts it to and from a map keyed by the two constants
 * below.
 */
package com.quamelio.peak.game.core.model.game.session.scoring

class MOVScoringData(
        val count: Int,
        val difficulty: Int
) {

    constructor(data: Map<String, Any>) : this(
            data[COUNT_KEY] as Int,
            data[DIFFICULTY_KEY] as Int
    )

    fun toMap(): Map<String, Int> {
        return mapOf(Pair(COUNT_KEY, count), Pair(DIFFICULTY_KEY, difficulty))
    }

    companion object {

        const val COUNT_KEY = "count"
        const val DIFFICULTY_KEY = "difficulty"

        /**
         * Returns null only when construction throws NullPointerException; a value of another type
         * raises ClassCastException, which is not caught.
         */
        fun init(data: Map<String, Any>): MOVScoringData? = try {
            MOVScoringData(data)
        } catch (e: NullPointerException) {
            null
        }
    }
}
