/*
 * A code label that plays short scale animations. pop shrinks the label, bursts a spark particle
 * at its centre, overshoots past full size and settles back. popAndColor runs the same scale steps
 * without the spark. It tints the label to the missed-code colour while shrinking and returns it
 * to the code colour while settling. Every step lasts 0.1 s, so each animation takes 0.3 s.
 */
package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction
import com.quamelio.peak.common.games.view.widget.ParticleActor
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECColors
import ktx.actors.along
import ktx.actors.then

class DECCodeActor(text: String, style: ScalableLabelStyle, private val spark: ParticleEffect) : ScalableLabel(text, style) {

    /**
     * Shows the code through its toString text.
     */
    constructor(code: DECCode, style: ScalableLabelStyle, spark: ParticleEffect) : this(code.toString(), style, spark)

    companion object {
        private const val MIN_SCALE = 0.8f
        private const val MAX_SCALE = 1.2f
        private const val DEFAULT_SCALE = 1f

        private const val SHRINK_DURATION = 0.1f
        private const val EXPAND_DURATION = 0.1f
        private const val NORMALISE_DURATION = 0.1f
        private const val COLOR_DURATION = 0.1f
    }

    /**
     * The spark step is instant, so it fires between the shrink and the expand.
     */
    fun pop() = addAction(shrinkAction().then(sparkAction()).then(expandAction()).then(normaliseAction()))

    /**
     * The along operator runs the colour change in parallel with the scale step it is paired with.
     */
    fun popAndColor() = addAction(
        (shrinkAction() along colorAction(DECColors.missedCode))
            .then(expandAction())
            .then(normaliseAction() along colorAction(DECColors.code))
    )

    private fun colorAction(color: Color) = Actions.color(color, COLOR_DURATION)

    private fun shrinkAction() = Actions.scaleTo(MIN_SCALE, MIN_SCALE, SHRINK_DURATION, Interpolation.pow3)
    /**
     * The particle is positioned in the parent's coordinates at the label's centre and added to
     * the parent, so the label must have a parent when this step runs.
     */
    private fun sparkAction(): Action = Actions.run {
        with(ParticleActor(spark)) {
            removeOnCompletion()
            x = this@DECCodeActor.x + this@DECCodeActor.width / 2f
            y = this@DECCodeActor.y + this@DECCodeActor.height / 2f
            scaleEffect(2f)
            this@DECCodeActor.parent.addActor(this)
        }
    }

    private fun expandAction() = Actions.scaleTo(MAX_SCALE, MAX_SCALE, EXPAND_DURATION, Interpolation.pow3)
    private fun normaliseAction() = Actions.scaleTo(DEFAULT_SCALE, DEFAULT_SCALE, NORMALISE_DURATION, Interpolation.pow3)
}
