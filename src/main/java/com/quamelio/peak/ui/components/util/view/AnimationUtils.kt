/*
 * Lets a caller run code once after a Lottie animation ends.
 */
package com.quamelio.peak.ui.components.util.view

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.doOnEnd(callback: () -> Unit) {
    addAnimatorListener(object : DefaultAnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // Removed before the callback runs, so a later end of the same view never calls it
            // again.
            removeAnimatorListener(this)
            callback()
        }
    })
}
