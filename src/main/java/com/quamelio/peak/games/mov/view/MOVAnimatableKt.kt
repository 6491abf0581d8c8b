/*
 * Extension functions that queue scene2d actions on any Actor to animate card and tile feedback.
 * Each call only appends an action through plusAssign, so it starts from the actor's current
 * scale, alpha and position and runs alongside actions already attached. pickup and drop form a
 * pair: pickup enlarges and dims the actor, and drop returns it to scale 1 and full opacity.
 */
@file:JvmName("MOVAnimatableKt")

package com.quamelio.peak.games.mov.view

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha
import com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn
import com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel
import com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo
import com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence
import ktx.actors.plusAssign

/**
 * Grows to 1.2 with an accelerating curve, then eases back to 1, for a total of 0.4 seconds.
 */
fun Actor.pop() {
    plusAssign(
            sequence(
                    scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow3In),
                    scaleTo(1.0f, 1.0f, 0.2f, Interpolation.pow3Out)
            )
    )
}

fun Actor.pickup() {
    plusAssign(parallel(
            scaleTo(1.2f, 1.2f, 0.2f),
            alpha(0.8f, 0.2f)
    ))
}

/**
 * Shrinks the actor a little below its resting scale of 1, leaving opacity as it is, so a later
 * drop can still restore it.
 */
fun Actor.almostDrop() {
    plusAssign(scaleTo(0.90000004f, 0.90000004f, 0.2f))
}

fun Actor.drop() {
    plusAssign(
            parallel(
                    scaleTo(1.0f, 1.0f, 0.2f),
                    fadeIn(0.2f)
            )
    )
}

/**
 * Each of the 3 cycles moves the actor left 5, right 10, then left 5 units, which adds up to zero,
 * so it ends where it began after 0.18 seconds.
 */
fun Actor.shake() {
    val distance = 10f
    plusAssign(
            Actions.repeat(3,
                    Actions.sequence(
                            Actions.moveBy(-distance / 2, 0f, 0.02f),
                            Actions.moveBy(distance, 0f, 0.02f),
                            Actions.moveBy(-distance / 2, 0f, 0.02f)
                    )
            )
    )
}
