package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Paged indicator for a carousel backed by a ViewPager2. Renders one dot per slide, with a
 * single active-colored dot that travels between positions as the user scrolls.
 *
 * Attach to a ViewPager2 by:
 * 1. Calling [configure] with the slide count and the "on"/"off" dot colors.
 * 2. Calling [onPageScrolled] from the pager's page change callback.
 *
 * The view draws:
 * - a dot at every page index, the one at [scrollPosition] active-colored while idle,
 * - plus an active-colored dot interpolated between positions while a scroll is in progress.
 */
class CarouselIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val displayDensity: Float = resources.displayMetrics.density

    /**
     * Dimensions convert from dp to px. At density 2, the radius is 8px, the spacing 16px and the
     * step 32px.
     */
    private val dotRadiusPx: Float = DOT_RADIUS_DP * displayDensity
    private val dotSpacingPx: Float = DOT_SPACING_DP * displayDensity
    /**
     * Distance between adjacent dot centers.
     */
    private val dotStepPx: Float = 2 * dotRadiusPx + dotSpacingPx

    private val inactiveDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val activeDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var pageCount: Int = 0
        private set

    // Continuous pager state, updated from onPageScrolled.
    private var scrollPosition: Int = 0
    private var scrollOffset: Float = 0f

    // Set only when the carousel wraps around.
    private var loopWrap: Boolean = false

    /**
     * @param pageCount  Number of slides in the carousel.
     * @param activeColor   Color for the "on" dot.
     * @param inactiveColor Color for the "off" dots.
     */
    fun configure(pageCount: Int, activeColor: Int, inactiveColor: Int) {
        this.pageCount = pageCount
        activeDotPaint.color = activeColor
        inactiveDotPaint.color = inactiveColor
        requestLayout()
        invalidate()
    }

    /**
     * Updates the indicator for the current scroll frame.
     *
     * @param position    Index of the slide the scroll starts from.
     * @param offset      Scroll progress towards the *next* slide, in [0.0, 1.0).
     * @param isLoopWrap  True during the seam between the last slide and the first (loop
     *                    carousels).
     */
    fun onPageScrolled(
        position: Int,
        offset: Float,
        isLoopWrap: Boolean = false
    ) {
        scrollPosition = position
        scrollOffset = offset
        loopWrap = isLoopWrap
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 3 pages at density 2 give 3*16 + 2*16 = 80px.
        val desiredWidth =
            if (pageCount > 0) {
                (pageCount * 2 * dotRadiusPx + (pageCount - 1) * dotSpacingPx).toInt()
            } else {
                0
            }
        // The height is one dot diameter.
        val desiredHeight = (2 * dotRadiusPx).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before configure is called or when there are zero slides.
        if (pageCount <= 0) return

        val totalWidthPx = pageCount * 2 * dotRadiusPx + (pageCount - 1) * dotSpacingPx
        // Centers the dot row inside the measured width.
        val firstDotCenterX = (width - totalWidthPx) / 2f + dotRadiusPx
        val centerY = height / 2f

        // The seam is drawn separately because the clamped destinationIndex below would point at
        // the last dot, not the first. An offset of 0 falls through to the normal path.
        if (loopWrap && scrollOffset > 0f) {
            drawLoopWrapDots(canvas, firstDotCenterX, centerY)
            return
        }

        // The clamp stops the last page from pointing past the end. There, destination equals
        // scrollPosition, so the travelling dot stays put.
        val destinationIndex = (scrollPosition + 1).coerceAtMost(pageCount - 1)
        // An offset of exactly 0.5 already counts as past the midpoint.
        val isScrollPastMidpoint = scrollOffset >= TRANSITION_MIDPOINT
        drawStationaryDots(canvas, firstDotCenterX, centerY, destinationIndex, isScrollPastMidpoint)
        drawTravellingDot(canvas, firstDotCenterX, centerY, destinationIndex)
    }

    /**
     * Draws the full row of dots. The dot at [scrollPosition] is active and stays there until
     * the user scrolls past the midpoint — at which point it flips to destination dot's active
     * color.
     */
    private fun drawStationaryDots(
        canvas: Canvas,
        firstDotCenterX: Float,
        centerY: Float,
        destinationIndex: Int,
        isScrollPastMidpoint: Boolean
    ) {
        for (index in 0 until pageCount) {
            val centerX = firstDotCenterX + index * dotStepPx

            val paint = when {
                // At rest, only the current dot is lit.
                scrollOffset == 0f && index == scrollPosition -> activeDotPaint

                scrollOffset > 0f && index == scrollPosition ->
                    if (isScrollPastMidpoint) inactiveDotPaint else activeDotPaint

                scrollOffset > 0f && index == destinationIndex ->
                    if (isScrollPastMidpoint) activeDotPaint else inactiveDotPaint

                else -> inactiveDotPaint
            }

            canvas.drawCircle(centerX, centerY, dotRadiusPx, paint)
        }
    }

    private fun drawTravellingDot(
        canvas: Canvas,
        firstDotCenterX: Float,
        centerY: Float,
        destinationIndex: Int
    ) {
        // No travelling dot is drawn at rest or with a single page.
        if (scrollOffset <= 0f || pageCount <= 1) return

        val activeDotStartX = firstDotCenterX + scrollPosition * dotStepPx
        val activeDotEndX = firstDotCenterX + destinationIndex * dotStepPx

        // Linear interpolation: moving from dot 1 to dot 2 with a 32px step at offset 0.25 puts
        // the center 8px right of dot 1.
        val travelDotCenterX =
            activeDotStartX + (activeDotEndX - activeDotStartX) * scrollOffset
        canvas.drawCircle(travelDotCenterX, centerY, dotRadiusPx, activeDotPaint)
    }

    /**
     * Draws the dots during the seam between the last real slide and the first (loop
     * carousels): the last dot is active until the midpoint, after which the first dot is.
     */
    private fun drawLoopWrapDots(canvas: Canvas, firstDotCenterX: Float, centerY: Float) {
        val lastIndex = pageCount - 1
        // The seam switches at the same midpoint as a normal scroll.
        val isOnRightSide = scrollOffset >= TRANSITION_MIDPOINT

        for (index in 0 until pageCount) {
            val centerX = firstDotCenterX + index * dotStepPx

            val paint = when (index) {
                // With one page, lastIndex is 0, so this branch takes precedence over the 0
                // branch.
                lastIndex ->
                    if (isOnRightSide) inactiveDotPaint else activeDotPaint

                0 ->
                    if (isOnRightSide) activeDotPaint else inactiveDotPaint

                else -> inactiveDotPaint
            }

            canvas.drawCircle(centerX, centerY, dotRadiusPx, paint)
        }
    }

    companion object {
        private const val DOT_RADIUS_DP = 4f
        private const val DOT_SPACING_DP = 8f

        /** Scroll offset at which the highlighted stationary dot switches to the destination. */
        private const val TRANSITION_MIDPOINT = 0.5f
    }
}
