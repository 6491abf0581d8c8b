/*
 * Extends LottieAnimationView to draw its content scaled about the view centre by scaleMultiplier,
 * without changing the measured size or layout. The multiplier comes from an XML attribute that
 * defaults to 1, and setting it in code triggers a redraw.
 */
package com.quamelio.peak.ui.components.lottie

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent

import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.ui.components.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

open class ScalableLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    var scaleMultiplier = 1f
        set(value) {
            // Calling invalidate makes a new multiplier take effect on the next frame without any
            // other call.
            field = value
            invalidate()
        }

    init {
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.ScalableLottieAnimationView, defStyleAttr, 0)
        scaleMultiplier = typedArray.getFloat(
            R.styleable.ScalableLottieAnimationView_lottie_scale_multiplier,
            1f
        )
        typedArray.recycle()
    }

    /**
     * Scaling pivots on the view centre. On a 200px-wide view at 1.3, content spans from −30px to
     * 230px horizontally.
     */
    override fun draw(canvas: Canvas) {
        val scaleX = scaleMultiplier.toFloat()
        val scaleY = scaleMultiplier.toFloat()
        val px: Float = width / 2f
        val py: Float = height / 2f
        // The matrix is restored in finally, so siblings drawn later on the same canvas are never
        // left scaled, even if super.draw throws.
        val sx = canvas.save()
        canvas.scale(scaleX, scaleY, px, py)
        try {
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(sx)
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Each touch event is reported to DetectTouchUtils.viewOnTouch before the normal dispatch.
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
