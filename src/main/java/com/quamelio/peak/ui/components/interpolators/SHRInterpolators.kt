package com.quamelio.peak.ui.components.interpolators

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/** Easing curves used by the app's animations. */
object SHRInterpolators {
    object Quad {
        val easeInOut: Interpolator = PathInterpolator(0.455f, 0.03f, 0.515f, 0.955f)
    }
}
