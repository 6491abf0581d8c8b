/*
 * Draws a horizontal rounded meter as a custom View. It paints a full-width track, then a goal
 * fill, then a gradient PBS fill on top. When the goal is above zero it adds a dashed vertical
 * goal mark and a text label. Every x position comes from getProgressWidthInPixels, which scales a
 * progress value by view width over maxProgress. Every y position and size comes from dp constants
 * run through convertDpToPixel. The public fields do not redraw by themselves:
 * startDrawPBSAnimation or a caller's invalidate must follow any change.
 */
package com.quamelio.peak.ui.components.chart.horizontalbar.pbsprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.typeface.Typefaces

class PBSAndGoalProgressBar : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * This is the scale for every progress value. A progress equal to maxProgress reaches the full
     * view width. It should be positive for the scaling to mean anything.
     */
    var maxProgress = DEFAULT_MAX_PROGRESS
    private var backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var goalPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pbsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var goalMarkPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Changing these plain fields does not trigger invalidate. goalProgress above 0 is what turns
     * on the mark and label.
     */
    var goalProgress: Int = 0
    var pbsProgress: Int = 0
    var goalLabel: String = ""
    private var backgroundColour: Int = 0
    private var goalColour: Int = 0
    /**
     * Three colours placed at 0, 0.5 and 1 along the PBS gradient.
     */
    private var pbsColors: IntArray
    private var pbsColorPositions: FloatArray

    private var goalMarkColors: IntArray
    private var goalMarkColorPositions: FloatArray

    init {
        backgroundPaint.style = Paint.Style.FILL
        backgroundColour = ContextCompat.getColor(context, R.color.workout_summary_meter_clear)

        goalPaint.style = Paint.Style.FILL
        goalColour = ContextCompat.getColor(context, R.color.adrenaline_2)

        pbsPaint.style = Paint.Style.FILL
        pbsColors = intArrayOf(
            ContextCompat.getColor(context, R.color.peak_blue_lighter),
            ContextCompat.getColor(context, R.color.peak_blue_default),
            ContextCompat.getColor(context, R.color.peak_blue_darker),
        )
        pbsColorPositions =
            floatArrayOf(GRADIENT_COLOR_POSITION_1, GRADIENT_COLOR_POSITION_2, GRADIENT_COLOR_POSITION_3)

        goalMarkPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = convertDpToPixel(GOAL_MARK_WIDTH_DP)
            val dashPathInterval = floatArrayOf(
                convertDpToPixel(GOAL_MARK_DASH_PATH_INTERVAL_PARAM_1),
                convertDpToPixel(GOAL_MARK_DASH_PATH_INTERVAL_PARAM_2)
            )
            // The dash pattern is 4.5dp drawn and 1.5dp skipped, starting at phase 0.
            pathEffect = DashPathEffect(dashPathInterval, GOAL_MARK_DASH_PATH_PHASE)
        }
        goalMarkColors = intArrayOf(
            ContextCompat.getColor(context, R.color.memory_5),
            ContextCompat.getColor(context, R.color.memory_3),
            ContextCompat.getColor(context, R.color.memory_1),
        )
        goalMarkColorPositions =
            floatArrayOf(GRADIENT_COLOR_POSITION_1, GRADIENT_COLOR_POSITION_2, GRADIENT_COLOR_POSITION_3)

        textPaint.apply {
            typeface = Typefaces.get(context, com.quamelio.peak.common.games.R.string.font_gotham_medium)
            color = ContextCompat.getColor(context, R.color.peak_grey_1)
            textSize = resources.getDimension(R.dimen.pbs_progress_bar_label_size)
        }
    }

    /**
     * Animates pbsProgress from 0 up to its value at call time and redraws on every frame. For
     * example, pbsProgress 500 starts after 600 ms and runs for 500 × 3 = 1500 ms. Each frame
     * overwrites pbsProgress, so a second call during a run takes the partial value as its new
     * target.
     */
    fun startDrawPBSAnimation() {
        val animator = ValueAnimator.ofInt(PROGRESS_INITIAL_VALUE, pbsProgress)
        animator.startDelay = ANIMATION_START_DELAY
        animator.duration = (pbsProgress * ANIMATION_DURATION_MULTIPLIER).toLong()
        animator.addUpdateListener {
            pbsProgress = it.animatedValue as Int
            invalidate()
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundPaint.color = backgroundColour
        // The track spans the full width, from 8dp to 18dp down, with 5dp corners.
        canvas?.drawRoundRect(
            START_COORDINATE,
            convertDpToPixel(BAR_TOP_DP),
            width.toFloat(),
            convertDpToPixel(BAR_TOP_DP + BAR_HEIGHT_DP),
            convertDpToPixel(CORNER_RADIUS_DP),
            convertDpToPixel(CORNER_RADIUS_DP),
            backgroundPaint
        )

        goalPaint.color = goalColour
        // The goal fill ends at the goal's x position. For example, with a width of 500px,
        // maxProgress 1000 and goal 600, it ends at 300px.
        canvas?.drawRoundRect(
            START_COORDINATE,
            convertDpToPixel(BAR_TOP_DP),
            getProgressWidthInPixels(goalProgress),
            convertDpToPixel(BAR_TOP_DP + BAR_HEIGHT_DP),
            convertDpToPixel(CORNER_RADIUS_DP),
            convertDpToPixel(CORNER_RADIUS_DP),
            goalPaint
        )

        // The PBS fill is drawn after the goal fill, so it covers the goal wherever the two
        // overlap.
        drawPBSProgress(canvas)

        if (goalProgress > PROGRESS_INITIAL_VALUE) {
            drawGoalMark(canvas)
            drawGoalLabel(canvas)
        }
    }

    private fun drawPBSProgress(canvas: Canvas?) {
        // The gradient runs from the origin to the PBS end x and the view's bottom. It is rebuilt
        // on every draw, so the three colours stretch across whatever length the bar has right
        // now.
        val shader = LinearGradient(
            START_COORDINATE,
            START_COORDINATE,
            getProgressWidthInPixels(pbsProgress),
            height.toFloat(),
            pbsColors,
            pbsColorPositions,
            Shader.TileMode.CLAMP
        )
        shader.setLocalMatrix(Matrix())
        pbsPaint.shader = shader

        canvas?.drawRoundRect(
            START_COORDINATE,
            convertDpToPixel(BAR_TOP_DP),
            getProgressWidthInPixels(pbsProgress),
            convertDpToPixel(BAR_TOP_DP + BAR_HEIGHT_DP),
            convertDpToPixel(CORNER_RADIUS_DP),
            convertDpToPixel(CORNER_RADIUS_DP),
            pbsPaint
        )
    }

    private fun drawGoalMark(canvas: Canvas?) {
        // With both x values at 0, the colour changes only with y, from the top of the view to its
        // height.
        val shader = LinearGradient(
            START_COORDINATE,
            START_COORDINATE,
            START_COORDINATE,
            height.toFloat(),
            goalMarkColors,
            goalMarkColorPositions,
            Shader.TileMode.CLAMP
        )
        shader.setLocalMatrix(Matrix())
        goalMarkPaint.shader = shader

        // The mark runs from 1.5dp to 24.5dp down at the goal x, reaching above and below the 8dp
        // to 18dp bar.
        canvas?.drawLine(
            getProgressWidthInPixels(goalProgress),
            convertDpToPixel(GOAL_MARK_TOP_DP),
            getProgressWidthInPixels(goalProgress),
            convertDpToPixel(GOAL_MARK_TOP_DP + GOAL_MARK_HEIGHT_DP),
            goalMarkPaint
        )
    }

    private fun drawGoalLabel(canvas: Canvas?) {
        val labelExtraWidth = convertDpToPixel(GOAL_LABEL_EXTRA_WIDTH)
        val labelWidth = convertDpToPixel(GOAL_LABEL_WIDTH)
        // The text starts 27dp (22 + 5) left of the goal mark, with its baseline at 35.5dp. At
        // density 2 with the goal at 300px, it is drawn at (246, 71).
        val labelX = getProgressWidthInPixels(goalProgress) - labelWidth - labelExtraWidth
        val labelY = convertDpToPixel(GOAL_MARK_TOP_DP + GOAL_MARK_HEIGHT_DP + GOAL_LABEL_HEIGHT_DP)
        canvas?.drawText(goalLabel, labelX, labelY, textPaint)
    }

    /**
     * Scales dp by densityDpi/160. For example, at 480 dpi 8dp becomes 24px.
     */
    private fun convertDpToPixel(dp: Float): Float {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        val px: Float = dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return px
    }

    /**
     * The local value is pixels per progress unit, not a percentage. For example, a width of 500
     * and maxProgress 1000 give 0.5, so 600 maps to 300px. Before layout the width is 0, so every
     * x position is 0.
     */
    private fun getProgressWidthInPixels(progressItem: Int): Float {
        val progressPercentage = width.toFloat() / maxProgress
        return progressItem * progressPercentage
    }

    companion object {
        private const val DEFAULT_MAX_PROGRESS = 1000

        private const val START_COORDINATE = 0f
        private const val BAR_TOP_DP = 8f
        private const val BAR_HEIGHT_DP = 10f
        private const val CORNER_RADIUS_DP = 5f

        private const val GOAL_MARK_TOP_DP = 1.5f
        private const val GOAL_MARK_HEIGHT_DP = 23f
        private const val GOAL_MARK_WIDTH_DP = 1.5f
        private const val GOAL_MARK_DASH_PATH_INTERVAL_PARAM_1 = 4.5f
        private const val GOAL_MARK_DASH_PATH_INTERVAL_PARAM_2 = 1.5f
        private const val GOAL_MARK_DASH_PATH_PHASE = 0f

        private const val GRADIENT_COLOR_POSITION_1 = 0f
        private const val GRADIENT_COLOR_POSITION_2 = 0.5f
        private const val GRADIENT_COLOR_POSITION_3 = 1f

        private const val PROGRESS_INITIAL_VALUE = 0
        private const val ANIMATION_START_DELAY = 600L
        private const val ANIMATION_DURATION_MULTIPLIER = 3

        private const val GOAL_LABEL_HEIGHT_DP = 11f
        private const val GOAL_LABEL_WIDTH = 22f
        private const val GOAL_LABEL_EXTRA_WIDTH = 5f
    }
}
