package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group

/**
 * This actor contains all equations of the conveyor.
 */
internal class EquationActor : Group() {

    /**
     * Only equations are tracked. Each is false until the conveyor reports it on screen, then
     * true.
     */
    val markedVisible = HashMap<MOVEquationActor, Boolean>()

    /**
     * Adds a child actor to this group. Equations are first registered as not yet visible.
     */
    override fun addActor(equation: Actor?) {
        if (equation is MOVEquationActor) {
            markedVisible[equation] = false
        }
        super.addActor(equation)
    }
}
