package com.quamelio.peak.games.mov.model

/**
 * Holds one flag per equation element; false marks an element as masked.
 */
class MOVEquationTarget {

    val format: MOVEquation.Format

    val targets: MOVElementTargetArray

    val visible: Boolean

    constructor(
        format: MOVEquation.Format,
        targets: MOVElementTargetArray,
        visible: Boolean) {

        this.format = format
        this.targets = targets
        this.visible = visible
    }

    private constructor(equation: MOVEquation, maskCount: Int) {

        if (equation.format == MOVEquation.Format.SIMPLE) {

            // A SIMPLE equation must mask exactly one element.
            require(maskCount == 1)
        }

        // Shuffling and taking the first maskCount entries picks random indexes without repeats.
        val masks = maskableIndexes(equation).shuffled()

        // If too few elements can be masked, init returns null.
        require(masks.size >= maskCount)

        // Has one flag per element, result included: 4 for SIMPLE and 6 otherwise.
        val targetArray = MutableList(equation.elements.size) {

            true

        }.also { array ->

            var maskTarget = maskCount

            while (maskTarget > 0) {

                // Walks masks[0] up to masks[maskCount - 1]. With a maskCount of 0 nothing is
                // masked.
                val index = masks[maskCount - maskTarget]

                array[index] = false

                --maskTarget
            }
        }

        this.format = equation.format

        this.targets = MOVElementTargetArray(equation, targetArray)

        visible = false
    }

    override fun equals(other: Any?): Boolean {

        return when (other) {

            is MOVEquationTarget -> format == other.format
                && targets == other.targets
                && visible == other.visible

            else -> false
        }
    }

    override fun hashCode(): Int {

        var result = format.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + targets.hashCode()

        return result
    }

    companion object {

        fun init(equation: MOVEquation, maskCount: Int) = try {

            MOVEquationTarget(equation, maskCount)
        }
        catch (_: IllegalArgumentException) {

            null
        }

        // Operations are always maskable; numbers only when they contain no 0 or 1 digit
        fun maskableIndexes(equation: MOVEquation) = equation
            .elements
            .mapIndexedNotNull { index, element -> when (element) {

                is MOVElement.Number -> if (element.number.containsZero() || element.number.containsOne()) null else index

                is MOVElement.Operation -> index
            }}
    }
}
