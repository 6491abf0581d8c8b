/*
 * Holds a round's settings, read from a plist dictionary, and uses them to produce equations and
 * wave lengths. The init block calls fromConfig, which fills the lateinit ratio objects, timing
 * and ranges. generateEquation draws a format, operators and a space count through weighted ratio
 * objects. It then takes candidates from MOVGenerator until one has an answer outside the excluded
 * list and can be turned into a target, and starts over with fresh draws if the generator runs
 * dry. toMap reports the settings back, while toDictionary and fromDictionary read and write
 * nothing.
 */
package com.quamelio.peak.games.mov.model

import android.content.Context
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.quamelio.peak.common.games.utils.random.SHRRandom
import com.quamelio.peak.games.mov.model.generation.MOVGenerator
import com.quamelio.peak.games.mov.model.generation.answer
import com.quamelio.peak.games.mov.model.generation.equationPattern
import com.dd.plist.NSDictionary

class MOVProblem(config: NSDictionary?, val random: SHRRandom) : SHRGameProblem {

    companion object {
        const val EQUATION_FORMAT_RATIO_KEY = "equation_format_ratio"
        const val EQUATION_SPACES_RATIO_KEY = "equation_spaces_ratio"
        const val OPERATOR_RATIO_KEY = "operator_ratio"
        const val ON_SCREEN_TIME_KEY = "on_screen_time"
        const val RANGE_MAX_KEY = "range_max"
        const val RANGE_MIN_KEY = "range_min"
        const val WAVE_LENGTH_MIN_KEY = "wave_length_min"
        const val WAVE_LENGTH_MAX_KEY = "wave_length_max"
    }

    /**
     * Each ratio object returns an index, not a value: operatorRatio indexes MOVOperator.values()
     * and equationFormatRatio indexes MOVEquation.Format.values(). A ratio string with more
     * weights than the enum has entries can produce an out-of-range index.
     */
    private lateinit var operatorRatio: MOVRatioObject
    private lateinit var equationFormatRatio: MOVRatioObject
    var onScreenTime = 0.0f
    private var rangeMax = 0
    private var rangeMin = 0
    private var waveLengthMin = 0
    private var waveLengthMax = 0
    private lateinit var equationSpacesRatio: MOVRatioObject

    /**
     * equationSpacesRatio indexes this enum, so index 0, 1 and 2 give 1, 2 and 3 spaces.
     */
    private enum class Spaces(val value: Int) {
        ONE(1), TWO(2), THREE(3)
    }

    /**
     * With a null config, fromConfig sets nothing, and later reads of the lateinit ratio fields
     * throw.
     */
    init {
        this.fromConfig(config)
    }

    override fun fromConfig(config: NSDictionary?): SHRGameProblem {
        config?.let { nsDictionary ->
            equationFormatRatio = MOVRatioObject(SHRPropertyListParser.stringFromDictionary(nsDictionary, EQUATION_FORMAT_RATIO_KEY))
            equationSpacesRatio = MOVRatioObject(SHRPropertyListParser.stringFromDictionary(nsDictionary, EQUATION_SPACES_RATIO_KEY))
            operatorRatio = MOVRatioObject(SHRPropertyListParser.stringFromDictionary(nsDictionary, OPERATOR_RATIO_KEY))
            onScreenTime = SHRPropertyListParser.doubleFromDictionary(nsDictionary, ON_SCREEN_TIME_KEY).toFloat()
            // rangeMin..rangeMax later becomes an inclusive IntRange passed to the generator.
            rangeMax = SHRPropertyListParser.intFromDictionary(nsDictionary, RANGE_MAX_KEY)
            rangeMin = SHRPropertyListParser.intFromDictionary(nsDictionary, RANGE_MIN_KEY)
            waveLengthMax = SHRPropertyListParser.intFromDictionary(nsDictionary, WAVE_LENGTH_MAX_KEY)
            waveLengthMin = SHRPropertyListParser.intFromDictionary(nsDictionary, WAVE_LENGTH_MIN_KEY)
        }
        return this
    }

    /**
     * Ignores data and returns this unchanged.
     */
    override fun fromDictionary(context: Context?, data: NSDictionary?): SHRDictionaryDataType {
        return this
    }

    override fun toDictionary(): NSDictionary {
        return NSDictionary()
    }


    /**
     * Ratios are reported as their original comma-separated strings, not as parsed weights.
     */
    override fun toMap(): MutableMap<String, Any> {
        return hashMapOf(EQUATION_FORMAT_RATIO_KEY to equationFormatRatio.string,
                EQUATION_SPACES_RATIO_KEY to equationSpacesRatio.string,
                OPERATOR_RATIO_KEY to operatorRatio.string,
                ON_SCREEN_TIME_KEY to onScreenTime,
                RANGE_MAX_KEY to rangeMax,
                RANGE_MIN_KEY to rangeMin,
                WAVE_LENGTH_MAX_KEY to waveLengthMax,
                WAVE_LENGTH_MIN_KEY to waveLengthMin)

    }

    /**
     * Creates a list of all MOV elements for use on the keyboard. This is fixed by design, so no config file reading needed
     */
    val keyboard
        get() = listOf(listOf(6, 7, 8, 9).map { MOVElement.Number(it) },
                listOf(MOVOperator.MULTIPLY, MOVOperator.DIVIDE).map { MOVElement.Operation(it) },
                listOf(2, 3, 4, 5).map { MOVElement.Number(it) },
                listOf(MOVOperator.ADD, MOVOperator.SUBTRACT).map { MOVElement.Operation(it) }).flatten()

    private fun generate(ratio: MOVRatioObject): Int {
        return ratio.returnRandomValue()
    }

    fun generateEquation(excludedAnswers: List<Int>): Pair<MOVEquationTarget, Int> {
        // For example, a format ratio of "1,3" yields index 1 about three draws in four.
        val format = MOVEquation.Format.values()[generate(equationFormatRatio)]

        // Pick the operators of the equation
        val operator = (0 until format.operatorCount()).map {
            // Operators are drawn independently, one per operator slot, so the same operator can
            // repeat.
            MOVOperator.values().get(generate(operatorRatio))
        }

        val range = rangeMin..rangeMax
        // A space value is drawn even for SIMPLE formats, which still uses up an entry from the
        // spaces buffer.
        val spaces = Spaces.values()[generate(equationSpacesRatio)]
        val spaceCount = if (format == MOVEquation.Format.SIMPLE) {
            1
        } else {
            spaces.value
        }

        // While loop used in case we pick an equation whose answer has already been used
        val generator = MOVGenerator(
                format,
                operator,
                range)


        // Exits only by returning a target or by generator.next() returning null.
        while (true) {
            val equation = generator.next() ?: break
            val answer = equation.equationPattern.answer
            if (excludedAnswers.contains(answer)) {
                // An equation whose answer is already excluded is never returned; the generator is
                // told to skip it instead.
                generator.skipCurrentConstraint()
            } else {
                // A null from init means this equation cannot become a target, so the loop moves
                // on to the next candidate.
                MOVEquationTarget.init(equation, spaceCount)?.let {
                    return Pair(it, answer)
                }
            }
        }
        // The generator ran out of equations; start again with fresh random choices
        return generateEquation(excludedAnswers)
    }

    /**
     * Adds random.nextInt of the span to the minimum; for example, a minimum of 5 and maximum of 9
     * gives 5 plus nextInt(4).
     */
    fun generateWaveTime() = waveLengthMin + random.nextInt(waveLengthMax - waveLengthMin)
}
