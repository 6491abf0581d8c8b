/*
 * Lays out a scene2d table of DECWindow cells, 16 rows by 12 columns, and shows digits by lighting
 * cells in the middle twelve rows. The constructor sizes and places the table first, so the window
 * sizes can be computed from that size. It then builds the rows and hides a random mask of windows
 * in the two decorative rows at each edge. displayValue turns a digit into grid points and chains
 * actions on the table: lit windows animate off, any that are still lit are snapped, the new
 * windows animate on and are snapped, and then the callback runs.
 */
package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Disposable
import com.quamelio.peak.common.games.utils.view.DPUtil
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer
import ktx.actors.along
import ktx.actors.then

class DECWindowGrid(size: Vector2, position: Vector2) : Table(), Disposable {

    companion object {
        /**
         * Gap in pixels between neighbouring windows, converted from 4 dp.
         */
        private val SPACING = DPUtil.dp2px(4f)
        // Decorative rows placed both above and below the digit area
        private const val EXTRA_ROWS = 2
        private const val COLUMNS = 12
        /**
         * Rows in the digit area, so each pattern string must have this many lines; together with
         * EXTRA_ROWS the grid has 16 rows.
         */
        private const val ROWS = 12
    }

    /**
     * Indexed as windows[row][column], where row 0 is the top, because each row() call starts a
     * new table row below the last one.
     */
    private val windows: MutableList<MutableList<DECWindow>> = mutableListOf()
    /**
     * One renderer is handed to every window and is released only in dispose.
     */
    private val shapeRenderer = SHRShapeRenderer()

    init {
        setSize(size)
        setPosition(position)

        buildGrid()
        hideRandomWindows()
    }

    private fun buildGrid() {
        val spacing = SPACING
        val width: Float = width
        // Subtracts the 15 gaps between 16 rows. For example, height 400 with spacing 10 leaves
        // 250, so each window is 250 / 16 = 15.625 tall; the width likewise subtracts 11 gaps and
        // splits the rest over 12 columns.
        val height: Float = height - (ROWS + 2 * EXTRA_ROWS - 1) * spacing
        val windowSize = Vector2(
                (width - (COLUMNS - 1) * spacing) / COLUMNS,
                height / (ROWS + 2 * EXTRA_ROWS))

        repeat(ROWS + 2 * EXTRA_ROWS) { row ->
            row().padBottom(if (row < ROWS + 2 * EXTRA_ROWS - 1) spacing else 0f)
            windows.add(mutableListOf())

            repeat(COLUMNS) { column ->
                val window = DECWindow(windowSize, shapeRenderer)

                add(window).padRight(if (column < COLUMNS - 1) spacing else 0f)
                windows[row].add(window)
            }
        }
    }

    private fun hideRandomWindows() {
        // One pattern is picked for each grid; top masks rows 0 and 1, and bottom masks the last
        // two rows.
        val (top, bottom) = DECWindowGridPatterns.randomPatterns().random()

        windows.take(EXTRA_ROWS).forEachIndexed { row, item ->
            item.forEachIndexed { column, window ->
                val char = top.getOrNull(row * COLUMNS + column)

                if (char == '_') {
                    window.hide()
                }
            }
        }

        windows.takeLast(EXTRA_ROWS).forEachIndexed { row, item ->
            item.forEachIndexed { column, window ->
                val char = bottom.getOrNull(row * COLUMNS + column)

                if (char == '_') {
                    window.hide()
                }
            }
        }
    }

    fun displayValue(value: Int, callback: (() -> Unit)? = null) {
        val turnOffCountInterval = Actions.delay(0.25f)
        val turnOnCountInterval = Actions.delay(0.1f)

        // A lazy sequence, so the lit filter is checked again each time it is iterated: the
        // turn-off step sees the windows lit at that moment, and the skip step sees only those
        // still lit. Only the top decorative rows are dropped.
        val litWindows = windows.asSequence().drop(EXTRA_ROWS).take(windows.size - EXTRA_ROWS).flatten().filter { window -> window.lit }

        val turnOffAllLitWindowsAction = Actions.run {
            litWindows.forEach { window -> window.animateOff() }
        }
        // Runs after the 0.25 s delay and forces each still-lit window to finish, so the turn-on
        // phase starts with those windows off.
        val skipAnimationWhenAllLitWindowsAreOff = Actions.run {
            litWindows.forEach { window ->
                if (window.lit) {
                    window.skipAnimation()
                }
            }
        }
        // Digit row y lands on grid row y + EXTRA_ROWS; the sequence is also lazy, so it is mapped
        // again on each iteration.
        val windowsToBeLit = value.toWindowGridPoints().asSequence().map { point ->
            windows[point.y + EXTRA_ROWS][point.x]
        }
        val turnOnAllWindowsToBeLitAction = Actions.run {
            windowsToBeLit.forEach { window -> window.animateOn() }
        }
        val skipAnimationWhenAllWindowsToBeLitAreOn = Actions.run {
            windowsToBeLit.forEach { window ->
                if (!window.lit) {
                    window.skipAnimation()
                }
            }
        }
        val triggerCallback = Actions.run {
            callback?.invoke()
        }

        // along runs an action alongside a delay, and then chains steps in order. The result is:
        // start turning off, wait 0.25 s, snap, start turning on, wait 0.1 s, snap, callback.
        addAction(
                turnOffAllLitWindowsAction along turnOffCountInterval then
                        skipAnimationWhenAllLitWindowsAreOff then
                        (turnOnAllWindowsToBeLitAction along turnOnCountInterval) then
                        skipAnimationWhenAllWindowsToBeLitAreOn then
                        triggerCallback
        )
    }

    // Maps every '0' cell of the digit's pattern to its point in the digit area
    private fun Int.toWindowGridPoints(): Set<DECWindowGridPoint> =
            when (this) {
                // Any value outside 0 to 9 maps to null and ends as an empty set, so displayValue
                // then only turns lit windows off.
                0 -> DECWindowGridPatterns.zero
                1 -> DECWindowGridPatterns.one
                2 -> DECWindowGridPatterns.two
                3 -> DECWindowGridPatterns.three
                4 -> DECWindowGridPatterns.four
                5 -> DECWindowGridPatterns.five
                6 -> DECWindowGridPatterns.six
                7 -> DECWindowGridPatterns.seven
                8 -> DECWindowGridPatterns.eight
                9 -> DECWindowGridPatterns.nine
                else -> null
            }?.trimIndent()
                    ?.replace("\n", "")
                    ?.mapIndexedNotNull { index, char ->
                        if (char == '0') {
                            // Reads the joined 144-character string row by row; for example, index
                            // 15 gives row 1, column 3.
                            val row = index / COLUMNS
                            val column = index % COLUMNS
                            DECWindowGridPoint(column, row)
                        } else {
                            null
                        }
                    }
                    ?.toSet()
                    ?: emptySet()

    override fun dispose() {
        // Every window shares this renderer, so disposing the grid releases it for all of them.
        shapeRenderer.dispose()
    }

}
