/*
 * Vector2-based property views and list operators for scene2d actors, groups and stages, plus hit
 * and containment searches over a group tree. The hit search walks the tree and converts the point
 * into each child's local space before testing it.
 */
package com.quamelio.peak.common.games.utils.view

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable

val Stage.size: Vector2
    get() = Vector2(width, height)

/**
 * Each read returns a new Vector2, so changing the result does not move the actor; assign a vector
 * instead.
 */
var Actor.position: Vector2
    get() = Vector2(x,y)
    set(value) {
        x = value.x
        y = value.y
    }

var Actor.size: Vector2
    get() = Vector2(width,height)
    set(value) {
        width = value.width
        height = value.height
    }

var Actor.origin: Vector2
    get() = Vector2(originX,originY)
    set(value) {
        originX = value.x
        originY = value.y
    }

var Actor.scale: Vector2
    get() = Vector2(scaleX,scaleY)
    set(value) {
        scaleX = value.x
        scaleY = value.y
    }


var Vector2.width: Float
    get() = x
    set(value) {
        x = value
    }

var Vector2.height: Float
    get() = y
    set(value) {
        y = value
    }
/**
 * Reading truncates toward zero, so an x of 2.9 gives 2 and an x of -2.9 gives -2.
 */
var Vector2.i: Int
    get() = x.toInt()
    set(value) {
        x = value.toFloat()
    }

var Vector2.j: Int
    get() = y.toInt()
    set(value) {
        y = value.toFloat()
    }

/**
 * Returns the receiver so that additions can be chained; actors are added in list order.
 */
operator fun Group.plus(actors: List<Actor>): Group {
    actors.forEach { actor -> addActor(actor)}
    return this
}

operator fun Group.minus(actors: List<Actor>): Group {
    actors.forEach { actor -> removeActor(actor)}
    return this
}

operator fun Stage.plus(actors: List<Actor>): Stage {
    actors.forEach { actor -> addActor(actor) }
    return this
}

operator fun Stage.minus(actors : List<Actor>): Stage {
    actors.forEach { actor -> root.removeActor(actor) }
    return this
}

/**
 * Unlike Actor.hit, this collects every actor under the point, not just the topmost one. The point
 * is in this group's local coordinates.
 */
fun Group.hits(x: Float, y: Float, touchable: Boolean): List<Actor> {
    return ArrayList<Actor>().apply { hits(x,y,touchable,this,Vector2()) }
}

private fun Group.hits(x: Float, y: Float, touchable: Boolean, hits: MutableList<Actor>, tmp: Vector2) {
    if (touchable && this.touchable == Touchable.disabled) return
    // The bounds are half-open, so a point at x == width misses. The group is recorded before any
    // of its children.
    if (!(x >= 0 && x < width && y >= 0 && y < height)) return
    hits.add(this)

    children.items.filterNotNull().forEach { child ->
        if (!child.isVisible) return@forEach
        // The scratch vector is reset from this call's x and y for each child, so recursion that
        // overwrites it does no harm.
        child.parentToLocalCoordinates(tmp.set(x, y))
        if (child is Group) {
            child.hits(tmp.x, tmp.y, touchable, hits, tmp)
        } else {
            val hit = child.hit(tmp.x, tmp.y, touchable)
            if (hit != null) hits.add(hit)
        }
    }
}

fun Group.contains(actor: Actor, recursive: Boolean): Boolean {
    // A direct child matches first. With recursion on, the search then goes depth-first through
    // child groups and stops at the first match.
    val contains = actor.parent == this
    if (contains || !recursive) return contains

    children.items.filterNotNull().forEach { child ->
        if (child is Group && child.contains(actor, recursive)) return true
    }

    return false
}
