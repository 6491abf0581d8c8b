package com.quamelio.peak.app.util.animation

import android.view.View
import android.view.animation.AnimationUtils
import com.quamelio.peak.app.R

object RotateAnimation {

    fun rotate(view: View, clockwise: Boolean) {
        val animation = view.animation
        if (animation != null) {
            animation.cancel()
        }

        val rotateAnimation = AnimationUtils.loadAnimation(view.context,
                if (clockwise) R.anim.rotate_clockwise else R.anim.rotate_anti_clockwise)

        view.startAnimation(rotateAnimation)
    }
}
