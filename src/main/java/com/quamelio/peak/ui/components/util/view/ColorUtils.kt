/*
 * Looks up a color resource by a name built from a prefix plus a shade suffix, and falls back to a
 * fixed blue shade when no such resource exists. Each public getter picks one suffix and its
 * matching fallback.
 */
package com.quamelio.peak.ui.components.util.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.quamelio.peak.ui.components.R

private const val DEFAULT_SHADE = "_default"
private const val DARK_SHADE = "_dark"
private const val DARKER_SHADE = "_darker"
private const val LIGHT_SHADE = "_light"
private const val LIGHTER_SHADE = "_lighter"

fun Context.getLighterColor(colorPrefix: String): Int {
    return findColorOrDefault(this, "$colorPrefix$LIGHTER_SHADE", R.color.peak_blue_lighter)
}

fun Context.getLightColor(colorPrefix: String): Int {
    return findColorOrDefault(this, "$colorPrefix$LIGHT_SHADE", R.color.peak_blue_light)
}

fun Context.getDefaultColor(colorPrefix: String): Int {
    // Takes the default-blue fallback declared as the parameter default on findColorOrDefault.
    return findColorOrDefault(this, "$colorPrefix$DEFAULT_SHADE")
}

fun Context.getDarkColor(colorPrefix: String): Int {
    return findColorOrDefault(this, "$colorPrefix$DARK_SHADE", R.color.peak_blue_dark)
}

fun Context.getDarkerColor(colorPrefix: String): Int {
    return findColorOrDefault(this, "$colorPrefix$DARKER_SHADE", R.color.peak_blue_darker)
}

private fun findColorOrDefault(
    context: Context,
    colorResName: String,
    defaultColorResId: Int = R.color.peak_blue_default
): Int {
    // getIdentifier returns 0 when the name matches no color in this package; for example, prefix
    // "red" with getDarkColor asks for "red_dark".
    val resId: Int = context.resources.getIdentifier(colorResName, "color", context.packageName)

    if (resId != 0) {
        return ContextCompat.getColor(context, resId)
    }

    return ContextCompat.getColor(context, defaultColorResId)
}
