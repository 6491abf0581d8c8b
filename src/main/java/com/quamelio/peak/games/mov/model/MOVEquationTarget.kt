/*
 * Tracks a player's answer grid for an equation: per-element target cells, the format and a
 * visibility flag. init builds a puzzle from a solved equation by randomly hiding maskCount
 * maskable elements. displaying, removingElementAt and makeVisible each return a new target and
 * leave this one unchanged. Once every cell shows an element, equation reassembles the pieces into
 * an MOVEquation so correct and incorrect can judge it; while any cell is empty, both report
 * false.
 */
package com.quamelio.peak.games.mov.model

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

    /**
     * Preconditions: SIMPLE equations take exactly one mask, and there must be at least maskCount
     * maskable elements; otherwise init returns null.
     */
    private constructor(equation: MOVEquation, maskCount: Int) {

        if (equation.format == MOVEquation.Format.SIMPLE) {

            require(maskCount == 1)
        }

        // The shuffle randomizes which elements are hidden; only the first maskCount entries are
        // used.
        val masks = maskableIndexes(equation).shuffled()

        require(masks.size >= maskCount)

        // true marks an element as shown and false marks it as hidden.
        val targetArray = MutableList(equation.elements.size) {

            true

        }.also { array ->

            var maskTarget = maskCount

            while (maskTarget > 0) {

                // maskCount - maskTarget counts up from 0, so a maskCount of 2 hides masks[0] and
                // then masks[1]; these are distinct indexes because each element index appears at
                // most once.
                val index = masks[maskCount - maskTarget]

                array[index] = false

                --maskTarget
            }
        }

        this.format = equation.format

        this.targets = MOVElementTargetArray(equation, targetArray)

        // New puzzles start hidden; only makeVisible sets this to true.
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
        // Uses the same fields as equals in a different order, which keeps equal targets hashing
        // equally.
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

/**
 * Inspects the decimal digits of toString, so 105 contains both a 0 and a 1, while 23 contains
 * neither and stays maskable.
 */
fun Int.containsZero() = this.toString().find { it == '0' } != null

fun Int.containsOne() = this.toString().find { it == '1' } != null

/**
 * Returns a copy whose targets show element at flatIndex; format and visible carry over.
 */
fun MOVEquationTarget.displaying(element: MOVElement, flatIndex: Int) =
        MOVEquationTarget(
                format,
                targets.displaying(element, flatIndex),
                visible
        )

fun MOVEquationTarget.removingElementAt(cellIndex: Int, targetIndex: Int) =
        MOVEquationTarget(
                format,
                targets.removingElementAt(cellIndex, targetIndex),
                visible
        )

fun MOVEquationTarget.makeVisible() =
        MOVEquationTarget(
                format,
                targets,
                true
        )

/**
 * Returns null if any displayed slot is empty; otherwise returns the same nested shape with the
 * nullable type removed.
 */
private fun MOVEquationTarget.unwrapped(array: List<List<MOVElement?>>): List<List<MOVElement>>? =
        if (array.flatten().any { it == null }) null else {
            // only null-free lists reach here
            array.map { it.filterNotNull() }
        }

@Suppress("unused")
val MOVEquationTarget.equation
    get() =
        unwrapped(targets.displayedElements).let { merged ->
            merged?.run {
                // Each cell's list merges into one element; SIMPLE needs four cells and the other
                // formats six, matching the element counts of MOVEquation.
                when (format) {
                    MOVEquation.Format.SIMPLE -> {
                        check(size == 4)
                        MOVEquation(
                                format,
                                this[0].merged() as MOVElement.Number,
                                this[1].merged() as MOVElement.Operation,
                                this[2].merged() as MOVElement.Number,
                                null,
                                this[3].merged() as MOVElement.Number,
                                null
                        )
                    }
                    MOVEquation.Format.INTERMEDIATE, MOVEquation.Format.ADVANCED -> {
                        check(size == 6)
                        MOVEquation(
                                format,
                                this[0].merged() as MOVElement.Number,
                                this[1].merged() as MOVElement.Operation,
                                this[2].merged() as MOVElement.Number,
                                this[3].merged() as MOVElement.Operation,
                                this[4].merged() as MOVElement.Number,
                                this[5].merged() as MOVElement.Number
                        )
                    }
                }
            }
        }

/**
 * An incomplete grid has no equation, so correct and incorrect are both false until every cell is
 * filled.
 */
val MOVEquationTarget.correct
    get() = equation?.correct ?: false

val MOVEquationTarget.incorrect
    get() = equation?.incorrect ?: false

/**
 * True when at least one flattened target displays nothing.
 */
val MOVEquationTarget.incomplete
    get() = targets.flattened().map { it.displayed }.any { it == null }
