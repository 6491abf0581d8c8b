/*
 * Tints a Toolbar's navigation icon with a colour resource, choosing the colour-filter API by
 * platform level.
 */
package com.quamelio.peak.ui.components.util.extensions

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

fun Toolbar.setNavigationIconColor(@ColorRes colorId: Int) {
    val color = ContextCompat.getColor(context, colorId)
    // With no navigation icon set, nothing is tinted.
    navigationIcon?.apply {
        // API 29 and up use BlendModeColorFilter, and older releases use the PorterDuff overload;
        // SRC_IN keeps the icon's shape but replaces its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
