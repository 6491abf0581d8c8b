package com.quamelio.peak.ui.components.util.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to the circle (or oval) that fills its bounds. */
class CircularViewOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
