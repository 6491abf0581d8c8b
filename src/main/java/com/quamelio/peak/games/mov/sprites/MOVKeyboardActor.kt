/*
 * Keyboard panel that shows element tiles at points taken from a MOVGrid, over a coloured
 * background that reaches into the view's bottom padding. set rebuilds every tile only when the
 * element list changes, and each tile scales in over its own random duration. replace rebuilds a
 * single existing slot. Tile positions come from a grid shrunk by half the inset, with the same
 * half-inset added back as an offset.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.getWidth
import com.quamelio.peak.common.games.utils.view.position
import com.quamelio.peak.common.games.utils.view.scale
import com.quamelio.peak.common.games.utils.view.size
import com.quamelio.peak.common.games.view.game.node.SHRGameNode
import com.quamelio.peak.common.games.view.widget.ColoredActor
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.view.MOVConstants
import com.quamelio.peak.games.mov.model.view.MOVGrid
import ktx.actors.plusAssign
import ktx.math.minus
import ktx.math.plus

class MOVKeyboardActor(val contentSize: Vector2, val gameNode: SHRGameNode) : Group() {
    init {
        size = contentSize
        // The background is added in init, before any tile, so it is the first child and is drawn
        // beneath the tiles.
        addBackground()
    }

    private val grid : MOVGrid
        get() {
            // Recomputed on every access. For example, an inset of 40 gives 20, so the grid spans
            // 20 less in each dimension, and positionFor shifts each point by 20.
            val inset = MOVConstants.KeyboardActor.inset(contentSize.getWidth()) / 2
            return MOVGrid(contentSize - Vector2(inset, inset), 2, 6)
        }

    private val tiles = ArrayList<MOVTileActor>()

    private val elements: List<MOVElement>
        get() = tiles.map { tile -> tile.element }

    /**
     * indexOfFirst returns -1, not null, when no tile holds the element.
     */
    fun indexOf(element: MOVElement?): Int? = tiles.indexOfFirst { it.element == element }
    fun indexOf(tile: MOVTileActor) = indexOf(tile.element)


    fun positionFor(index: Int): Vector2 {
        // size equals contentSize because init assigns it, so this half-inset matches the one used
        // for the grid.
        val inset = MOVConstants.KeyboardActor.inset(size.getWidth()) / 2
        return grid.point(index) + Vector2(inset, inset)
    }

    fun set(elements: List<MOVElement>, assetManager: MOVAssetManager) {
        // List equality compares the elements one by one, so passing the same elements again skips
        // the rebuild and the animation.
        if (elements != this.elements) {
            tiles.forEach { removeActor(it) }
            val newTiles = elements.mapIndexed { index, element -> this.tileActorFor(element, index, assetManager) }
            tiles.clear()
            tiles.addAll(newTiles)
            // Each tile gets its own random duration, so the tiles pop in at staggered times.
            tiles.forEach { animateIn(it, randomAnimationTime()) }
        }
    }

    fun replace(element: MOVElement, index: Int, assetManager: MOVAssetManager) {
        // Only existing slots can be replaced; an index at or beyond the tile count does nothing.
        if (index < tiles.size) {
            val tile = tileActorFor(element, index, assetManager)
            tiles[index] = tile
            animateIn(tile, 0.2f)
        }
    }


    private fun tileActorFor(element: MOVElement, index: Int, assetManager: MOVAssetManager): MOVTileActor {
        val point = positionFor(index)
        val size = MOVConstants.KeyboardActor.tileSize(contentSize.getWidth())
        val style = MOVConstants.KeyboardActor.styleFor(element, size, assetManager)

        return MOVTileActor(size, style, element, true, assetManager).apply {
            position = point
        }
    }


    private fun randomAnimationTime(): Float {
        // A value from 0.8 to 3.5 multiplied by 0.2 gives durations of about 0.16 to 0.7 s.
        return gameNode.getRandom().randomFloat(0.8f, 3.5f, 2) * 0.2f
    }

    private fun animateIn(tile: MOVTileActor, time: Float) {
        // The tile starts at zero scale and is added to the group before the scale-up action is
        // attached, so it grows from nothing.
        tile.scale = Vector2(0f, 0f)
        this += tile

        val anim = Actions.scaleTo(1f, 1f, time, Interpolation.pow3Out)
        tile += anim
    }

    // Background

    private fun addBackground() {
        val rect = ColoredActor(MOVConstants.KeyboardActor.BACKGROUND_COLOUR)
        val padding = gameNode.viewPadding
        // The background grows by the bottom padding and is moved down by the same amount. With a
        // padding of 30, it is 30 taller and starts at y = -30, filling the strip below the
        // keyboard.
        rect.size = Vector2(contentSize.x, contentSize.y + padding.bottom)
        rect.position = Vector2(0f, 0 - padding.bottom.toFloat());

        this += rect
    }

}
