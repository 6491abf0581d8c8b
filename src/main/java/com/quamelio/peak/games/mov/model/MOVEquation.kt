/*
 * Models an arithmetic equation of numbers and operations with up to six slots, held in the order
 * A, op0, B, op1, C, D. The public constructor stores whatever slots it is given. The pattern path
 * through init flattens a complete generator pattern, casts each component into its slot and
 * appends the pattern's computed answer as the final number. init turns any failed require on that
 * path into null. Equality and hashing compare format and all six slots, so equations built either
 * way compare by content.
 */
package com.quamelio.peak.games.mov.model

import com.quamelio.peak.games.mov.model.generation.MOVEquationPattern
import com.quamelio.peak.games.mov.model.generation.answer
import com.quamelio.peak.games.mov.model.generation.complete
import com.quamelio.peak.games.mov.model.generation.flattened

class MOVEquation {

    enum class Format {

        SIMPLE, INTERMEDIATE, ADVANCED;

        /**
         * SIMPLE has one operation; INTERMEDIATE and ADVANCED both have two and differ only in
         * where toString places the parentheses.
         */
        fun operatorCount() = when (this) {

            SIMPLE -> 1

            INTERMEDIATE -> 2

            ADVANCED -> 2
        }
    }

    val format: Format

    val numA: MOVElement.Number

    val op0: MOVElement.Operation

    val numB: MOVElement.Number

    /**
     * Null for SIMPLE equations built from a pattern; the public constructor does not check this
     * against format.
     */
    val op1: MOVElement.Operation?

    val numC: MOVElement.Number

    /**
     * Holds the answer for INTERMEDIATE and ADVANCED, while SIMPLE keeps its answer in numC.
     */
    val numD: MOVElement.Number?

    val elements: List<MOVElement>
        get() = listOfNotNull(
                numA,
                op0,
                numB,
                op1,
                numC,
                numD
        )

    constructor(
            format: Format,
            numA: MOVElement.Number,
            op0: MOVElement.Operation,
            numB: MOVElement.Number,
            op1: MOVElement.Operation?,
            numC: MOVElement.Number,
            numD: MOVElement.Number?) {

        this.format = format
        this.numA = numA
        this.op0 = op0
        this.numB = numB
        this.op1 = op1
        this.numC = numC
        this.numD = numD
    }

    /**
     * Every require below throws IllegalArgumentException, which init converts into a null result.
     */
    private constructor(equationPattern: MOVEquationPattern) {

        // Rejects a partly filled pattern before flattening, so the size checks below only ever
        // see filled patterns.
        require(equationPattern.complete)

        val components = equationPattern.flattened()

        val answer = equationPattern.answer

        when (equationPattern) {

            is MOVEquationPattern.Simple -> {

                // The answer is not among the components: three components plus the appended
                // answer give the four elements of a SIMPLE equation.
                require(components.size == 3)

                format = Format.SIMPLE

                numA = components[0] as MOVElement.Number

                op0 = components[1] as MOVElement.Operation

                numB = components[2] as MOVElement.Number

                op1 = null

                numC = MOVElement.Number(number = answer)

                numD = null
            }

            is MOVEquationPattern.Intermediate -> {

                // Five components (A op B op C) plus the answer in numD give six elements.
                require(components.size == 5)

                format = Format.INTERMEDIATE

                numA = components[0] as MOVElement.Number

                op0 = components[1] as MOVElement.Operation

                numB = components[2] as MOVElement.Number

                op1 = components[3] as MOVElement.Operation

                numC = components[4] as MOVElement.Number

                numD = MOVElement.Number(number = answer)
            }

            is MOVEquationPattern.Advanced -> {

                // Same slot layout as INTERMEDIATE; only the format, and with it the bracketing,
                // differs.
                require(components.size == 5)

                format = Format.ADVANCED

                numA = components[0] as MOVElement.Number

                op0 = components[1] as MOVElement.Operation

                numB = components[2] as MOVElement.Number

                op1  = components[3] as MOVElement.Operation

                numC = components[4] as MOVElement.Number

                numD = MOVElement.Number(number = answer)
            }
        }
    }

    /**
     * INTERMEDIATE brackets the right pair, as in A op0 ( B op1 C ) = D, while ADVANCED brackets
     * the left pair, as in ( A op0 B ) op1 C = D.
     */
    override fun toString() = when (format) {

        MOVEquation.Format.SIMPLE -> "$numA $op0 $numB = $numC"

        MOVEquation.Format.INTERMEDIATE -> "$numA $op0 ( $numB $op1 $numC ) = $numD"

        MOVEquation.Format.ADVANCED -> "( $numA $op0 $numB ) $op1 $numC = $numD"
    }

    override fun equals(other: Any?): Boolean {

        return when (other) {

            is MOVEquation -> format == other.format
                && numA == other.numA
                && op0 == other.op0
                && numB == other.numB
                && op1 == other.op1
                && numC == other.numC
                && numD == other.numD

            else -> false
        }
    }

    override fun hashCode(): Int {

        // Combines fields with a multiplier of 31 in the same order equals compares them; null
        // optional slots contribute 0.
        var result = format.hashCode()
        result = 31 * result + numA.hashCode()
        result = 31 * result + op0.hashCode()
        result = 31 * result + numB.hashCode()
        result = 31 * result + (op1?.hashCode() ?: 0)
        result = 31 * result + numC.hashCode()
        result = 31 * result + (numD?.hashCode() ?: 0)

        return result
    }

    companion object {

        /**
         * Callers get null instead of an exception for incomplete or wrongly sized patterns.
         */
        fun init(equationPattern: MOVEquationPattern) = try {

            MOVEquation(equationPattern)
        }
        catch (_: IllegalArgumentException) {

            null
        }
    }
}
