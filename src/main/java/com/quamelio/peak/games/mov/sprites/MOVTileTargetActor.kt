/*
 * Draws a slot that expects a given element. It shows an empty-slot image shaped by the element
 * kind and a centred gem tinted with the keyboard style for that element. When the target already
 * displays an element, a non-interactive MOVTileActor is built for it and placed over these, with
 * a shadow beneath. The shadow reuses the tile background image shaped by the expected element,
 * tinted with SHADOW_COLOUR, and is inserted at child index 0 so it draws behind every other
 * child.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.quamelio.peak.common.games.utils.view.getHeight
import com.quamelio.peak.common.games.utils.view.getWidth
import com.quamelio.peak.common.games.utils.view.setPosition
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.MOVElementTarget
import com.quamelio.peak.games.mov.model.view.MOVConstants
import ktx.actors.centerPosition
import ktx.actors.plusAssign

class MOVTileTargetActor(
        val contentSize: Vector2,
        target: MOVElementTarget,
        val assetManager: MOVAssetManager)
    : Group() {
    val background = createBackground(target, contentSize, assetManager)
    /**
     * The shadow is null while none is shown, and only showShadow and hideShadow change it.
     */
    var shadow: Image? = null
        private set
    /**
     * The expected element, not the displayed one, decides the gem, the slot image and the shadow
     * shape.
     */
    internal val expectedElement = target.expected

    init {
        setSize(contentSize)

        this += background
        this += createGem(target.expected, contentSize, assetManager)
        // createTile returns null when the target has nothing displayed, and in that case no tile
        // or shadow is added.
        createTile(target, contentSize, assetManager)?.run {
            zIndex = 1
            this@MOVTileTargetActor += this
            // The tile is already in place, so the shadow goes straight to its offset without
            // animating.
            showShadow(animated = false)
        }
    }

    /**
     * When animated, the shadow starts at (0, 0) under the tile and slides to SHADOW_OFFSET over
     * 0.2s with pow3Out. Each call adds a new image and replaces the reference held in shadow.
     */
    internal fun showShadow(animated: Boolean) {
        shadow = createShadow(contentSize, expectedElement, assetManager)?.apply {
            setPosition(if (animated) Vector2(0f, 0f) else MOVConstants.TileActor.SHADOW_OFFSET)
        }?.also {
            addActorAt(0, it)
            if (animated) it.addAction(Actions.moveTo(
                    MOVConstants.TileActor.SHADOW_OFFSET.x, MOVConstants.TileActor.SHADOW_OFFSET.y,
                    0.2f, Interpolation.pow3Out))
        }
    }

    /**
     * The shadow is removed from the group and cleared; if there is no shadow, nothing happens and
     * the result is null.
     */
    fun hideShadow() = shadow?.let {
        it.remove()
        shadow = null
    }

    companion object {
        private fun createBackground(target: MOVElementTarget, size: Vector2, assetManager: MOVAssetManager) =
                Image(assetManager.getAsset(imageName(target.expected))).apply {
                    setSize(size)
                }

        private fun createGem(element: MOVElement, parentSize: Vector2, assetManager: MOVAssetManager) =
                Image(assetManager.getAsset(gemImageName(element))).apply {
                    // The gem takes its colour from the keyboard tile style.
                    val style = MOVConstants.KeyboardActor.styleFor(element, Vector2(), assetManager)

                    // The gem size is derived from the slot size by gemSize and then centred in
                    // the slot.
                    setSize(MOVConstants.TileActor.gemSize(parentSize))
                    centerPosition(parentSize.getWidth(), parentSize.getHeight())

                    color = style.backgroundColor
                }

        private fun createShadow(size: Vector2, element: MOVElement, assetManager: MOVAssetManager) =
                Image(assetManager.getAsset(MOVTileActor.backgroundImageNameFor(element))).apply {
                    setSize(size)
                    color = MOVConstants.TileActor.SHADOW_COLOUR
                }

        /**
         * The displayed tile gets the same size as the slot and a style computed for that size.
         */
        private fun createTile(target: MOVElementTarget, size: Vector2, assetManager: MOVAssetManager) =
                target.displayed?.let {
                    MOVTileActor(size,
                            MOVConstants.TileActor.styleFor(it, size, assetManager),
                            it,
                            interactive = false,
                            assetManager = assetManager)
                }

        /**
         * The empty-slot shape matches the element kind: square for numbers and round for
         * operations.
         */
        private fun imageName(element: MOVElement) = when(element) {
            is MOVElement.Number -> "MOVTileEmptySquare"
            is MOVElement.Operation -> "MOVTileEmptyRound"
        }

        private fun gemImageName(element: MOVElement) = when(element) {
            is MOVElement.Number -> "MOVDot"
            is MOVElement.Operation -> "MOVDotRound"
        }
    }
}
