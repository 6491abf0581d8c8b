/*
 * Gives empty bodies to three animator callbacks, so implementers such as the listener in doOnEnd
 * override only onAnimationEnd.
 */
package com.quamelio.peak.ui.components.util.view

import android.animation.Animator

internal interface DefaultAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
