/*
 * Extension functions that pass game events to a MOVGraphicManager's conveyor and keyboard actors
 * and animate the results. A drag starts with pickup. Repeated drag calls then move each tile and
 * update tile and cell highlight states. It ends with drop, which puts the tile into a cell,
 * returns it to its keyboard slot, or removes it. Correct and wrong answers play a cell animation
 * plus a short background flash. The asset manager is cast to MOVAssetManager where actors need
 * it, so any other asset manager type throws.
 */
@file:JvmName("MOVGraphicManagerKt")

package com.quamelio.peak.games.mov.view

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.size
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVConveyorLocation
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.MOVEquationTarget
import com.quamelio.peak.games.mov.model.view.MOVConstants
import com.quamelio.peak.games.mov.model.view.MOVMovingTile
import com.quamelio.peak.games.mov.sprites.MOVEquationCellActor
import com.quamelio.peak.games.mov.sprites.MOVTileActor
import com.quamelio.peak.games.mov.sprites.MOVTileTargetActor
import com.quamelio.peak.games.mov.sprites.add
import com.quamelio.peak.games.mov.sprites.correctAnimation
import com.quamelio.peak.games.mov.sprites.cells
import com.quamelio.peak.games.mov.sprites.highlight
import com.quamelio.peak.games.mov.sprites.incorrectAnimation
import com.quamelio.peak.games.mov.sprites.resetSize
import com.quamelio.peak.games.mov.sprites.unhighlight

import ktx.actors.plusAssign
import ktx.math.div
import ktx.math.minus

/**
 * Reads and writes the conveyor directly, so createInitialUI must have run first.
 */
var MOVGraphicManager.conveyorEquationOnScreenTime: Float
    get() = conveyor.equationOnScreenTime
    set(value) {
        conveyor.equationOnScreenTime = value
    }

fun MOVGraphicManager.updateKeyboard(elements: List<MOVElement>) = this.keyboard.set(elements, this.assetManager as MOVAssetManager)

fun MOVGraphicManager.add(equations: List<MOVEquationTarget>) = this.conveyor.add(equations, this.assetManager as MOVAssetManager)

/**
 * equationIndex picks the equation on the conveyor, and cellIndex picks the cell within it that
 * gets the correct animation.
 */
fun MOVGraphicManager.reportCompleteAt(location: MOVConveyorLocation) {
    this.conveyor.equationAt(location.equationIndex).correctAnimation(location.cellIndex)
    this.flash(Color.WHITE)
}
fun MOVGraphicManager.reportMistakeAt(location: MOVConveyorLocation) {
    this.conveyor.equationAt(location.equationIndex).incorrectAnimation()
    this.flash(MOVConstants.TileActor.INCORRECT_COLOUR)
}
fun MOVGraphicManager.needsMoreEquations() = this.conveyor.needsMoreEquations()
fun MOVGraphicManager.locationOf(cell: MOVEquationCellActor) = this.conveyor.locationOf(cell)
fun MOVGraphicManager.locationOf(target: MOVTileTargetActor) = this.conveyor.locationOf(target)

private fun MOVGraphicManager.flash(color: Color) = gameNode.gameScene.flashBackgroundColor(color, 0f, 0.075f, 0.075f)
/**
 * Acts only on a change of state: it highlights a cell that should be lit but is not, and
 * unhighlights a lit cell that should not be. If the state already matches, nothing happens.
 */
private fun MOVGraphicManager.animate(target: MOVEquationCellActor, shouldHighlight: Boolean) {
    when(target.highlighted to shouldHighlight) {
        false to true -> target.highlight()
        true to false -> target.unhighlight()
        else -> return
    }
}
/**
 * A tile with no target cell shows its picked-up look. A tile over a cell shows its about-to-drop
 * look.
 */
private fun MOVGraphicManager.animateTiles(tileTargets: List<Pair<MOVMovingTile, MOVEquationCellActor?>>) {
    tileTargets.forEach {
        when(it.second) {
            null -> it.first.tile.pickup()
            else -> it.first.tile.almostDrop()
        }
    }
}
/**
 * Every cell of every conveyor equation is checked, so cells no longer under a tile lose their
 * highlight. Each check uses contains on a list, so the cost grows with cells times tiles.
 */
private fun MOVGraphicManager.animateTargets(tileTargets: List<Pair<MOVMovingTile, MOVEquationCellActor?>>) {
    val cells = tileTargets.mapNotNull { it.second }
    conveyor.equations.forEach { it.cells.forEach { this.animate(it, cells.contains(it)) } }
}
/**
 * Shrinks the tile to nothing over 0.1 seconds, then removes it from its parent and plays the
 * return sound at the same time.
 */
private fun MOVGraphicManager.destroyTile(tile: MOVTileActor) {
    tile.addAction(Actions.sequence(
            Actions.scaleTo(0f, 0f, 0.1f, Interpolation.pow3Out),
            Actions.parallel(
                    Actions.removeActor(),
                    Actions.run { soundManager.playReturnToTraySound() })))
}
/**
 * drop() runs in parallel at the start of the 0.2 second move, and the sound plays only after the
 * move finishes.
 */
private fun MOVGraphicManager.returnTileToLocation(tile: MOVTileActor, location: Vector2) {
    tile.addAction(Actions.sequence(
            Actions.parallel(
                    Actions.moveTo(location.x, location.y, 0.2f, Interpolation.pow3Out),
                    Actions.run { tile.drop() }),
            Actions.run { soundManager.playReturnToTraySound() }))
}

fun MOVGraphicManager.pickup(tile: MOVMovingTile) {
    tile.tile.pickup()
    // Centres the tile on the touch point by subtracting half its size. For example, location
    // (100, 50) and size (40, 40) place it at (80, 30).
    tile.tile.setPosition(tile.location - (tile.tile.size / 2f))
    tile.tile.zIndex = 300
}
/**
 * Cancels the tile's animations, restores its size and detaches it from where it sat. It then
 * reparents the tile onto the keyboard before the shared pickup sets its position and z-order.
 */
fun MOVGraphicManager.pickup(tile: MOVMovingTile, target: MOVTileTargetActor) {
    tile.tile.clearActions()
    tile.tile.resetSize()
    tile.tile.remove()
    keyboard += tile.tile
    target.hideShadow()
    this.pickup(tile)
}
fun MOVGraphicManager.touchImmovable(target: MOVTileTargetActor) {
    // Does nothing if the target is not inside an equation cell.
    val cell = target.parent as? MOVEquationCellActor ?: return
    cell.shake()
}
fun MOVGraphicManager.drag(tileTargets: List<Pair<MOVMovingTile, MOVEquationCellActor?>>) {
    tileTargets.forEach { it.first.tile.setPosition(it.first.location - (it.first.tile.size / 2f)) }
    animateTiles(tileTargets)
    animateTargets(tileTargets)
}
/**
 * With a cell, the tile moves into it, and if the tile came from a keyboard slot, replace is
 * called with the tile's element and that slot index. With no cell but a slot index, the tile
 * animates back to that slot. Otherwise the tile is removed.
 */
fun MOVGraphicManager.drop(tile: MOVMovingTile, cell: MOVEquationCellActor?) {
    when {
        cell != null -> {
            cell.unhighlight()
            cell.add(tile.tile)
            tile.index?.let { this.keyboard.replace(tile.tile.element, it, cell.assetManager) }
        }
        tile.index != null -> this.returnTileToLocation(tile.tile, this.keyboard.positionFor(tile.index!!))
        else -> this.destroyTile(tile.tile)
    }
}
