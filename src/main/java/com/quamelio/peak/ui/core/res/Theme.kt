/*
 * Supplies the app's Material 3 theme: content wrapped in PeakTheme always gets the one light
 * color scheme below, plus the shared typography and shapes. On a real device it also tints the
 * hosting window's status bar and asks for dark status bar icons.
 */
package com.quamelio.peak.ui.core.res

import android.app.Activity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat

/**
 * Only the listed roles are set; every other role keeps the lightColorScheme defaults.
 */
private val LightColorScheme: ColorScheme = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    onTertiary = md_theme_light_onTertiary,
    background = md_theme_light_background,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    surfaceVariant = md_theme_light_surfaceVariant,
    inverseSurface = md_theme_light_inverse_surface,
    inverseOnSurface = md_theme_light_inverse_on_surface
)

@Composable
fun PeakTheme(
    content: @Composable () -> Unit
) {
    val colors = LightColorScheme
    val view = LocalView.current
    // Layout previews run in edit mode without an Activity, so skipping them keeps the cast below
    // from failing.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful recomposition, so the bar styling is reapplied
        // whenever the theme recomposes.
        SideEffect {
            // Assumes the view's context is an Activity; any other context throws here.
            val window = (view.context as Activity).window
            window.statusBarColor = peakBlueDark.toArgb()
            // Light-status-bar appearance makes the system draw dark icons over the bar.
            ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = true
        }
    }

    MaterialTheme(
        colorScheme = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
