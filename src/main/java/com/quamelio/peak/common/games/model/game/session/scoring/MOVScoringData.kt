package com.quamelio.peak.common.games.model.game.session.scoring

/**
 * Mid-round scoring data: a count of scored items and the difficulty they were scored at.
 */
class MOVScoringData(
    val count: Int,
    val difficulty: Int) {

    /**
     * Constructor
     */
    constructor(data: Map<String, Any>) : this(
        count = data[COUNT_KEY] as Int,
        difficulty = data[DIFFICULTY_KEY] as Int
    )

    /**
     * Mapping
     */
    fun toMap() : Map<String, Int> {
        // Uses the same keys the map constructor reads, so MOVScoringData(x.toMap()) gives back
        // equal values.
        return hashMapOf(COUNT_KEY to this.count, DIFFICULTY_KEY to this.difficulty)
    }

    companion object {

        /**
         * Constructs a data object, or returns null if a value is missing
         */
        fun init(data: Map<String, Any>) : MOVScoringData? =
            try {
                MOVScoringData(data)
            }
            catch (exception: NullPointerException) {
                null
            }

        private const val COUNT_KEY = "count"
        private const val DIFFICULTY_KEY = "difficulty"
    }
}
