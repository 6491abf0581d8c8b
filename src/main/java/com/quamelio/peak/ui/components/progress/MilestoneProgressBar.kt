package com.quamelio.peak.ui.components.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quamelio.peak.ui.components.R

/**
 * A row of milestone marks, filled in the progress colour up to progress / maxProgress of the
 * width, with a goal mark at goalValue / maxProgress when a goal is set.
 */
class MilestoneProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var maxProgress = 100
    private var progress = 0
    private var goalValue = 0

    private val milestonePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val achievedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private val density = resources.displayMetrics.density
    private var milestoneWidth = 4 * density
    private var milestoneHeight = 12 * density
    private var milestoneDistance = 4 * density
    private var milestoneCornerRadius = 2 * density
    private var goalWidth = 4 * density
    private var goalHeight = 20 * density
    private var goalCornerRadius = 2 * density

    init {
        milestonePaint.color = Color.LTGRAY
        achievedPaint.color = Color.DKGRAY
        goalPaint.color = Color.BLACK
        context.obtainStyledAttributes(attrs, R.styleable.MilestoneProgressBar).apply {
            milestonePaint.color = getColor(R.styleable.MilestoneProgressBar_milestoneColor, milestonePaint.color)
            achievedPaint.color = getColor(R.styleable.MilestoneProgressBar_milestoneAchievedColor, achievedPaint.color)
            goalPaint.color = getColor(R.styleable.MilestoneProgressBar_goalColor, goalPaint.color)
            milestoneWidth = getDimension(R.styleable.MilestoneProgressBar_milestoneWidth, milestoneWidth)
            milestoneHeight = getDimension(R.styleable.MilestoneProgressBar_milestoneHeight, milestoneHeight)
            milestoneDistance = getDimension(R.styleable.MilestoneProgressBar_milestoneDistance, milestoneDistance)
            milestoneCornerRadius = getDimension(R.styleable.MilestoneProgressBar_milestoneCornerRadius, milestoneCornerRadius)
            goalWidth = getDimension(R.styleable.MilestoneProgressBar_goalWidth, goalWidth)
            goalHeight = getDimension(R.styleable.MilestoneProgressBar_goalHeight, goalHeight)
            goalCornerRadius = getDimension(R.styleable.MilestoneProgressBar_goalCornerRadius, goalCornerRadius)
            goalValue = getInt(R.styleable.MilestoneProgressBar_goalValue, goalValue)
            recycle()
        }
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgressColor(color: Int) {
        achievedPaint.color = color
        invalidate()
    }

    fun setGoalValue(goalValue: Int) {
        this.goalValue = goalValue
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = paddingTop + paddingBottom + maxOf(milestoneHeight, goalHeight).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val width = (getWidth() - paddingLeft - paddingRight).toFloat()
        if (width <= 0 || maxProgress <= 0) return
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val achievedEnd = left + width * progress.coerceIn(0, maxProgress) / maxProgress
        var x = left
        while (x + milestoneWidth <= left + width) {
            rect.set(x, centerY - milestoneHeight / 2, x + milestoneWidth, centerY + milestoneHeight / 2)
            val paint = if (x + milestoneWidth <= achievedEnd) achievedPaint else milestonePaint
            canvas.drawRoundRect(rect, milestoneCornerRadius, milestoneCornerRadius, paint)
            x += milestoneWidth + milestoneDistance
        }
        if (goalValue > 0) {
            val goalX = left + width * goalValue.coerceAtMost(maxProgress) / maxProgress
            rect.set(goalX - goalWidth / 2, centerY - goalHeight / 2, goalX + goalWidth / 2, centerY + goalHeight / 2)
            canvas.drawRoundRect(rect, goalCornerRadius, goalCornerRadius, goalPaint)
        }
    }
}
