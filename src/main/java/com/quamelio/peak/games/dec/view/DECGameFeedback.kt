/*
 * A rectangle covering the whole stage that flashes a translucent tint. correct and incorrect set
 * its colour to the matching feedback colour and fade it up to alpha 0.3 in 0.1 s. It then fades
 * back to invisible over 0.3 s.
 */
package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.getSize
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.common.games.view.widget.shape.RectShapeActor
import com.quamelio.peak.games.dec.model.DECColors
import ktx.actors.then

class DECGameFeedback(gameNode: Stage) : RectShapeActor() {
    companion object {
        private const val MAX_ALPHA = 0.3f
        private const val MIN_ALPHA = 0f
        private const val FADE_IN_DURATION = 0.1f
        private const val FADE_OUT_DURATION = 0.3f
    }

    init {
        setSize(this, getSize(gameNode))
        color.a = MIN_ALPHA
        color = DECColors.transparent
    }

    fun correct() = animateTo(DECColors.feedbackCorrect)
    fun incorrect() = animateTo(DECColors.feedbackIncorrect)

    /**
     * Setting alpha to zero after the colour assignment makes each flash start from invisible,
     * whatever alpha the feedback colour has.
     */
    private fun animateTo(color: Color) {
        this.color = color
        this.color.a = MIN_ALPHA
        addAction(
                Actions.alpha(MAX_ALPHA, FADE_IN_DURATION)
                        .then(Actions.alpha(MIN_ALPHA, FADE_OUT_DURATION))
        )
    }
}
