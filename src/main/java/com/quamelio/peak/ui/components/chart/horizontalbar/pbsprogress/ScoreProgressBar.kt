/*
 * Draws a horizontal score bar: a grey rounded track across the full view width, a coloured fill
 * whose length is the progress scaled against maxProgress, and an optional bitmap that marks a
 * goal position. The constructors set up the paints, and the XML ones also read the fill colour
 * and goal icon from styled attributes. onDraw paints the track, then the fill, then the goal
 * mark, so each layer sits on the one before. Vertical sizes go through dpToPixel, and horizontal
 * positions go through getProgressWidthInPixels. The public fields have plain setters, so a change
 * shows only on the next redraw.
 */
package com.quamelio.peak.ui.components.chart.horizontalbar.pbsprogress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View

import androidx.core.content.ContextCompat

import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.typeface.Typefaces

class ScoreProgressBar : View {

    companion object {
        private const val PROGRESS_INITIAL_VALUE = 0

        /**
         * Progress and goal values are in these units; the view width always maps to this count.
         */
        private const val DEFAULT_MAX_PROGRESS = 1000

        /**
         * Default passed to getResourceId, so a missing goalMarkIcon attribute returns this value
         * and no bitmap is decoded.
         */
        private const val RESOURCE_NOT_SET_VALUE = -1

        /**
         * With BAR_HEIGHT_DP, the bar spans 8dp to 24dp from the view top, so its vertical centre
         * is at 16dp.
         */
        private const val BAR_TOP_DP = 8f

        private const val BAR_HEIGHT_DP = 16f

        private const val CORNER_RADIUS_DP = 27f
    }

    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundColour: Int = 0

    private var pbsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * This is not clamped, so a value above maxProgress gives a fill wider than the view.
     */
    var pbsProgress = PROGRESS_INITIAL_VALUE
    /**
     * Stays 0 (fully transparent) with the one-argument constructor, because only parseAttributes
     * assigns a default.
     */
    var progressColor: Int = 0

    private var textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Stays null unless a goalMarkIcon attribute decodes to a bitmap; while it is null,
     * drawGoalMark draws nothing.
     */
    private var goalMark: Bitmap? = null

    /**
     * The maximum progress the view can draw. Defaults to 1000.
     * Note that if there is other content in the view, the whole progress bar
     * may not be drawn visibly
     */
    var maxProgress = DEFAULT_MAX_PROGRESS

    /**
     * The goal mark value to draw (must be less than [maxProgress])
     */
    var goalValue = 0

    /**
     * The text to show to the user to represent the goal
     */
    var goalLabel = ""

    /**
     * Skips attribute parsing, so the view has no goal mark and a transparent fill until
     * progressColor is set in code.
     */
    constructor(context: Context) : super(context) {
        this.backgroundPaint.style = Paint.Style.FILL
        this.backgroundColour = ContextCompat.getColor(context, R.color.peak_grey_5)
        this.pbsPaint.style = Paint.Style.FILL
        with(this.textPaint) {
            typeface = Typefaces.get(context, com.quamelio.peak.common.games.R.string.font_gotham_medium)
            color = ContextCompat.getColor(context, R.color.peak_grey_1)
            textSize = resources.getDimension(R.dimen.pbs_progress_bar_label_size)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.backgroundPaint.style = Paint.Style.FILL
        this.backgroundColour = ContextCompat.getColor(context, R.color.peak_grey_5)
        this.pbsPaint.style = Paint.Style.FILL
        with(this.textPaint) {
            typeface = Typefaces.get(context, com.quamelio.peak.common.games.R.string.font_gotham_medium)
            color = ContextCompat.getColor(context, R.color.peak_grey_1)
            textSize = resources.getDimension(R.dimen.pbs_progress_bar_label_size)
        }
        // The styled attributes are recycled inside parseAttributes, so they must not be read
        // after this call.
        parseAttributes(
                context.theme.obtainStyledAttributes(
                        attrs,
                        R.styleable.ScoreProgressBar,
                        0,
                        0
                )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(
                    context,
                    attrs,
                    defStyleAttr
            ) {
        this.backgroundPaint.style = Paint.Style.FILL
        this.backgroundColour = ContextCompat.getColor(context, R.color.peak_grey_5)
        this.pbsPaint.style = Paint.Style.FILL
        with(this.textPaint) {
            typeface = Typefaces.get(context, com.quamelio.peak.common.games.R.string.font_gotham_medium)
            color = ContextCompat.getColor(context, R.color.peak_grey_1)
            textSize = resources.getDimension(R.dimen.pbs_progress_bar_label_size)
        }
        parseAttributes(
                context.theme.obtainStyledAttributes(
                        attrs,
                        R.styleable.ScoreProgressBar,
                        defStyleAttr,
                        0
                )
        )
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) :
            super(
                    context,
                    attrs,
                    defStyleAttr,
                    defStyleRes
            ) {
        this.backgroundPaint.style = Paint.Style.FILL
        this.backgroundColour = ContextCompat.getColor(context, R.color.peak_grey_5)
        this.pbsPaint.style = Paint.Style.FILL
        with(this.textPaint) {
            typeface = Typefaces.get(context, com.quamelio.peak.common.games.R.string.font_gotham_medium)
            color = ContextCompat.getColor(context, R.color.peak_grey_1)
            textSize = resources.getDimension(R.dimen.pbs_progress_bar_label_size)
        }
        parseAttributes(
                context.theme.obtainStyledAttributes(
                        attrs,
                        R.styleable.ScoreProgressBar,
                        defStyleAttr,
                        defStyleRes
                )
        )
    }

    /**
     * Falls back to peak_blue_3 for the fill when progressColor is absent;
     * BitmapFactory.decodeResource returns null for a resource it cannot decode, which leaves
     * goalMark null.
     */
    private fun parseAttributes(attributes: TypedArray) {
        val defaultColor = ContextCompat.getColor(context, R.color.peak_blue_3)
        this.progressColor =
                attributes.getColor(R.styleable.ScoreProgressBar_progressColor, defaultColor)
        val resourceId =
                attributes.getResourceId(R.styleable.ScoreProgressBar_goalMarkIcon, RESOURCE_NOT_SET_VALUE)
        if (resourceId != RESOURCE_NOT_SET_VALUE) {
            this.goalMark = BitmapFactory.decodeResource(context.resources, resourceId)
        }
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackgroundRectangle(canvas)
        drawPBSProgress(canvas)
        // A goal of zero or below hides the mark even when an icon is set.
        if (this.goalValue > 0) {
            drawGoalMark(canvas)
        }
    }

    private fun drawBackgroundRectangle(canvas: Canvas?) {
        // The colour is copied into the paint on every draw, so changing backgroundColour needs no
        // other step.
        this.backgroundPaint.color = this.backgroundColour
        canvas?.drawRoundRect(
                0f,
                dpToPixel(BAR_TOP_DP),
                width.toFloat(),
                dpToPixel(BAR_TOP_DP + BAR_HEIGHT_DP),
                dpToPixel(CORNER_RADIUS_DP),
                dpToPixel(CORNER_RADIUS_DP),
                this.backgroundPaint
        )
    }

    private fun drawPBSProgress(canvas: Canvas?) {
        this.pbsPaint.color = progressColor
        // Drawn over the full-width track with the same top, bottom and radii, so the fill covers
        // the track's left part exactly.
        canvas?.drawRoundRect(
                0f,
                dpToPixel(BAR_TOP_DP),
                getProgressWidthInPixels(pbsProgress),
                dpToPixel(BAR_TOP_DP + BAR_HEIGHT_DP),
                dpToPixel(CORNER_RADIUS_DP),
                dpToPixel(CORNER_RADIUS_DP),
                this.pbsPaint
        )
    }

    private fun drawGoalMark(canvas: Canvas?) {
        // Inside run, width and height refer to the bitmap; the view's own width is reached
        // through this@ScoreProgressBar.
        goalMark?.run {
            val drawTop = dpToPixel(BAR_TOP_DP) + dpToPixel(BAR_HEIGHT_DP) / 2f
            // This centres the bitmap on the goal's x position, using integer halving of the
            // bitmap width. For example, with a 500px view, a maxProgress of 1000, a goal of 980
            // and a 40px icon, x is 490 and left is 470.
            var drawLeft = getProgressWidthInPixels(goalValue) - (width / 2)
            // Now, if we're near the end of the bar and part of the goal mark flows out of the
            // bar, draw it at the end of the bar minus the image width
            if (drawLeft + width > this@ScoreProgressBar.width) {
                drawLeft = this@ScoreProgressBar.width - width.toFloat()
            }
            // Subtracting half the bitmap height centres the icon vertically on the bar's middle
            // line.
            val drawValues = drawTop - height / 2f
            canvas?.drawBitmap(this, drawLeft, drawValues, null)
        }
    }

    private fun dpToPixel(dpValue: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        // densityDpi divided by 160 gives the scale factor; at 480dpi the factor is 3, so
        // BAR_TOP_DP becomes 24px.
        return dpValue * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun getProgressWidthInPixels(progress: Int): Float {
        // The result is proportional to the current view width. For example, 300 of 1000 on a
        // 500px view gives 300 × 0.5 = 150px; a width of 0 before layout gives 0.
        return progress * (width.toFloat() / maxProgress)
    }
}
