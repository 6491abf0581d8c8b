/*
 * Models one brainteaser game read from a property-list dictionary. fromDictionary fills in the
 * identifier, round count, default level, score bounds, random normalizer, categories and version.
 * BrainteaserGameScoring later reads the bounds, round count and normalizer to turn correct
 * answers into a score. The fields with private setters change only inside fromDictionary.
 */
package com.quamelio.peak.common.games.model.brainteasergame

import android.content.Context

import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSDictionary

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class BrainteaserGame : SHRBaseGame, SHRDictionaryDataType {

    companion object {
        private const val VERSION = "version"
        private const val ROUNDS_COUNT = "roundsCount"
        private const val MINIMUM_SCORE = "minimumScore"
        private const val MAXIMUM_SCORE = "maximumScore"
        private const val DEFAULT_LEVEL = "defaultLevel"
        private const val RANDOM_SCORE_NORMALIZER = "randomScoreNormalizer"
        private const val IDENTIFIER = "btGroupId"
        /**
         * These are the starting score bounds used until fromDictionary replaces them; 150 and 200
         * give a 50-point spread to divide across the rounds.
         */
        private const val MINIMUM_ALLOWED_SCORE = 150
        private const val MAXIMUM_ALLOWED_SCORE = 200
        private const val DEFAULT_SCORE_NORMALIZER = 0
    }

    var version: String? = ""
        private set
    internal var minimumAllowedScore = MINIMUM_ALLOWED_SCORE
        private set
    internal var maximumAllowedScore = MAXIMUM_ALLOWED_SCORE
        private set
    var defaultLevel = DEFAULT_SCORE_NORMALIZER
        private set
    /**
     * This is the width of the random shift applied to each computed score; 0 leaves the score
     * unchanged, since the shift range is then just 0.
     */
    internal var randomScoreNormalizer = DEFAULT_SCORE_NORMALIZER
        private set

    /**
     * This value divides the score spread in BrainteaserGameScoring, so it must be nonzero before
     * any score is calculated.
     */
    var roundsCount = 0
        private set

    constructor() : super()

    @ParcelConstructor
    constructor(identifier: String) : super(identifier)

    /**
     * Overwrites every field it reads, including the built-in score bounds, and returns this so
     * the factory can fill a fresh instance in one call.
     */
    override fun fromDictionary(context: Context?, data: NSDictionary?): SHRDictionaryDataType {
        identifier = SHRPropertyListParser.stringFromDictionary(data, IDENTIFIER)
        roundsCount = SHRPropertyListParser.intFromDictionary(data, ROUNDS_COUNT)
        defaultLevel = SHRPropertyListParser.intFromDictionary(data, DEFAULT_LEVEL)
        minimumAllowedScore = SHRPropertyListParser.intFromDictionary(data, MINIMUM_SCORE)
        maximumAllowedScore = SHRPropertyListParser.intFromDictionary(data, MAXIMUM_SCORE)
        randomScoreNormalizer = SHRPropertyListParser.intFromDictionary(data, RANDOM_SCORE_NORMALIZER)

        this.categories = SHRPropertyListParser.listOfTypeFromDictionary(data, "Category", String::class.java)
        this.version = SHRPropertyListParser.stringFromDictionary(data, VERSION)
        return this
    }

    override fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>()
    }


    override fun toDictionary(): NSDictionary? {
        return null
    }
}
