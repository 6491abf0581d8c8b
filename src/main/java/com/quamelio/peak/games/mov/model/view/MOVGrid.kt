/*
 * Maps grid cells to their origin offsets inside a rectangle of the given size. Each row splits
 * the width by its own fractions, while all rows share the height equally. Both public
 * constructors fill layoutGuide, which both point() overloads read.
 */
package com.quamelio.peak.games.mov.model.view

import com.badlogic.gdx.math.Vector2
import com.quamelio.peak.common.games.utils.view.height
import com.quamelio.peak.common.games.utils.view.width

class MOVGrid private constructor(val size: Vector2) {
    constructor(size: Vector2, rows: Int, columns: Int): this(size) {
        val ratio = 1f / columns
        layoutGuide = List(rows) { List(columns) { ratio } }
    }

    constructor(size: Vector2, layoutGuide: List<List<Float>>): this(size) {
        this.layoutGuide = normalise(layoutGuide)
    }

    val rows get() = layoutGuide.size

    private lateinit var layoutGuide: List<List<Float>>

    private fun columnsIn(row: Int): Int {
        require(row in 0 until rows)
        return layoutGuide[row].size
    }

    fun point(row: Int, column: Int): Vector2 {
        require(row in 0 until rows)
        require(column in 0 until columnsIn(row))

        val x = if (columnsIn(row) > 1) {
            // Sums the fractions before this column: with [0.25, 0.5, 0.25] and a width of 400,
            // column 2 starts at x = 300.
            layoutGuide[row].subList(0, column).sum() * size.width
        } else {
            0f
        }

        // Row heights ignore the guide, so row 1 of 2 in a grid 300 high starts at y = 150.
        val y = if (rows > 1) {
            val rowHeightRatio = 1f / rows
            List(rows) { rowHeightRatio }.subList(0, row).sum() * size.height
        } else {
            0f
        }

        return Vector2(x, y)
    }

    fun point(index: Int): Vector2 {
        require(index >= 0)

        var remainingIndex = index
        // Walks the rows in order: with row sizes 2 and 3, index 3 skips row 0 and lands in row 1,
        // column 1.
        val row = layoutGuide.indexOfFirst { row ->
            (remainingIndex < row.size).also { success ->
                if (!success) {
                    remainingIndex -= row.size
                }
            }
        }
        require(row >= 0) { "Index out of range" }

        val column = index - layoutGuide.subList(0, row).sumBy { it.size }
        return point(row, column)
    }

    companion object {
        /**
         * Scales each row to sum to 1, so [1, 2, 1] becomes [0.25, 0.5, 0.25].
         */
        fun normalise(layoutGuide: List<List<Float>>): List<List<Float>> =
            layoutGuide.map { row -> row.sum().let { total -> row.map { it / total } } }
    }
}
