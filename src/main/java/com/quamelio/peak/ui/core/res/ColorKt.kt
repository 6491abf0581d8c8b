/*
 * Holds the fixed colors of the light theme and of the named palette; several palette entries
 * reuse a theme value, so editing that value changes both.
 */
package com.quamelio.peak.ui.core.res

import androidx.compose.ui.graphics.Color

/**
 * Hex literals here are 0xAARRGGBB, with the first byte as alpha.
 */
internal val md_theme_light_primary = Color(0xFF00B8FC)
internal val md_theme_light_onPrimary = Color(0xFFFFFFFF)
internal val md_theme_light_primaryContainer = Color(0xFFFFFFFF)
internal val md_theme_light_onPrimaryContainer = Color(0xFF303030)
internal val md_theme_light_onTertiary = Color(0xFF8D8E92)
internal val md_theme_light_background = Color(0xFFF4F4F4)
internal val md_theme_light_surface = Color(0xFF00B8FC)
internal val md_theme_light_onSurface = Color(0xFFFFFFFF)
internal val md_theme_light_surfaceVariant = Color(0xFFFFFFFF)

internal val md_theme_light_inverse_surface = Color(0xFF4A4A4A)
internal val md_theme_light_inverse_on_surface = Color(0xFFFFFFFF)

/**
 * These decimal literals are above the Int range, so they take the Long overload and use the same
 * packed ARGB layout.
 */
public val peakBlueLighter: Color = Color(4285460991)
public val peakBlueLight: Color = Color(4278242814)
public val peakBlueDefault: Color = md_theme_light_primary
public val peakBlueDark: Color = Color(4278231266)
public val peakBlueDarker: Color = Color(4278224067)
public val peakBlueAlpha80: Color = Color(2147531004)
public val peakGreyLighter: Color = Color(4293717228)
public val peakGreyLight: Color = Color(4292401368)
public val peakGreyDefault: Color = Color(4288190622)
public val peakGreyDark: Color = md_theme_light_onTertiary
public val peakGreyDarker: Color = md_theme_light_inverse_surface
public val peakGreyAlpha80: Color = Color(2157484190)
public val advGameDefault: Color = md_theme_light_onPrimaryContainer
public val favoriteGolden: Color = Color(0xFFFDC73B)

/**
 * An Int literal whose alpha byte is 0x60 and whose red, green and blue are zero gives a
 * translucent black.
 */
public val peakBlackAlpha60: Color = Color(0x60000000)
