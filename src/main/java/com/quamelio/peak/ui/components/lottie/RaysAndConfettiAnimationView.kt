/*
 * Loads the rays-and-confetti animation, loops it without end, enlarges it through the parent's
 * scale multiplier, and fixes one layer's opacity, all during construction.
 */
package com.quamelio.peak.ui.components.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.quamelio.peak.ui.components.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class RaysAndConfettiAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScalableLottieAnimationView(context, attrs, defStyleAttr) {

    init {
        setAnimation(R.raw.rays_and_confetti_lottie_animation)
        setRepeatCount(LottieDrawable.INFINITE)
        // This runs after the parent's init has read the XML attribute, so it always overrides any
        // lottie_scale_multiplier set in layout.
        scaleMultiplier = 1.3f
        // Lottie opacity runs from 0 to 100, so returning 50 on every frame holds this fill at
        // half opacity.
        addValueCallback(
            KeyPath("Ray", "Welcome-to-Pro", "Group-2", "Path-2", "Fill 1"),
            LottieProperty.OPACITY
        ) { 50 }
        // Playback starts inside the constructor, before the view is attached.
        playAnimation()
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Each touch event goes to DetectTouchUtils.viewOnTouch with this view, and normal
        // dispatch then decides the returned result.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (false) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
