/*
 * Reads one level's settings from a property-list dictionary, scaling the time values by 1000 into
 * whole numbers. A null dictionary leaves every field at its zero or false default. toMap returns
 * the stored values under the config keys, and validationThreshold adds the item duration to the
 * private acceptable delay.
 */
package com.quamelio.peak.games.dec.model

import android.content.Context
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary
import kotlin.math.roundToInt

class DECProblem(config: NSDictionary?) : SHRGameProblem {
    var totalDuration: Int = 0
        private set
    var nbOfCodes: Int = 0
        private set
    var ascendingCodeDigits: Boolean = false
        private set
    var sequenceItemDuration: Int = 0
        private set

    var spacingSize: IntRange = IntRange(0, 0)
        private set

    private var acceptableDelay: Int = 0

    companion object {
        private const val TOTAL_DURATION_KEY = "level_time"
        private const val NB_OF_CODES_KEY = "number_of_strings"
        private const val ASCENDING_CODE_DIGITS_KEY = "ascending_target_strings"
        private const val SEQUENCE_ITEM_DURATION_KEY = "string_speed"
        private const val SPACING_RANGE_MIN_KEY = "interval_digits_min"
        private const val SPACING_RANGE_MAX_KEY = "interval_digits_max"
        private const val ACCEPTABLE_DELAY_KEY = "acceptable_delay"
    }

    /**
     * The init block sits after the property declarations so their defaults are set first; placed
     * above them, those initializers would overwrite the values read here.
     */
    init {
        fromConfig(config)
    }

    override fun fromConfig(config: NSDictionary?): SHRGameProblem {
        config?.let { dict ->
            totalDuration =
                (SHRPropertyListParser.intFromDictionary(dict, TOTAL_DURATION_KEY, 0) * 1000)
            nbOfCodes = SHRPropertyListParser.intFromDictionary(dict, NB_OF_CODES_KEY, 0)
            // Only the integer 1 means true; 0, 2 or a missing key give false.
            ascendingCodeDigits =
                SHRPropertyListParser.intFromDictionary(dict, ASCENDING_CODE_DIGITS_KEY, 0) == 1
            // roundToInt rounds to the nearest whole number, so 0.35 gives 350 and 0.0004 gives 0.
            sequenceItemDuration =
                (SHRPropertyListParser.doubleFromDictionary(dict, SEQUENCE_ITEM_DURATION_KEY, 0.0) * 1000).roundToInt()

            val rangeMin = SHRPropertyListParser.intFromDictionary(dict, SPACING_RANGE_MIN_KEY, 0)
            val rangeMax = SHRPropertyListParser.intFromDictionary(dict, SPACING_RANGE_MAX_KEY, 0)
            // If the minimum exceeds the maximum the range is empty; with both keys missing it is
            // 0..0.
            spacingSize = IntRange(rangeMin, rangeMax)

            acceptableDelay =
                (SHRPropertyListParser.doubleFromDictionary(dict, ACCEPTABLE_DELAY_KEY, 0.0) * 1000).roundToInt()
        }

        return this
    }

    override fun fromDictionary(context: Context, data: NSDictionary): SHRDictionaryDataType {
        return this
    }

    override fun toDictionary(): NSDictionary = NSDictionary()

    /**
     * Values are the converted ones, so level_time holds 60000 rather than 60, and
     * ascending_target_strings is a Boolean.
     */
    override fun toMap(): Map<String, Any> =
        mapOf(
            TOTAL_DURATION_KEY to totalDuration,
            NB_OF_CODES_KEY to nbOfCodes,
            ASCENDING_CODE_DIGITS_KEY to ascendingCodeDigits,
            SEQUENCE_ITEM_DURATION_KEY to sequenceItemDuration,
            SPACING_RANGE_MIN_KEY to spacingSize.first,
            SPACING_RANGE_MAX_KEY to spacingSize.last,
            ACCEPTABLE_DELAY_KEY to acceptableDelay
        )

    override fun toString(): String {
        return "DECProblem(totalDuration: $totalDuration, nbOfCodes: $nbOfCodes, ascendingCodeDigits: $ascendingCodeDigits, sequenceItemDuration: $sequenceItemDuration, spacingSize: $spacingSize, acceptableDelay: $acceptableDelay)"
    }

    /**
     * A sequenceItemDuration of 350 plus an acceptableDelay of 150 gives 500; the Int sum is
     * widened only after adding.
     */
    fun validationThreshold(): Long {
        return (sequenceItemDuration + acceptableDelay).toLong()
    }


}
