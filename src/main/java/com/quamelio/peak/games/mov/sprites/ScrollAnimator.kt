/*
 * Each frame, every child of a weakly held group moves up by speed times delta, for example 120 ×
 * 0.016 = 1.92 units. animationOffset keeps the running total, and nothing moves once the group is
 * collected.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.scenes.scene2d.Group
import java.lang.ref.WeakReference

internal class ScrollAnimator(actor: Group) {
    var actor: WeakReference<Group>? = null
    var speed = 0f
    private var animationOffset = 0f

    init {
        this.actor = WeakReference(actor)
    }

    fun act(delta: Float) {
        val increment = speed * delta
        animationOffset += increment
        actor?.get()?.children?.forEach {
            it.y += increment
        }
    }
}
