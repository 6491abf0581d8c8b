/*
 * Converts a conveyor location, whose equation index runs across all waves, into an index within
 * its own wave, keeping cellIndex and targetIndex. The constructor throws IllegalArgumentException
 * when that index falls outside the wave; init returns null instead.
 */
package com.quamelio.peak.games.mov.model

class MOVWaveLocation(conveyorLocation: MOVConveyorLocation, waves: List<MOVWave>) {

    val equationIndex: Int = requireNotNull(Companion.equationIndexFor(conveyorLocation, waves))
    val cellIndex: Int = conveyorLocation.cellIndex
    val targetIndex: Int? = conveyorLocation.targetIndex

    companion object {
        fun init(conveyorLocation: MOVConveyorLocation, waves: List<MOVWave>): MOVWaveLocation? {
            return try {
                MOVWaveLocation(
                        conveyorLocation,
                        waves
                )
            } catch (_: IllegalArgumentException) {
                null
            }
        }

        fun equationIndexFor(location: MOVConveyorLocation, waves: List<MOVWave>): Int? {
            val (index, wave) = location.correspondingWave(waves)
            // Sums the sizes of the earlier waves: with sizes 3 and 4, overall index 5 becomes 5 -
            // 3 = 2.
            val equationEndIndex = waves.subList(0, index).fold(0) { acc, waves -> acc + waves.size }
            return if ((location.equationIndex - equationEndIndex) >= 0 && (location.equationIndex - equationEndIndex) < wave.size) {
                location.equationIndex - equationEndIndex
            } else { null }
        }
    }
}
