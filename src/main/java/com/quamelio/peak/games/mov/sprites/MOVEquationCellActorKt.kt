/*
 * Extension functions for MOVEquationCellActor that query its targets, drop a tile into a matching
 * empty slot, and animate highlighting and particle bursts. highlight sets the flag, stores an
 * endless shake running in parallel with a grow, and starts it. unhighlight removes that stored
 * action, then rotates the cell back to 0 while shrinking it. fireEmitter adds a particle actor
 * placed at the cell's origin.
 */
@file:JvmName("MOVEquationCellActorKt")

package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.origin
import com.quamelio.peak.common.games.utils.view.position
import com.quamelio.peak.common.games.view.widget.ParticleActor
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.emptySlotIndexFor

val MOVEquationCellActor.expectedElement: MOVElement
    get() {
        // Only the first target is read, and requireNotNull throws IllegalArgumentException when
        // the cell has no targets.
        val element = targets.firstOrNull()
        requireNotNull(element)
        return element.expectedElement
    }

val MOVEquationCellActor.hasEmptySlot: Boolean
    get() {
        return targets.any { target -> target.empty }
    }

fun MOVEquationCellActor.indexOf(target: MOVTileTargetActor): Int? {
    // Gives the list position, or -1 when the target is not one of this cell's targets.
    return targets.indexOf(target)
}

fun MOVEquationCellActor.contains(tile: MOVTileActor): Boolean {
    return targets.any { it.contains(tile) }
}

fun MOVEquationCellActor.add(tile: MOVTileActor) {
    // The slot is chosen by emptySlotIndexFor over the element targets. When it yields null, the
    // tile is not dropped anywhere.
    val index = targets.map { target -> target.elementTarget }.emptySlotIndexFor(tile.element)
    if (index != null) {
        val target = targets[index]
        target.drop(tile)
    }
}

fun MOVEquationCellActor.colouriseTiles(colour: Color) {
    targets.forEach { it.colouriseTile(colour) }
}

// Highlight / unhighlight

fun MOVEquationCellActor.highlight() {
    highlighted = true
    // Shakes endlessly while growing, until unhighlighted
    shakeAction = Actions.parallel(Actions.repeat(-1, shakeAction()), growAction())
    shakeAction?.let { addAction(it) }
}

fun MOVEquationCellActor.unhighlight() {
    highlighted = false
    shakeAction?.let { removeAction(it) }

    // The shake may be stopped mid-swing, so the rotation is restored here together with the
    // scale.
    addAction(Actions.parallel(unshakeAction(), shrinkAction()))
}

private fun MOVEquationCellActor.growAction(): Action {
    return Actions.scaleTo(1.8f, 1.8f, 0.2f, Interpolation.pow3)
}

private fun MOVEquationCellActor.shrinkAction(): Action {
    return Actions.scaleTo(1.0f, 1.0f, 0.1f)
}

private fun MOVEquationCellActor.shakeAction(): Action {
    val shakeT1 = 0.1f
    // One shake cycle turns by -5, +10, -10 and +5 degrees over 0.1, 0.2, 0.2 and 0.1 s. That is
    // 0.6 s per cycle with a net rotation of 0, so repeating it does not drift.
    val shakeT2 = shakeT1 * 2

    val shake1 = Actions.rotateBy(-5.0f, shakeT1)
    val shake2 = Actions.rotateBy(10.0f, shakeT2)
    val shake3 = Actions.rotateBy(-10.0f, shakeT2)
    val shake4 = Actions.rotateBy(5.0f, shakeT1)

    return Actions.sequence(shake1, shake2, shake3, shake4)
}

private fun MOVEquationCellActor.unshakeAction(): Action {
    val time = 0.1f
    // rotateTo sets an absolute angle of 0, whatever angle the interrupted shake had reached.
    return Actions.rotateTo(0f, time)
}


// Particles

fun MOVEquationCellActor.fireEmitter() {
    addActor(newEmitter())
}

fun MOVEquationCellActor.newEmitter(): ParticleActor {

    val particle = ParticleActor(assetManager.getParticle()).apply {
        removeOnCompletion()
        zIndex = 400
        // The cell's origin is its centre, because init sets it to size / 2, so the burst starts
        // in the middle of the cell.
        position = this@newEmitter.origin
        scaleEffect(2f)
    }

    return particle
}
