/*
 * Produces modified copies of a grid instead of changing it: placing an element in a row, clearing
 * one slot, or reading the flat or displayed view. Each change rebuilds the list of rows and wraps
 * it in a new grid, so untouched rows are shared.
 */
package com.quamelio.peak.games.mov.model

fun MOVElementTargetArray.displaying(element: MOVElement, index: Int): MOVElementTargetArray {
    // An out-of-range row returns this same grid. A full row leaves the contents unchanged, but a
    // new grid is still built.
    if (index < 0 || index >= size) {
        return this // Invalid row, cannot insert
    }
    val row = this[index].displaying(element)
    return this.replacing(index, row)
}

/**
 * There is no bounds check here: an unmatched cellIndex or targetIndex leaves every slot as it
 * was.
 */
fun MOVElementTargetArray.removingElementAt(
        cellIndex: Int,
        targetIndex: Int
): MOVElementTargetArray {
    return MOVElementTargetArray(mapIndexed { index, cell ->
        if (index == cellIndex) {
            cell.removingDisplayedElement(targetIndex)
        } else {
            cell
        }
    })
}

fun MOVElementTargetArray.flattened(): List<MOVElementTarget> {
    return flatten()
}

val MOVElementTargetArray.displayedElements: List<List<MOVElement?>>
    get() = map { cell -> cell.map { target -> target.displayed } }

private fun MOVElementTargetArray.replacing(index: Int, target: List<MOVElementTarget>): MOVElementTargetArray {
    return MOVElementTargetArray(this.mapIndexed { idx, row ->
        if (idx == index) {
            target
        } else {
            row
        }
    })
}
