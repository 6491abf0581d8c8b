package com.quamelio.peak.games.mov.model

/**
 * Checks the decimal text, so a negative number's minus sign is ignored: -105 contains a zero.
 */
fun Int.containsZero() = this.toString().find { it == '0' } != null

fun Int.containsOne() = this.toString().find { it == '1' } != null

/**
 * Builds a new target with the element shown at flatIndex; format and visibility carry over
 * unchanged.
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
 * Yields null while any cell still shows nothing, which makes equation null for an unfinished
 * target.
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
                // Each group of cells merges into one element; the casts throw if a group merges
                // to the wrong kind.
                when (format) {
                    MOVEquation.Format.SIMPLE -> {
                        // Simple form is number, operation, number, result.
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
                        // Two operations with three operands plus the result.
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
 * correct and incorrect are both false while the target is incomplete.
 */
val MOVEquationTarget.correct
    get() = equation?.correct ?: false

val MOVEquationTarget.incorrect
    get() = equation?.incorrect ?: false

val MOVEquationTarget.incomplete
    get() = targets.flattened().map { it.displayed }.any { it == null }
