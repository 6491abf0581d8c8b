/*
 * Builds a scene2d group that draws one equation: symbol images, then one cell actor per target
 * group, each placed on a single-row grid according to the equation's format. The size is set
 * first because every position and size derives from contentSize. Symbols are added before cells,
 * and z-indices are reordered last so the reorder sees every child.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.quamelio.peak.common.games.utils.view.getHeight
import com.quamelio.peak.common.games.utils.view.getSize
import com.quamelio.peak.common.games.utils.view.getWidth
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVElementTarget
import com.quamelio.peak.games.mov.model.MOVEquation
import com.quamelio.peak.games.mov.model.MOVEquationTarget
import com.quamelio.peak.games.mov.model.view.MOVConstants
import com.quamelio.peak.games.mov.model.view.MOVGrid
import ktx.math.plus

class MOVEquationActor(
    val contentSize: Vector2,
    equation: MOVEquationTarget,
    assetManager: MOVAssetManager
) : Group() {

    val format = equation.format

    init {
        setSize(this, contentSize)
        createSymbols(equation, assetManager)
        createTargetsFor(equation, assetManager)
        rearrangeZIndex()
    }

    private val cellSize: Vector2
        get() = MOVConstants.EquationActor.tileSize(contentSize)

    /**
     * Built anew on each read from the current contentSize. The row has 13 widths. The cell
     * indices 1, 3, 5, 7, 9 and 11 all hold 75, as does index 10 for the equality sign.
     */
    internal val grid: MOVGrid
        get() = MOVGrid(
            contentSize,
            listOf(listOf(17f, 75f, 17f, 75f, 17f, 75f, 17f, 75f, 17f, 75f, 75f, 75f, 17f))
        )

    /**
     * Snapshot taken before z-sorting. Setting zIndex moves actors inside children, so only this
     * list keeps creation order: symbols, then cells in target order.
     */
    lateinit var orderedChildren: List<Actor>

    // Symbols go at the back, then cells with an empty slot, then filled cells
    private fun rearrangeZIndex() {
        orderedChildren = children.toList()
        children
            .map {
                val cell = it as? MOVEquationCellActor
                val z = when {
                    cell == null -> 0
                    cell.hasEmptySlot -> 1
                    else -> 2
                }

                // sortedBy is stable, so equal ranks keep creation order. zIndex is then written
                // while walking a separate mapped list, not children itself.
                Pair(it, z)
            }.sortedBy { it.second }
            .map { it.first }
            .forEachIndexed { index, actor ->
                actor.zIndex = index
            }
    }

    private fun createTargetsFor(equation: MOVEquationTarget, assetManager: MOVAssetManager) {
        val positions = elementPositions(equation)
        // SIMPLE yields 4 positions and the other formats 6; when the target count differs, no
        // cells are added at all.
        if (positions.size == equation.targets.array.size) {
            equation.targets.array
                .zip(positions)
                .forEach {
                    cellFor(it.first, assetManager).apply {
                        setPosition(this, it.second)
                        zIndex = 2
                    }.also {
                        addActor(it)
                    }
                }
        }
    }

    private fun elementPositions(equation: MOVEquationTarget): List<Vector2> {
        // Cells sit on the wide entries. SIMPLE uses only the last four, so nothing is placed
        // before index 5.
        val indices = when (equation.format) {
            MOVEquation.Format.SIMPLE -> listOf(5, 7, 9, 11)
            MOVEquation.Format.INTERMEDIATE, MOVEquation.Format.ADVANCED -> listOf(1, 3, 5, 7, 9, 11)
        }
        // Centres cells vertically: a content height of 100 and a tile height of 60 give (100 -
        // 60) / 2 = 20.
        val verticalOffset = Vector2(0f, (getHeight(contentSize) - getHeight(MOVConstants.EquationActor.tileSize(contentSize))) / 2)
        return indices.map { grid.point(0, it) + verticalOffset }
    }

    enum class Symbol { EQUALITY, OPEN_PARENTHESIS, CLOSE_PARENTHESIS }

    /**
     * INTERMEDIATE encloses grid indices 4 to 10 in parentheses and ADVANCED encloses 0 to 6, each
     * parenthesis shifted by a width-based offset.
     */
    private fun symbols(equation: MOVEquationTarget): List<Pair<Symbol, Vector2>> = when (equation.format) {
        MOVEquation.Format.SIMPLE -> listOf(
            Pair(Symbol.EQUALITY, grid.point(0, 10))
        )
        MOVEquation.Format.INTERMEDIATE -> {
            val leftOffset = MOVConstants.EquationActor.leftParenthesisOffset(getWidth(contentSize))
            val rightOffset = MOVConstants.EquationActor.rightParenthesisOffset(getWidth(contentSize))
            listOf(
                Pair(Symbol.EQUALITY, grid.point(0, 10)),
                Pair(Symbol.OPEN_PARENTHESIS, grid.point(0, 4) + leftOffset),
                Pair(Symbol.CLOSE_PARENTHESIS, grid.point(0, 10) + rightOffset)
            )
        }
        MOVEquation.Format.ADVANCED -> {
            val leftOffset = MOVConstants.EquationActor.leftParenthesisOffset(getWidth(contentSize))
            val rightOffset = MOVConstants.EquationActor.rightParenthesisOffset(getWidth(contentSize))
            listOf(
                Pair(Symbol.EQUALITY, grid.point(0, 10)),
                Pair(Symbol.OPEN_PARENTHESIS, grid.point(0, 0) + leftOffset),
                Pair(Symbol.CLOSE_PARENTHESIS, grid.point(0, 6) + rightOffset)
            )
        }
    }

    private fun imageName(symbol: Symbol): String = when (symbol) {
        MOVEquationActor.Symbol.EQUALITY -> "MOVSymbolEqual"
        MOVEquationActor.Symbol.OPEN_PARENTHESIS -> "MOVParenthesis"
        MOVEquationActor.Symbol.CLOSE_PARENTHESIS -> "MOVParenthesis"
    }

    private fun createSymbols(equation: MOVEquationTarget, assetManager: MOVAssetManager) {
        symbols(equation)
            .forEach {
                val imageName = imageName(it.first)
                Image(assetManager.getAsset(imageName)).apply {
                    setPosition(this, it.second)
                    zIndex = 1
                    when (it.first) {
                        Symbol.EQUALITY -> setSize(this, MOVConstants.EquationActor.equalitySize(contentSize, getSize(this)))
                        Symbol.OPEN_PARENTHESIS -> {
                            setSize(this, MOVConstants.EquationActor.parenthesisSize(contentSize, getSize(this)))
                            // The opening parenthesis is the same image mirrored
                            originX = width / 2
                            // The origin is moved to the horizontal centre first so the flip turns
                            // the image in place rather than about its left edge.
                            scaleX *= -1
                        }
                        Symbol.CLOSE_PARENTHESIS -> setSize(this, MOVConstants.EquationActor.parenthesisSize(contentSize, getSize(this)))
                    }
                    // This runs after sizing because it needs the final height, for example (100 -
                    // 40) / 2 = 30 added to y.
                    y += (getHeight(contentSize) - height) / 2
                    if (it.first == Symbol.EQUALITY) {
                        // Only the equality sign is also shifted right, by half of tile height
                        // minus its height, e.g. (60 - 20) / 2 = 20.
                        x += (getHeight(MOVConstants.EquationActor.tileSize(contentSize)) - height) / 2
                    }
                }.also {
                    addActor(it)
                }
            }
    }

    private fun cellFor(targets: List<MOVElementTarget>, assetManager: MOVAssetManager): MOVEquationCellActor =
        MOVEquationCellActor(cellSize, targets, assetManager)
}
