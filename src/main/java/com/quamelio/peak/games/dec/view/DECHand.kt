/*
 * Draws a hand holding a phone, 60% of the available width with the texture's aspect ratio,
 * starting just below the visible area until animateIn slides it up. displayCodes replaces any
 * shown codes with a column of code actors inside the phone screen, animates them together, then
 * flashes the whole hand and calls back. popAndSparkle and popAndColor find those actors by their
 * displayed text, so they only reach codes from the latest displayCodes call.
 */
package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import com.badlogic.gdx.utils.Align
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager
import com.quamelio.peak.common.games.utils.view.DPUtil
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.common.games.view.widget.TexturedActor
import com.quamelio.peak.common.games.view.widget.drawable.RoundedRectDrawable
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECColors
import ktx.actors.along
import ktx.actors.then
import kotlin.math.min

class DECHand(texture: TextureAtlas.AtlasRegion,
              flashTexture: TextureAtlas.AtlasRegion,
              private val codeParticle: ParticleEffect,
              private val availableSize: Vector2) : TexturedActor() {

    companion object {
        private const val PHONE_X_RATIO = 0.31828442f
        private const val PHONE_WIDTH_RATIO = 0.58013546f
        private const val PHONE_CENTER_RATIO = 0.6083522f
        private const val PHONE_SCREEN_WIDTH_RATIO = 0.51241535f
        private const val PHONE_SCREEN_TOP_RATIO = 0.026744187f
        private const val PHONE_SCREEN_X_RATIO = 0.3544018f
        private const val PHONE_SCREEN_PADDING_RATIO = 0.054176074f
        private const val ORIGINAL_WIDTH = 443f
        private const val ORIGINAL_HEIGHT = 860f
        private const val ANIMATE_IN_DURATION = 0.4f
        const val CODE_ANIMATION_DURATION = 1.4f
        const val CODE_ANIMATION_START_DELAY = 0.2f
        const val CODE_ANIMATION_OFFSET = 0.6f
    }

    private val codeActors = mutableListOf<DECCodeActor>()
    private val flash = DECHandFlash(flashTexture)

    init {
        this.textureRegion = texture
        // With availableSize.x = 1000 the hand is 600 wide; a 443x860 texture gives a scale of
        // about 1.354 and a height of about 1164.
        val scale = width(availableSize) / texture.originalWidth
        setSize(Vector2(width(availableSize), texture.originalHeight * scale))
        // Runs after setSize because the off-screen position uses the final width and height.
        val offScreenPosition = offScreenPosition()
        x = offScreenPosition.x
        y = offScreenPosition.y
        scaleWithActorSize()
        addActor(flash)
    }

    private fun clearAllCodes() {
        codeActors.forEach { it.remove() }
        codeActors.clear()
    }

    fun animateIn() {
        val position = onScreenPosition()
        addAction(Actions.moveTo(position.x, position.y, ANIMATE_IN_DURATION, Interpolation.pow3))
    }

    fun displayCodes(codes: List<DECCode>,
                     assetManager: SHRBaseAssetManager,
                     callback: (() -> Unit)? = null) {
        // Removes previous codes from both the hand and the list, so pop lookups never hit stale
        // actors.
        clearAllCodes()
        val labelStyle = ScalableLabelStyle.Builder(assetManager)
                .fontColor(DECColors.code)
                .fontName("font/gothamssm-bold.ttf")
                .fontSize(32f)
                .background(RoundedRectDrawable(DECColors.codeBackground, DPUtil.dp2px(2f)))
                .build()
        // Distance from the top of the phone screen to the next code's top edge, starting one
        // padding down.
        var currentY = width * PHONE_SCREEN_PADDING_RATIO
        val actions = codes.mapIndexed { index, decCode ->
            val actor = DECCodeActor(decCode, labelStyle, codeParticle).apply {
                setAlignment(Align.center)
                scaleX = 1f
                scaleY = 1f
                width = this@DECHand.width * PHONE_SCREEN_WIDTH_RATIO - this@DECHand.width * PHONE_SCREEN_PADDING_RATIO * 2f
                x = this@DECHand.width * PHONE_SCREEN_X_RATIO + this@DECHand.width * PHONE_SCREEN_PADDING_RATIO
                // Turns the top-down offset into a bottom-left y: hand height minus the screen's
                // top inset, the actor's own height and currentY.
                y = this@DECHand.height - this@DECHand.height * PHONE_SCREEN_TOP_RATIO - this.height - currentY
                codeActors += this
                this@DECHand.addActor(this)
                currentY += this.height + this@DECHand.width * PHONE_SCREEN_PADDING_RATIO
            }
            // Each later code animates longer: index 0 lasts 1.4s and index 2 lasts 2.6s, so the
            // codes settle one after another.
            DECCodeAnimator().animateTo(decCode,
                    CODE_ANIMATION_DURATION + index * CODE_ANIMATION_OFFSET) { actor.setText(it.toString()) }
        }
        // along runs every code animation in parallel, so the flash waits for the longest; reduce
        // throws on an empty list, so codes must not be empty.
        addAction(SequenceAction().then(Actions.delay(CODE_ANIMATION_START_DELAY))
                .then(actions.reduce { acc, action -> acc.along(action) })
                .then(Actions.run { flash.flash(this) })
                .then(Actions.run {
                    callback?.invoke()
                }))
    }

    fun popAndSparkle(code: DECCode) {
        // Matches on the actor's current text, so only the first actor whose text already equals
        // the code is popped; with no match nothing happens.
        codeActors.firstOrNull { it.text.toString() == code.toString() }?.pop()
    }

    fun popAndColor(code: DECCode) {
        codeActors.firstOrNull { it.text.toString() == code.toString() }?.popAndColor()
    }

    private fun offScreenPosition() = Vector2(horizontalPosition(), -height)

    /**
     * Bottom-aligns the hand when it fits; with 900 available height and a hand 1164 high, y =
     * -264, keeping its top edge at the top of the area.
     */
    private fun onScreenPosition() = Vector2(horizontalPosition(), min(0f, availableSize.y - height))

    /**
     * Puts the point at 60.8% of the hand's width at the horizontal center: with 1000 available
     * and width 600, x = 500 - 365 = 135.
     */
    private fun horizontalPosition(): Float = availableSize.x / 2f - width * PHONE_CENTER_RATIO

    private fun width(availableSize: Vector2) = availableSize.x * 0.6f

}
