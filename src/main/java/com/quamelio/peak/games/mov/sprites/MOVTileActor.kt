/*
 * Builds a game tile as a scene2d group, holding a tinted background image and a centred label
 * drawn on top of it. Number elements get a square background with a text label, and operation
 * elements get a round background with an operator symbol image. The companion helpers pick asset
 * names by element kind, and MOVTileTargetActor also uses backgroundImageNameFor to give its
 * shadow the same shape as the tile.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.quamelio.peak.common.games.utils.view.getHeight
import com.quamelio.peak.common.games.utils.view.getSize
import com.quamelio.peak.common.games.utils.view.getWidth
import com.quamelio.peak.common.games.utils.view.setOrigin
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.MOVOperator
import ktx.actors.centerPosition
import ktx.actors.plusAssign
import ktx.math.div

/**
 * contentSize sets the size of the group, the background and the area the label is centred in.
 */
class MOVTileActor(
        contentSize: Vector2,
        style: Style,
        val element: MOVElement,
        val interactive: Boolean,
        assetManager: MOVAssetManager)
    : Group() {
    /**
     * The font and textColor apply only to number labels, while backgroundColor tints the
     * background image of every tile.
     */
    class Style(val font: BitmapFont, val textColor: Color, val backgroundColor: Color)

    /**
     * These initialisers run before the init block below because Kotlin initialises in declaration
     * order, so both children exist by the time init adds them.
     */
    val background = createBackground(style, element, contentSize, assetManager)
    val label = createLabel(style, element, contentSize, assetManager)

    companion object {
        private fun createBackground(style: Style, element: MOVElement, size: Vector2, assetManager: MOVAssetManager) =
                Image(assetManager.getAsset(backgroundImageNameFor(element))).apply {
                    setSize(size)
                    color = style.backgroundColor
                }

        private fun createLabel(style: Style, element: MOVElement, size: Vector2, assetManager: MOVAssetManager): Actor =
                when (element) {
                    is MOVElement.Number -> Label(element.toString(), Label.LabelStyle(style.font, style.textColor)).apply {
                        setAlignment(Align.center)
                    }.apply {
                        // centerPosition uses the label's own current size to place its centre at
                        // the middle of a tile of the given width and height.
                        centerPosition(size.getWidth(), size.getHeight())
                    }
                    is MOVElement.Operation -> assetManager.getAsset(labelImageNameFor(element)).let { asset ->
                        Image(asset).apply {
                            // Symbol height is a fixed fraction of the tile height, keeping the texture's aspect ratio.
                            val ratio = asset.regionWidth.toFloat() / asset.regionHeight
                            // The symbol height is 54% of the tile height, and the width follows
                            // the texture ratio. For example, a 100-high tile with a 60x40 region
                            // gives ratio 1.5, so the symbol is 81 by 54.
                            setSize(size.getHeight() * 0.54f * ratio,
                                    size.getHeight() * 0.54f)
                        }
                    }.apply {
                        centerPosition(size.getWidth(), size.getHeight())
                    }
                }

        /**
         * Number tiles use the square button and operation tiles use the round one, and the
         * target's shadow uses the same shape.
         */
        fun backgroundImageNameFor(element: MOVElement) = when (element) {
            is MOVElement.Number -> "MOVButtonSquare"
            is MOVElement.Operation -> "MOVButtonRound"
        }

        /**
         * Only an Operation with one of the four listed operators gets a symbol name, and every
         * other element falls through to the else branch. createLabel calls this only for
         * Operation elements.
         */
        fun labelImageNameFor(element: MOVElement) = when {
            element is MOVElement.Operation && element.operation == MOVOperator.ADD ->
                "MOVSymbolAdd"

            element is MOVElement.Operation && element.operation == MOVOperator.SUBTRACT ->
                "MOVSymbolSub"

            element is MOVElement.Operation && element.operation == MOVOperator.MULTIPLY ->
                "MOVSymbolMul"

            element is MOVElement.Operation && element.operation == MOVOperator.DIVIDE ->
                "MOVSymbolDiv"

            else -> ""
        }
    }

    init {
        setSize(contentSize)
        // The origin is set at half the size so that scale actions pivot about the centre. For
        // example, a 120x80 tile gets origin (60, 40).
        setOrigin(getSize().div(2))

        // The background is added first so that the label draws over it.
        this += background
        this += label
    }
}
