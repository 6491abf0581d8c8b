/*
 * Defines the category palettes as shared top-level values and maps each ColorName to one of them,
 * so callers reuse the same instances. Only the DEFAULT mapping builds a new one on each call. The
 * JvmName annotation lets Java code reach these members through a class named CategoryColorKt.
 */
@file:JvmName("CategoryColorKt")

package com.quamelio.peak.ui.core.res

import androidx.compose.ui.graphics.Color
import com.quamelio.peak.app.domain.gamecategory.model.ColorName

val categoryOrange = CategoryColor(
    lighter = Color(0xFFFFC942),
    light = Color(0xFFFFA900),
    default = Color(0xFFFF9500),
    dark = Color(0xFFEB8500),
    darker = Color(0xFFDE6F34),
    alpha80 = Color(0x80FF9500)
)

val categoryGreen = CategoryColor(
    lighter = Color(0xFF5CFA79),
    light = Color(0xFF56E971),
    default = Color(0xFF4CD964),
    dark = Color(0xFF31C752),
    darker = Color(0xFF008528),
    alpha80 = Color(0x804CD964)
)

val categoryLilac = CategoryColor(
    lighter = Color(0xFF9489FF),
    light = Color(0xFF6462E7),
    default = Color(0xFF5856D6),
    dark = Color(0xFF4649C6),
    darker = Color(0xFF0D299F),
    alpha80 = Color(0x805856D6)
)

val categoryBlue = CategoryColor(
    lighter = Color(0xFF6DAEFF),
    light = Color(0xFF008AFF),
    default = Color(0xFF007AFF),
    dark = Color(0xFF006BEF),
    darker = Color(0xFF004BC5),
    alpha80 = Color(0x80007AFF)
)

val categoryRaspberry = CategoryColor(
    lighter = Color(0xFFFF677D),
    light = Color(0xFFFF3667),
    default = Color(0xFFFF2D55),
    dark = Color(0xFFED0548),
    darker = Color(0xFFA80025),
    alpha80 = Color(0x80FF2D55)
)

val categoryViolet = CategoryColor(
    lighter = Color(0xFFEE79FF),
    light = Color(0xFFBC49EC),
    default = Color(0xFFB341E3),
    dark = Color(0xFFA22ED2),
    darker = Color(0xFF7900AB),
    alpha80 = Color(0x80B341E3)
)

val categoryTurquoise = CategoryColor(
    lighter = Color(0xFF7EE8D5),
    light = Color(0xFF49E1C2),
    default = Color(0xFF2ACCAE),
    dark = Color(0xFF00B397),
    darker = Color(0xFF00957A),
    alpha80 = Color(0x802ACCAE)
)

val categoryGrey = CategoryColor(
    lighter = Color(0xFFECECEC),
    light = Color(0xFFD8D8D8),
    default = Color(0xFF98989E),
    dark = Color(0xFF8D8E92),
    darker = Color(0xFF4A4A4A),
    alpha80 = Color(0x8098989E)
)

/**
 * All five shades share one value, so gradientBrush for this palette draws a flat fill rather than
 * a visible gradient.
 */
val categoryWizard = CategoryColor(
    lighter = Color(0xFFBD2045),
    light = Color(0xFFBD2045),
    default = Color(0xFFBD2045),
    dark = Color(0xFFBD2045),
    darker = Color(0xFFBD2045),
    alpha80 = Color(0x80BD2045)
)

/**
 * The light and default stops are equal, so the gradient only shifts colour across its second
 * half, toward dark.
 */
val categoryIq = CategoryColor(
    lighter = Color(0xFF5A8DEE),
    light = Color(0xFF5A8DEE),
    default = Color(0xFF5A8DEE),
    dark = Color(0xFF0033A0),
    darker = Color(0xFF0033A0),
    alpha80 = Color(0x805A8DEE)
)

val categoryBurnout = CategoryColor(
    lighter = Color(0xFFEEC99E),
    light = Color(0xFFEEC99E),
    default = Color(0xFFF2A56E),
    dark = Color(0xFFC68558),
    darker = Color(0xFFC68558),
    alpha80 = Color(0xFFC68558)
)

/**
 * This is the only palette here with a nonzero gradientAngle, so gradientBrush draws it along the
 * diagonal of the given square, from top-left to bottom-right. It is also the only one that sets
 * iconBackgroundColor; every other palette leaves it null.
 */
val categoryAttentionControl = CategoryColor(
    lighter = Color(0xFFFF6B82),
    light = Color(0xFFFF6B82),
    default = Color(0xFFFF2D55),
    dark = Color(0xFFC9163C),
    darker = Color(0xFFC9163C),
    alpha80 = Color(0x80FF2D55),
    gradientAngle = 45f,
    iconBackgroundColor = Color(0x99D4304A)
)

val categoryCognitiveTest = CategoryColor(
    lighter = Color(0xFF9B6BCB),
    light = Color(0xFF9B6BCB),
    default = Color(0xFF9B6BCB),
    dark = Color(0xFF7900AB),
    darker = Color(0xFF7900AB),
    alpha80 = Color(0xFF7900AB)
)


/**
 * The when has no else branch, so it compiles only while every ColorName case is listed, and any
 * new case needs a mapping here. Each named case returns the same shared instance on every call.
 */
fun categoryColor(colorName: ColorName): CategoryColor {
    return when (colorName) {
        ColorName.ORANGE -> categoryOrange
        ColorName.GREEN -> categoryGreen
        ColorName.LILAC -> categoryLilac
        ColorName.BLUE -> categoryBlue
        ColorName.RASPBERRY -> categoryRaspberry
        ColorName.VIOLET -> categoryViolet
        ColorName.TURQUOISE -> categoryTurquoise
        ColorName.GREY -> categoryGrey
        ColorName.WIZARD -> categoryWizard
        ColorName.IQ -> categoryIq
        ColorName.BURNOUT -> categoryBurnout
        ColorName.ATTENTION_CONTROL -> categoryAttentionControl
        ColorName.COGNITIVE_TEST -> categoryCognitiveTest
        // Builds a fresh instance on each call from the constructor defaults, with zero angle and
        // no icon background. Compare it by value, not by identity.
        ColorName.DEFAULT -> CategoryColor()
    }
}
