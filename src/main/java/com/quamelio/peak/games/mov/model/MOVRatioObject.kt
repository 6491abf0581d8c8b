package com.quamelio.peak.games.mov.model

/**
 * Used to create a "weighted" ratio of potential options.
 * Random number generation returns one of the input indices, doing so based
 * on the weighting of those indices.
 */
class MOVRatioObject(val string: String, private val ratio: List<Int>, private val bufferSize: Int = 2) {

    companion object {
        private fun indexArray(ratios: List<Int>, bufferSize: Int): MutableList<Int> {
            val indexes = mutableListOf<Int>()
            for (_index in 0 until bufferSize) {
                // Each index repeats once per unit of its weight, and the whole set repeats
                // bufferSize times. Ratio [1, 3] with buffer 2 gives two 0s and six 1s.
                indexes.addAll(ratios.mapIndexed { index, i -> Array(i) { index }.toList() }.flatten())
            }
            // Shuffled with the default random source, not the problem's SHRRandom.
            return indexes.shuffled().toMutableList()
        }
    }
    /**
     * Convenience init takes the comma separated list of values
     */
    constructor(string: String) :
            this(string, string
                    .split(",")
                    .mapNotNull { it.toIntOrNull() }
            )


    /**
     * Weights must be non-negative, since Array rejects a negative size.
     */
    private var indexes: MutableList<Int> = indexArray(ratio, bufferSize)

    /**
     * Generates a value based on the supplied ratio, guaranteeing that
     * the ratio will occur overtime.
     * e.g. a ratio of {1, 3} will tend towards providing index 0 1/4 of the time and
     * index 1 3/4 of the time.
     *
     */
    fun returnRandomValue(): Int {

        // When we run out of values, a new shuffled set is added
        while (indexes.isEmpty()) {
            // Needs at least one positive weight; otherwise the refill adds nothing and this loop
            // repeats forever.
            indexes.addAll(indexArray(ratio, bufferSize))
        }
        // Taking from the end avoids shifting the remaining entries.
        return indexes.removeAt(indexes.size - 1)
    }
}
