/*
 * Holds the game's fixed palette as libGDX Color objects, built from 0–255 RGB values or taken
 * from libGDX's predefined colors.
 */
package com.quamelio.peak.games.dec.model

import com.badlogic.gdx.graphics.Color
import com.quamelio.peak.common.games.utils.view.ColourUtils

object DECColors {

    /**
     * Each val holds one shared instance, and a libGDX Color is mutable, so changing its fields
     * would recolor every user.
     */
    val gradientBottom: Color = ColourUtils.colorInRGB(133, 83, 157)
    val gradientTop: Color = ColourUtils.colorInRGB(46, 49, 94)
    val building: Color = ColourUtils.colorInRGB(13, 4, 75)
    val codeBackground: Color = ColourUtils.colorInRGB(1, 3, 51)
    val windowOn: Color = ColourUtils.colorInRGB(4, 127, 253)
    val windowOff: Color = ColourUtils.colorInRGB(63, 63, 116)
    val feedbackCorrect: Color = ColourUtils.colorInRGB(0, 175, 242)
    val feedbackIncorrect: Color = Color.RED
    val code: Color = Color.WHITE
    val missedCode: Color = ColourUtils.colorInRGB(236, 19, 90)
    val transparent: Color = Color.CLEAR
}
