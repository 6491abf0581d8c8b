package com.quamelio.peak.ui.components.recyclerview.itemdecoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines between the cells of a grid of the given column count: the horizontal divider under each cell that
 * has a row below it, the vertical divider right of each cell that is not in the last column.
 */
class CellDividerItemDecoration(
    private val columns: Int,
    private val horizontalDivider: Drawable?,
    private val verticalDivider: Drawable?
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (horizontalDivider != null && position + columns < itemCount) {
                val height = horizontalDivider.intrinsicHeight.coerceAtLeast(1)
                horizontalDivider.setBounds(child.left, child.bottom, child.right, child.bottom + height)
                horizontalDivider.draw(canvas)
            }
            if (verticalDivider != null && position % columns != columns - 1) {
                val width = verticalDivider.intrinsicWidth.coerceAtLeast(1)
                verticalDivider.setBounds(child.right, child.top, child.right + width, child.bottom)
                verticalDivider.draw(canvas)
            }
        }
    }
}
