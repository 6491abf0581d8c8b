package com.quamelio.peak.ui.components.util.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** An oval outline over the view's bounds: a circle for a square view, used with clipToOutline. */
class CircularViewOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
