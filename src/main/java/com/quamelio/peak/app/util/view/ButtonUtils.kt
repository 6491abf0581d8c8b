/*
 * Tints just the background layer inside each layered compound drawable of a button.
 */
package com.quamelio.peak.app.util.view

import android.graphics.drawable.LayerDrawable
import android.widget.Button

import com.quamelio.peak.app.R

fun Button.tintDrawablesBackground(tintColor: Int) {
    compoundDrawablesRelative.forEach { drawable ->
        if (drawable is LayerDrawable) {
            // Mutating first keeps the tint from reaching other drawables that share the same
            // state.
            val backgroundLayer =
                drawable.findDrawableByLayerId(R.id.button_icon_background)?.mutate()
            backgroundLayer?.setTint(tintColor)
        }
    }
}
