/*
 * Every layout params object the grid makes passes through spanLayoutSize, whether default,
 * inflated from attributes or converted from other params. That step overwrites the width with one
 * column's share of the space.
 */
package com.quamelio.peak.app.ui.settings.profile.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Custom GridLayoutManager that gives each item an equal share of the horizontal space
 * (width minus padding, divided by the span count) and disables scrolling.
 * @constructor
 *
 * @param context
 * @param numberOfColumns
 */
class SpanningGridLayoutManager(context: Context, numberOfColumns: Int) : GridLayoutManager(context, numberOfColumns) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val defaultParams = super.generateDefaultLayoutParams()
        return spanLayoutSize(defaultParams)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(c, attrs)
        return spanLayoutSize(params)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val viewParams = super.generateLayoutParams(lp)
        return spanLayoutSize(viewParams)
    }

    /**
     * Params that already pass the parent's check are reused as they are and skip spanLayoutSize.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        return super.checkLayoutParams(lp)
    }

    private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Example: width 1000 with padding 16 each side leaves 968, and 968 over 3 spans is
        // 322.67, which roundToInt makes 323.
        layoutParams.width = (horizontalSpace / spanCount.toDouble()).roundToInt()
        return layoutParams
    }

    /**
     * Read afresh on each call from the manager's current width and padding.
     */
    private val horizontalSpace: Int
        get() = width - paddingRight - paddingLeft

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
