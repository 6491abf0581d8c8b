package com.quamelio.peak.common.games.utils.view

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage

/*
 * The accessors of the properties in ActorUtils.kt under their getter and setter names, called
 * both as extensions (actor.setSize(v)) and with the receiver first (setSize(actor, v)).
 */

fun Actor.getSize(): Vector2 = size

fun Stage.getSize(): Vector2 = size

fun Actor.setSize(value: Vector2) {
    size = value
}

fun Actor.setPosition(value: Vector2) {
    position = value
}

fun Actor.getScale(): Vector2 = scale

fun Actor.setScale(value: Vector2) {
    scale = value
}

fun Actor.setOrigin(value: Vector2) {
    origin = value
}

fun Vector2.getWidth(): Float = width

fun Vector2.getHeight(): Float = height

@JvmName("sizeOf")
fun getSize(actor: Actor): Vector2 = actor.size

@JvmName("sizeOf")
fun getSize(stage: Stage): Vector2 = stage.size

@JvmName("resize")
fun setSize(actor: Actor, value: Vector2) = actor.setSize(value)

@JvmName("moveTo")
fun setPosition(actor: Actor, value: Vector2) = actor.setPosition(value)

@JvmName("widthOf")
fun getWidth(vector: Vector2): Float = vector.width

@JvmName("heightOf")
fun getHeight(vector: Vector2): Float = vector.height
