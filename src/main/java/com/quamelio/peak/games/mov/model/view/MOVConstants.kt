/*
 * Holds the sizes, colours, layer values and timings for the MOV game view, grouped into nested
 * objects by area. Most sizes come from the screen width or a parent size, so the layout scales
 * with the display. KeyboardActor and TileActor each turn a MOVElement into a MOVTileActor.Style.
 * They pick a colour by element kind and ask the asset manager for a font scaled to the tile
 * height. EquationActor fits measured symbols to a target height.
 */
package com.quamelio.peak.games.mov.model.view

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.quamelio.peak.common.games.utils.view.ColourUtils
import com.quamelio.peak.common.games.utils.view.height
import com.quamelio.peak.common.games.utils.view.width
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.MOVOperator
import com.quamelio.peak.games.mov.sprites.MOVTileActor
import ktx.math.times

class MOVConstants {
    companion object {
        const val TAG = "MOV"
        val BACKGROUND_COLOUR: Color = ColourUtils.colorInRGB(36, 79, 66)
    }

    object ZPosition {
        const val CONVEYOR = 1
        const val KEYBOARD = 200
        const val USER_INTERACTION = 300
        const val PARTICLE = 400
    }

    object KeyboardActor {
        const val ROWS = 2
        const val COLUMNS = 6

        val BACKGROUND_COLOUR: Color = ColourUtils.colorInRGB(25, 55, 46)

        /**
         * Gap between adjacent keyboard tiles, 1.25% of the width: 8 for a width of 640.
         */
        private fun spacing(screenWidth: Float) = screenWidth * 0.0125f
        fun inset(screenWidth: Float) = screenWidth * 0.0375f

        /**
         * Two tile rows, one gap between them and one inset: at width 640 that is 96 * 2 + 8 + 24
         * = 224.
         */
        fun height(screenWidth: Float) = tileSize(screenWidth).height * ROWS + spacing(screenWidth) + inset(screenWidth)

        /**
         * The width left after one inset and the five gaps between six columns is shared equally:
         * at width 640, (640 - 24 - 40) / 6 = 96, giving square tiles.
         */
        fun tileSize(screenWidth: Float) = ((screenWidth - inset(screenWidth) - spacing(screenWidth) * (COLUMNS - 1)) / COLUMNS)
                .let { size -> Vector2(size, size) }

        private val NUMERAL_COLOUR: Color = ColourUtils.colorInRGB(31, 147, 140)
        private val OPERATOR_COLOUR: Color = ColourUtils.colorInRGB(254, 173, 0)

        private fun colourFor(element: MOVElement) =
                when (element) {
                    is MOVElement.Number -> NUMERAL_COLOUR
                    is MOVElement.Operation -> OPERATOR_COLOUR
                }

        /**
         * requireNotNull throws IllegalArgumentException if the asset manager returns no font for
         * the bold face at the computed size.
         */
        fun styleFor(element: MOVElement, tileSize: Vector2, assetManager: MOVAssetManager): MOVTileActor.Style =
                MOVTileActor.Style(
                        requireNotNull(assetManager.getFont(
                                "font/gothamssm-bold.ttf",
                                fontSizeFor(element, tileSize)
                        )),
                        Color.WHITE,
                        colourFor(element))

        /**
         * The font size is a fraction of the tile height: 0.42 for numbers, 0.38 for divide and
         * 0.54 for other operators. A 96-high tile gives 40.32, 36.48 and 51.84.
         */
        private fun fontSizeFor(element: MOVElement, tileSize: Vector2) =
                tileSize.height * when {
                    element is MOVElement.Number -> 0.42f
                    element is MOVElement.Operation && element.operation == MOVOperator.DIVIDE -> 0.38f
                    else -> 0.54f
                }
    }

    object EquationActor {
        const val SMALL_CELL = 17f
        const val LARGE_CELL = 75f

        fun size(parentSize: Vector2) = Vector2(parentSize.width, parentSize.height * 0.15f)

        /**
         * Scales a 75-unit tile on a 640-wide baseline to the parent width, so a width of 1280
         * gives square tiles of 150.
         */
        fun tileSize(parentSize: Vector2) = (parentSize.width * LARGE_CELL / 640).let { Vector2(it, it) }

        /**
         * Uses the same 640 baseline: the left parenthesis shifts right by width * 5 / 640, and
         * the right one shifts left by the same amount.
         */
        fun leftParenthesisOffset(screenWidth: Float) = Vector2(screenWidth * 5 / 640, 0f)

        fun rightParenthesisOffset(screenWidth: Float) = Vector2(screenWidth * -5 / 640, 0f)

        /**
         * Scales the symbol evenly so its height becomes 36% of the tile width: a 75 tile and a
         * 50-high symbol give 27 / 50 = 0.54.
         */
        fun equalitySize(parentSize: Vector2, symbolSize: Vector2): Vector2 {
            val fontSize = tileSize(parentSize).x * 0.36f
            val scale = fontSize / symbolSize.height
            return symbolSize * scale
        }

        /**
         * Same even scaling, but the target height is 80% of the parent height.
         */
        fun parenthesisSize(parentSize: Vector2, symbolSize: Vector2): Vector2 {
            val fontSize = parentSize.height * 0.8f
            val scale = fontSize / symbolSize.height
            return symbolSize * scale
        }
    }

    object TileActor {
        val SHADOW_OFFSET = Vector2(0f, -4f)

        private val NUMERAL_COLOUR: Color = ColourUtils.colorInRGB(92, 119, 147)
        private val OPERATOR_COLOUR: Color = ColourUtils.colorInRGB(124, 160, 198)
        val CORRECT_COLOUR: Color = ColourUtils.colorInRGB(69, 196, 111)
        val INCORRECT_COLOUR: Color = ColourUtils.colorInRGB(195, 23, 72)
        val SHADOW_COLOUR: Color = ColourUtils.colorInRGB(25, 55, 46)

        /**
         * A square with sides of 18% of the parent height.
         */
        fun gemSize(parentSize: Vector2) = (parentSize.height * 0.18f)
                .let { Vector2(it, it) }

        fun colourFor(element: MOVElement) =
                when (element) {
                    is MOVElement.Number -> NUMERAL_COLOUR
                    is MOVElement.Operation -> OPERATOR_COLOUR
                }

        /**
         * Matches the keyboard style but uses the medium face, the tile colours and the smaller
         * ratios in fontSizeFor below.
         */
        fun styleFor(element: MOVElement, tileSize: Vector2, assetManager: MOVAssetManager): MOVTileActor.Style =
                MOVTileActor.Style(
                        requireNotNull(assetManager.getFont(
                                "font/gothamssm-medium.ttf",
                                fontSizeFor(element, tileSize)
                        )),
                        Color.WHITE,
                        colourFor(element))

        private fun fontSizeFor(element: MOVElement, tileSize: Vector2) =
                tileSize.height * when {
                    element is MOVElement.Number -> 0.37f
                    element is MOVElement.Operation && element.operation == MOVOperator.DIVIDE -> 0.33f
                    else -> 0.46f
                }
    }

    object Interaction {
        /**
         * Returns a Double because 0.25 is a Double literal: 160.0 at width 640.
         */
        fun distanceThreshold(screenWidth: Float) = screenWidth * 0.25

        val FINGER_OFFSET = Vector2(0f, 60f)
    }

    object TileTarget {
        const val GROW = 1.8f
    }

    object GameLogic {
        const val EXCLUDED_ANSWER_BUFFER = 3
    }

    object Animation {
        const val GROW = 1.2f
        const val FADE = 0.8f
        const val DURATION = 0.2f
        const val SHAKE_AMPLITUDE = 10f
        const val SHAKE_DURATION = 0.02f
        const val  SHAKE_REPEAT = 3
    }
}
