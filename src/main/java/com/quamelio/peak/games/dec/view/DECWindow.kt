/*
 * A rectangle that shows a window in lit or unlit colors. animateOn and animateOff switch the
 * state after a random delay, up to 0.1s for on or 0.25s for off, so each window switches at its
 * own moment; lit reports the state already applied, not a pending one. hide makes it invisible
 * until the next switch.
 */
package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.common.games.view.widget.shape.RectShapeActor
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer
import com.quamelio.peak.games.dec.model.DECColors
import com.quamelio.peak.games.dec.util.random

class DECWindow(size: Vector2, shapeRenderer: SHRShapeRenderer)
    : RectShapeActor(shapeRenderer) {

    companion object {
        private const val MIN_ON_DELAY = 0f
        const val MAX_ON_DELAY = 0.1f
        private const val MIN_OFF_DELAY = 0f
        const val MAX_OFF_DELAY = 0.25f
    }

    var lit: Boolean = false
        private set
    /**
     * Holds only the most recently scheduled delay, so skipAnimation cannot shorten earlier ones
     * still pending.
     */
    var delayAction: DelayAction? = null

    init {
        setSize(size)
        turnOff()
    }

    fun animateOn() {
        delayAction = Actions.delay(randomOnDelay(), Actions.run { turnOn() })
        addAction(delayAction!!)
    }

    fun animateOff() {
        delayAction = Actions.delay(randomOffDelay(), Actions.run { turnOff() })
        addAction(delayAction!!)
    }

    fun skipAnimation() {
        // A zero duration lets the pending delay end and run its switch on the next act.
        delayAction?.duration = 0f
    }

    private fun turnOn() {
        isVisible = true
        lit = true
        color = DECColors.windowOn
    }

    private fun turnOff() {
        isVisible = true
        lit = false
        color = DECColors.windowOff
    }

    fun hide() {
        isVisible = false
    }

    private fun randomOnDelay() = (MIN_ON_DELAY..MAX_ON_DELAY).random()

    private fun randomOffDelay() = (MIN_OFF_DELAY..MAX_OFF_DELAY).random()
}
