package com.quamelio.peak.common.games.model.game.session.scoring

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary
import kotlin.ranges.IntRange

/**
 * score and success_rate are lists indexed by round difficulty; multipliers maps time ranges to
 * factors.
 */
internal class DECScoringParams(params: NSDictionary) {
    internal val score: List<DECScoringRoundInfo>
    internal val successRate: List<DECScoringSuccessRate>
    internal val multipliers: Map<IntRange, Float>

    init {
        score = SHRPropertyListParser.listOfTypeFromDictionary(params, DECGameSessionScoring.SCORES_KEY, NSDictionary::class.java)
            .map(::DECScoringRoundInfo)
        successRate = SHRPropertyListParser.listOfTypeFromDictionary(params, DECGameSessionScoring.SUCCESS_RATE_KEY, NSDictionary::class.java)
            .map(::DECScoringSuccessRate)
        // A key "a,b" becomes a until b, e.g. "0,1000" covers 0..999. Any other key becomes null,
        // and when several keys map to null the last one wins.
        val rangedMultipliers =
            SHRPropertyListParser.dictionaryFromDictionary(params, DECGameSessionScoring.MULTIPLIERS_KEY)
                .toMap()
                .mapValues { (_, value) ->
                    // Convert each value to a float
                    (value.toJavaObject() as Number).toFloat()
                }

                // Map the keys from a simple String to an IntRange
                .mapKeys {
                    val rangeSeparator = ","
                    val split = it.key.split(rangeSeparator)

                    when (split.size) {
                        2 -> {
                            // split[0] = first number of the range
                            // split[1] = last number of the range
                            val firstNumber = split.first().toIntOrNull()
                            val secondNumber = split.last().toIntOrNull()

                            if (firstNumber != null && secondNumber != null) {
                                firstNumber until secondNumber
                            } else {
                                null // Not a valid range
                            }
                        }
                        else -> {
                            null // Not a valid range
                        }
                    }
                }

        // Get the maximum range
        val maximumRange = rangedMultipliers.keys
            .maxByOrNull {
                // A null key counts as 0. With no valid range the catch-all starts at 1.
                it?.last ?: 0
            }

        // Get the "last" value of the range
        val lastNumberOfTheRange = maximumRange?.last ?: 0

        // Replace the nulls for a valid range
        multipliers = rangedMultipliers
            .mapKeys {
                // The invalid key becomes a catch-all above the highest range. E.g. with "0,1000"
                // and "1000,2000", it covers 2000..Int.MAX_VALUE.
                it.key ?: run {
                    // Not a valid range found. Transform it
                    // into a range with the previous larger
                    // number + any values after it
                    lastNumberOfTheRange + 1..Int.MAX_VALUE
                }
            }
    }

    /**
     * Uses the first range in map order that contains time, e.g. 1500 with "1000,2000" -> 1.5.
     * Returns 1.0 when no range matches.
     */
    fun multiplier(time: Long): Float {

        // Get the exact value
        val range = multipliers.keys
            .firstOrNull {
                time in it
            }

        // Filter
        val filteredRanges = multipliers
            .filter {
                it.key.first <= time && it.key.last >= time
            }

        // Get the range value and if empty get the default
        // multiplier
        return range?.let { filteredRanges[it] } ?: 1.0f

    }
}
