@file:JvmName("MOVTileTargetActorKt")

package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.getScale
import com.quamelio.peak.common.games.utils.view.getSize
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.setScale
import com.quamelio.peak.games.mov.model.MOVElementTarget
import com.quamelio.peak.games.mov.model.view.MOVConstants
import ktx.actors.plusAssign

fun MOVTileTargetActor.colouriseTile(colour: Color) {
    (children.items.filterIsInstance<MOVTileActor>()).forEach {
        it.colourise(colour)
    }
}

/**
 * The displayed element is that of the first tile child, or null when the slot is empty.
 */
val MOVTileTargetActor.elementTarget: MOVElementTarget
    get() = MOVElementTarget(expectedElement,
            children.filterIsInstance<MOVTileActor>().map { it.element }.firstOrNull())

val MOVTileTargetActor.empty: Boolean
    get() = children.filterIsInstance<MOVTileActor>().isEmpty()

operator fun MOVTileTargetActor.contains(tile: MOVTileActor) = children.filterIsInstance<MOVTileActor>().any { it == tile }

/**
 * Reparents the tile into this slot without a visible jump, then animates it to the centre at the
 * slot's size.
 */
fun MOVTileTargetActor.drop(tile: MOVTileActor) {
    // The stage-to-local conversion is done with the parent at scale 1, and the saved copy
    // restores the parent's scale afterwards.
    val scale = Vector2(parent.getScale())
    parent.setScale(Vector2(1f, 1f))

    // Move the tile to be a child of this actor.
    tile.setPosition(stageToLocalCoordinates(tile.localToStageCoordinates(Vector2())))
    parent.setScale(scale)
    tile.remove()
    this += tile

    // Then animate.
    tile += Actions.parallel(
            // Fade in the tile.
            Actions.fadeIn(0.2f),

            // Move the tile to center it.
            Actions.moveTo(0f, 0f, 0.2f),

            // Resize the tile to be dropped.
            tile.dropAction(this@drop),

            // Change the colour of the label to the tile style's text colour.
            Actions.run {
                // The style is looked up when the action runs, using the tile's size at that
                // moment.
                val style = MOVConstants.TileActor.styleFor(tile.element, tile.getSize(), assetManager)

                tile.label.color = style.textColor
            },
            // Add a drop shadow.
            Actions.run {
                showShadow(animated = true)
            }
    )
}
