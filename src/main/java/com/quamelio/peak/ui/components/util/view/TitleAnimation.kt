/*
 * Fades a view in or out and holds shared constants for title fade timing.
 */
package com.quamelio.peak.ui.components.util.view

import android.view.View
import android.view.animation.AlphaAnimation

object TitleAnimation {

    const val ALPHA_ANIMATIONS_DURATION = 200
    const val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f
    const val PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.5f

    @Deprecated("Consider introducing a proper alpha animation function")
    fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        // Any visibility other than VISIBLE, such as GONE or INVISIBLE, fades out.
        val alphaAnimation =
            if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        // Keeps the final alpha after the animation ends; the view's visibility property itself is
        // never changed.
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }
}
