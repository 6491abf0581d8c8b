@file:JvmName("MOVConveyorLocationKt")

package com.quamelio.peak.games.mov.model

fun MOVConveyorLocation.correspondingWave(waves: List<MOVWave>): Pair<Int, MOVWave> {
    // Cumulative equation count at the end of each wave
    val prefixSums = waves.map { it.size }.runningReduce(Int::plus)
    // Counts waves ending before this equation. Sizes [3,2,4] give sums [3,5,9]; equationIndex 4
    // gives wave 1.
    val waveIndex = prefixSums.filter { it < equationIndex + 1 }.size
    // Fails when equationIndex is past the last equation.
    require(waveIndex < waves.size)
    return waveIndex to waves[waveIndex]
}
