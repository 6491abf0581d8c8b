/*
 * Chainable Snackbar extensions that restyle the message TextView, found by the Material library's
 * snackbar_text id, and return the same Snackbar.
 */
package com.quamelio.peak.ui.components.util.extensions

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.centerText(): Snackbar {
    return apply {
        (view.findViewById<View>(R.id.snackbar_text) as? TextView)?.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }
}

fun Snackbar.setTextSize(textSize: Float): Snackbar {
    return apply {
        (view.findViewById<View>(R.id.snackbar_text) as? TextView)?.apply {
            // TextView's textSize setter takes scaled pixels, so 14f gives 14sp.
            this.textSize = textSize
        }
    }
}
