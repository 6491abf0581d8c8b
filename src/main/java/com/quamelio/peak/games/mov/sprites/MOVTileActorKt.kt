/*
 * Extension functions that animate a tile. colourise tints the background over 0.2s, dropAction
 * builds the animation used when a tile lands in a target, and resetSize restores unit scale.
 */
@file:JvmName("MOVTileActorKt")

package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.getHeight
import com.quamelio.peak.common.games.utils.view.getSize
import com.quamelio.peak.common.games.utils.view.getWidth
import com.quamelio.peak.common.games.utils.view.setOrigin
import com.quamelio.peak.common.games.utils.view.setScale
import com.quamelio.peak.common.games.utils.view.setSize
import ktx.actors.centerPosition
import ktx.actors.plusAssign
import ktx.math.div

fun MOVTileActor.colourise(colour: Color) {
    background += Actions.color(colour, 0.2f)
}

/**
 * All three parts run in parallel over 0.2s. The run block fires on the first act, snapping the
 * size to the target's contentSize while the scale eases towards the target's scale.
 */
fun MOVTileActor.dropAction(target: MOVTileTargetActor): Action = Actions.parallel(
        Actions.scaleTo(target.scaleX, target.scaleY, 0.2f),

        Actions.run {
            setSize(target.contentSize)
            setOrigin(getSize().div(2))
            // The background is resized with the group, and the label is re-centred because the
            // group's size has changed.
            background.setSize(getSize())
            label.centerPosition(getSize().getWidth(), getSize().getHeight())
        },

        Actions.fadeIn(0.2f))

/**
 * Only the scale is reset here. The group keeps its current size, and the background is resynced
 * to that size.
 */
fun MOVTileActor.resetSize() {
    setScale(Vector2(1f, 1f))
    background.setSize(getSize())
}
