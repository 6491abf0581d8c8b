package com.quamelio.peak.app.util.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.BounceInterpolator

object PulseAnimation {

  // Corresponds to a +-2% size difference
  private const val PULSE_ANIMATION_MIN_PERCENTAGE_SCALE = .98f
  private const val PULSE_ANIMATION_MAX_PERCENTAGE_SCALE = 1.02f
  private const val PULSE_ANIMATION_DURATION = 1500L
  private const val PULSE_ANIMATION_REPEAT_COUNT = 2

  fun animate(
        targetView: View,
        minimumValue: Float = PULSE_ANIMATION_MIN_PERCENTAGE_SCALE,
        maximumValue: Float = PULSE_ANIMATION_MAX_PERCENTAGE_SCALE,
        duration: Long = PULSE_ANIMATION_DURATION,
        repeatCount: Int = PULSE_ANIMATION_REPEAT_COUNT
  ) {

    targetView.animation?.cancel()

    val scaleXDefaultValue = targetView.scaleX
    val scaleYDefaultValue = targetView.scaleY
    val targetAnimation: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
          targetView,
          PropertyValuesHolder.ofFloat(View.SCALE_X, scaleXDefaultValue, maximumValue, minimumValue, scaleXDefaultValue),
          PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleYDefaultValue, maximumValue, minimumValue, scaleYDefaultValue)
    )

    targetAnimation.run {
      interpolator = BounceInterpolator()
      setDuration(duration)
      this.repeatCount = repeatCount
      repeatMode = ObjectAnimator.REVERSE
      start()
    }
  }

}
