/*
 * Holds a board configuration read from a property-list dictionary: width, height, number of
 * colors, and the minimum number of double and triple forced pairs. The constructor applies the
 * config at once, and toMap exports the same five values under the same keys for per-attempt
 * statistics.
 */
package com.quamelio.peak.games.mam.model

import android.content.Context
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary

class MAMProblem(config: NSDictionary) : SHRGameProblem {
    companion object {
        private const val BOARD_WIDTH_KEY = "board_width"
        private const val BOARD_HEIGHT_KEY = "board_height"
        private const val NUMBER_OF_COLORS_KEY = "number_of_colors"
        private const val MIN_DOUBLE_PAIRS_KEY = "min_double_pairs"
        private const val MIN_TRIPLE_PAIRS_KEY = "min_triple_pairs"
    }

    /**
     * Every setting starts at 0, which fromConfig keeps whenever a key is absent.
     */
    var boardWidth: Int = 0
    var boardHeight: Int = 0
    var numberOfColors: Int = 0
    var minDoublePairs: Int = 0
    var minTriplePairs: Int = 0


    init {
        fromConfig(config)
    }

    override fun fromDictionary(context: Context?, data: NSDictionary?): SHRDictionaryDataType {
        return this
    }

    override fun toDictionary(): NSDictionary {
        return NSDictionary()
    }

    /**
     * Keys mirror the ones fromConfig reads, so a config round-trips through this map by name.
     */
    override fun toMap(): MutableMap<String, in Any> {
        return hashMapOf(
            BOARD_WIDTH_KEY to boardWidth,
            BOARD_HEIGHT_KEY to boardHeight,
            NUMBER_OF_COLORS_KEY to numberOfColors,
            MIN_DOUBLE_PAIRS_KEY to minDoublePairs,
            MIN_TRIPLE_PAIRS_KEY to minTriplePairs
        )
    }

    /**
     * Each key is read with the field's current value as the default, so a missing key leaves that
     * field unchanged. A null config changes nothing, and the method returns this for chaining.
     */
    override fun fromConfig(config: NSDictionary?): SHRGameProblem {
        config?.also {
            boardWidth = SHRPropertyListParser.intFromDictionary(config, BOARD_WIDTH_KEY, boardWidth)
            boardHeight = SHRPropertyListParser.intFromDictionary(config, BOARD_HEIGHT_KEY, boardHeight)
            numberOfColors = SHRPropertyListParser.intFromDictionary(config, NUMBER_OF_COLORS_KEY, numberOfColors)
            minDoublePairs = SHRPropertyListParser.intFromDictionary(config, MIN_DOUBLE_PAIRS_KEY, minDoublePairs)
            minTriplePairs = SHRPropertyListParser.intFromDictionary(config, MIN_TRIPLE_PAIRS_KEY, minTriplePairs)
        }

        return this
    }
}
