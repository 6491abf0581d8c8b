/*
 * Turns scene2d touch input into tile moves for the equation game. A press on a keyboard tile, or
 * on an interactive tile already placed in an unfinished conveyor equation, creates a moving tile
 * stored under that pointer. Drags update its finger position and look up the nearest fitting
 * empty cell. Release drops the tile on that cell, or with a null target. Pickup and drag notify
 * the graphic manager and then the game manager, while drop notifies the game manager first. The
 * per-pointer map lets several fingers each carry one tile, and drag and release do nothing for a
 * pointer that picked up nothing.
 */
package com.quamelio.peak.games.mov.view

import android.util.SparseArray
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.quamelio.peak.common.games.utils.view.hits
import com.quamelio.peak.common.games.utils.view.origin
import com.quamelio.peak.games.mov.model.sameValueType
import com.quamelio.peak.games.mov.model.view.MOVConstants
import com.quamelio.peak.games.mov.model.view.MOVMovingTile
import com.quamelio.peak.games.mov.sprites.MOVEquationActor
import com.quamelio.peak.games.mov.sprites.MOVEquationCellActor
import com.quamelio.peak.games.mov.sprites.MOVTileActor
import com.quamelio.peak.games.mov.sprites.MOVTileTargetActor
import com.quamelio.peak.games.mov.sprites.cells
import com.quamelio.peak.games.mov.sprites.complete
import com.quamelio.peak.games.mov.sprites.expectedElement
import com.quamelio.peak.games.mov.sprites.hasEmptySlot
import ktx.math.plus
import kotlin.math.pow

class MOVInteractionManager(
        private val gameManager: MOVGameManager,
        private val graphicManager: MOVGraphicManager
) : InputListener() {

    /**
     * Holds one moving tile per pointer id. Release stores null instead of removing the entry, so
     * a null entry and a missing one both mean the pointer is free.
     */
    private var selectedTile: SparseArray<MOVMovingTile?> = SparseArray()

    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {

        // A pointer that is already carrying a tile ignores further presses.
        if (selectedTile[pointer] == null) {
            val tileActor = actor(x, y, graphicManager.keyboard)
            if (tileActor != null && graphicManager.keyboard.indexOf(tileActor) != null) {
                val tileIndex = graphicManager.keyboard.indexOf(tileActor)
                val fingerPosition = Vector2(x, y) + MOVConstants.Interaction.FINGER_OFFSET
                val movingTile = MOVMovingTile(tileActor, tileIndex, fingerPosition)
                selectedTile[pointer] = movingTile

                graphicManager.pickup(movingTile)
                gameManager.pickup()

            } else { //check the already dropped tiles
                val droppedTileActor = actor(x, y, graphicManager.conveyor)
                if (droppedTileActor != null && droppedTileActor.interactive) {
                    val tileActionActor = droppedTileActor.getParent() as? MOVTileTargetActor
                    if (tileActionActor != null) {
                        val equationActor = graphicManager.conveyor.equation(droppedTileActor)
                        if (equationActor != null) {
                            // Tiles in a completed equation cannot be moved, so touching one only
                            // triggers the immovable feedback.
                            if (!equationActor.complete) {
                                val fingerPosition: Vector2 = graphicManager.keyboard.stageToLocalCoordinates(Vector2(x, y)) + MOVConstants.Interaction.FINGER_OFFSET
                                // A null index marks the tile as taken from an equation rather
                                // than from the keyboard.
                                val movingTile = MOVMovingTile(droppedTileActor, null, fingerPosition)
                                selectedTile[pointer] = movingTile
                                graphicManager.pickup(movingTile, tileActionActor)
                                gameManager.pickup(tileActionActor)
                            } else {
                                graphicManager.touchImmovable(tileActionActor)
                                gameManager.touchImmovable()
                            }
                        }
                    }
                }
            }
        }
        // Returning true claims the touch, so scene2d sends the later drag and up events for this
        // pointer to this listener.
        return true
    }

    override fun touchDragged(event: InputEvent, x: Float, y: Float, pointer: Int) {
        val movingTile: MOVMovingTile? = selectedTile[pointer]
        if(movingTile != null){
            val fingerPosition: Vector2 = graphicManager.keyboard.stageToLocalCoordinates(Vector2(x, y)) + MOVConstants.Interaction.FINGER_OFFSET
            // The stored entry is replaced with the result of with, so later events read the new
            // position.
            val updatedTile = movingTile.with(fingerPosition)
            selectedTile[pointer] = updatedTile
            val dragSolutionPairs: List<Pair<MOVMovingTile, MOVEquationCellActor?>> = listOf(Pair(updatedTile, targetFor(updatedTile.tile)))
            graphicManager.drag(dragSolutionPairs)
            gameManager.drag()
        }
    }

    override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
        // The drag is replayed at the release point first, so the tile's position matches where
        // the finger lifted.
        touchDragged(event, x, y, pointer)
        val movingTile: MOVMovingTile? = selectedTile[pointer]
        if (movingTile != null) {
            val target = targetFor(movingTile.tile)
            // The target is null when no matching cell lies within the threshold, and both
            // managers receive that same target.
            gameManager.drop(movingTile, target)
            graphicManager.drop(movingTile, target)
            selectedTile[pointer] = null
        }
    }

    /**
     * Squared distance between the two actors' origins in stage space, which avoids a square root
     * and is compared against the squared threshold.
     */
    private fun squareDistanceBetween(a: Actor, b: Actor) =
            a.localToStageCoordinates(a.origin).dst2(b.localToStageCoordinates(b.origin))

    private fun targetFor(tile: MOVTileActor): MOVEquationCellActor? {
        // The threshold scales with the screen width and is squared to match the distances, so a
        // threshold of 40 gives 1600.
        val squaredThresholdDistance = MOVConstants.Interaction.distanceThreshold(graphicManager.width_).toDouble().pow(2.0)
        // Candidates are empty cells of on-screen equations whose expected element has the same
        // value type as the tile.
        val matchingCells = graphicManager.conveyor.equations
                .filter { graphicManager.conveyor.isOnScreen(it) }
                .flatMap { it.cells }
                .filter { it.hasEmptySlot}
                .filter{ it.expectedElement.sameValueType(tile.element) }
        // Picks the nearest candidate strictly inside the threshold, the first one on a tie, or
        // null when none qualifies.
        val closestCell = matchingCells
                .filter { squareDistanceBetween(tile, it) < squaredThresholdDistance }
                .minByOrNull { squareDistanceBetween(tile, it) }

        return closestCell
    }

    /**
     * Converts the stage point into the group's local space and returns the first tile actor among
     * the hits, or null.
     */
    private fun actor(x: Float, y: Float, actor: Group): MOVTileActor? {
        val coordinates = actor.stageToLocalCoordinates(Vector2(x, y))
        val hit = actor.hits(coordinates.x, coordinates.y, true)

        return hit.filterIsInstance<MOVTileActor>().firstOrNull()
    }
}

/**
 * Lets selectedTile[pointer] = value be written as indexed assignment, backed by put.
 */
private operator fun <E> SparseArray<E>.set(pointer: Int, value: E) {
    put(pointer, value)
}
