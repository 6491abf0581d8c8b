package com.quamelio.peak.app.util.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

object ExpandAnimation {

    fun expand(view: View) {
        val animation = view.animation
        if (animation != null) {
            animation.cancel()
        }

        view.measure(view.layoutParams.width, view.layoutParams.height)
        val targetHeight = view.measuredHeight

        val slideAnimation = object : Animation() {

            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height = (if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (targetHeight * interpolatedTime).toInt())
                view.requestLayout()
            }
        }

        slideAnimation.duration = (targetHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(slideAnimation)
        view.visibility = View.VISIBLE
    }

    fun collapse(view: View) {
        val animation = view.animation
        if (animation != null) {
            animation.cancel()
        }

        view.measure(view.layoutParams.width, view.layoutParams.height)
        val initialHeight = view.measuredHeight

        val slideAnimation = object : Animation() {

            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        slideAnimation.duration = (initialHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(slideAnimation)
    }
}
