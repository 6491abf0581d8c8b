/*
 * Draws a circular reveal that fills the whole view. A coloured wedge sweeps clockwise from the
 * top by the fraction given to setRevealPercentage, and grey fills the rest. An optional drawable
 * is stretched over the view, and a translucent dark wedge then shades only the unrevealed part.
 * The setters change state without calling invalidate, so the caller must trigger a redraw.
 */
package com.quamelio.peak.app.ui.workout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import kotlin.math.pow
import kotlin.math.sqrt

class NextDayWorkoutAnimationView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // In drawArc angles, 270 degrees points straight up from the centre.
        private const val START_ANGLE = 270f
    }

    private var arcRadius = 0f
    private var colorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var boundsOval = RectF()
    private var angle = 0f
    private var imageDrawable: Drawable? = null

    init {
        colorPaint.style = Paint.Style.FILL
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = ContextCompat.getColor(context, R.color.grey)
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = ContextCompat.getColor(context, R.color.black_20_alpha)
    }

    fun setImage(imageId: Int) {
        imageDrawable = ContextCompat.getDrawable(this.context, imageId)
    }

    /**
     * The argument becomes the paint colour as is, so it must be a resolved ARGB value.
     */
    fun setColor(colorId: Int) {
        colorPaint.color = colorId
    }

    fun setRevealPercentage(percentage: Float) {
        // Example: 0.25 gives 90 degrees, so the colour covers the top to the right.
        angle = 360f * percentage
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Half the view's diagonal, so the arc drawn around the center covers the corners too
        arcRadius = sqrt(((w / 2.0).pow(2) + (h / 2.0).pow(2))).toFloat()

        // The oval is centred on the origin because onDraw translates the canvas to the view
        // centre first.
        boundsOval[-arcRadius, -arcRadius, arcRadius] = arcRadius
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(width.div(2).toFloat(), height.div(2).toFloat())
        val backgroundAngle = 360f - angle
        canvas.drawArc(boundsOval, START_ANGLE, angle, true, colorPaint)
        canvas.drawArc(boundsOval, START_ANGLE + angle, backgroundAngle, true, backgroundPaint)
        canvas.restore()
        // Drawn after restore, so its bounds are in untranslated view coordinates.
        imageDrawable?.setBounds(0, 0, width, height)
        imageDrawable?.draw(canvas)
        // Re-centres the canvas so the overlay wedge lines up with the grey wedge beneath the
        // image.
        canvas.translate(width.div(2).toFloat(), height.div(2).toFloat())
        canvas.drawArc(boundsOval, START_ANGLE + angle, backgroundAngle, true, overlayPaint)
    }
}
