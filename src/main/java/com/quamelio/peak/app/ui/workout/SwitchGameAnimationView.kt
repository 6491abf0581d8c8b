/*
 * Draws a filled white disc inside a white ring-shaped arc whose sweep, in degrees, is the value
 * of whichever of two animators was last started. startPulse swings the arc between 25 and 50
 * degrees and back. startRotation ends any running pulse and sweeps the arc once from 0 to 360
 * degrees. Both animators carry update listeners built with this view, and each start call swaps
 * in a fresh end listener. The three constructors set up the paints and animators the same way.
 */
package com.quamelio.peak.app.ui.workout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat

import com.quamelio.peak.app.R

import com.vendor.core.app.BrowserUtils
import com.vendor.core.app.ui.workout.PulseAnimatorListener
import com.vendor.core.app.ui.workout.PulseUpdateListener
import com.vendor.core.app.ui.workout.RotateAnimatorListener
import com.vendor.core.app.ui.workout.RotateUpdateListener

class SwitchGameAnimationView : View {

    companion object

    var longPressAnimationEndListener: ((View) -> Unit)? = null
    var interactiveTutorialAnimationEndListener: ((View) -> Unit)? = null
    /**
     * Runs first in startRotation, before any running pulse is ended.
     */
    var longPressAnimationBeforeStartListener: (() -> Unit)? = null

    private var fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Reset on every draw to a square centred on the translated origin.
     */
    private var arcRect: RectF = RectF()

    /**
     * Runs 25 to 50 and reverses on each repeat; repeatCount 5 gives six 500 ms passes, 3 s in
     * all, and the last pass ends back at 25.
     */
    private val pulseAnimator: ValueAnimator
    /**
     * A single 800 ms pass from 0 to 360, with no repeat.
     */
    private val rotateAnimator: ValueAnimator

    /**
     * onDraw reads this once startPulse or startRotation has set it, and draws no arc before
     * then.
     */
    private lateinit var animator: ValueAnimator

    constructor(context: Context) : super(context) {

        fillPaint.run {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.white)
            alpha = 240
        }
        strokePaint.run {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.white)
            strokeWidth = BrowserUtils.dpToPx(9f, context)
            alpha = 150
        }

        pulseAnimator = ValueAnimator.ofFloat(25f, 50f).apply {
            repeatCount = 5
            repeatMode = ValueAnimator.REVERSE
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(PulseUpdateListener(this@SwitchGameAnimationView))
        }

        rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 800L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(RotateUpdateListener(this@SwitchGameAnimationView))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        fillPaint.run {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.white)
            alpha = 240
        }
        strokePaint.run {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.white)
            strokeWidth = BrowserUtils.dpToPx(9f, context)
            alpha = 150
        }

        pulseAnimator = ValueAnimator.ofFloat(25f, 50f).apply {
            repeatCount = 5
            repeatMode = ValueAnimator.REVERSE
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(PulseUpdateListener(this@SwitchGameAnimationView))
        }

        rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 800L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(RotateUpdateListener(this@SwitchGameAnimationView))
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        fillPaint.run {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.white)
            alpha = 240
        }
        strokePaint.run {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.white)
            strokeWidth = BrowserUtils.dpToPx(9f, context)
            alpha = 150
        }

        pulseAnimator = ValueAnimator.ofFloat(25f, 50f).apply {
            repeatCount = 5
            repeatMode = ValueAnimator.REVERSE
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(PulseUpdateListener(this@SwitchGameAnimationView))
        }

        rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 800L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(RotateUpdateListener(this@SwitchGameAnimationView))
        }
    }

    /**
     * Points animator at the pulse animator so onDraw reads its value. removeAllListeners clears
     * only the lifecycle listeners left by an earlier run, so exactly one PulseAnimatorListener is
     * attached; the update listener set in the constructor stays.
     */
    fun startPulse() {
        animator = pulseAnimator
        animator.removeAllListeners()
        animator.addListener(PulseAnimatorListener(this))

        pulseAnimator.start()
    }

    /**
     * A cancelled animator keeps the value it had reached, so onDraw goes on drawing that partial
     * sweep.
     */
    fun cancelPulse() {
        if (pulseAnimator.isRunning) {
            pulseAnimator.cancel()
        }
    }

    fun startRotation() {
        longPressAnimationBeforeStartListener?.invoke()

        // The listeners are removed before end() so PulseAnimatorListener hears nothing of this
        // forced stop; end() jumps the value to its final one.
        if (pulseAnimator.isRunning) {
            pulseAnimator.removeAllListeners()
            pulseAnimator.end()
        }

        // From here on, onDraw reads the rotation value instead of the pulse value.
        animator = rotateAnimator
        animator.removeAllListeners()
        animator.addListener(RotateAnimatorListener(this))

        rotateAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Moves the origin to the view's centre, so the disc and the arc are drawn around (0, 0).
        canvas.translate((canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())

        canvas.drawCircle(0f, 0f, BrowserUtils.dpToPx(17f, context), fillPaint)

        // The stroke is 9 dp wide and centred on its path. A radius of 26 − 4.5 = 21.5 dp makes
        // the ring span 17 to 26 dp, so its inner edge touches the 17 dp disc.
        val radius = BrowserUtils.dpToPx(26f, context) - (BrowserUtils.dpToPx(9f, context) / 2)
        // Before either start call, animator is uninitialized, so the sweep is 0 and no arc shows.
        val value = if (::animator.isInitialized) animator.animatedValue as Float else 0f

        arcRect.set(-radius,-radius,radius,radius)
        // Starts at 270 degrees (the top) and sweeps clockwise by value; useCenter false draws an
        // open arc with no wedge lines to the centre.
        canvas.drawArc(arcRect, 270f, value, false, strokePaint)
    }
}
