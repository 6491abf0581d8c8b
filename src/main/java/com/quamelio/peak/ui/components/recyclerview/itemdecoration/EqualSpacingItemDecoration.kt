package com.quamelio.peak.ui.components.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The same space between items and around the list's edges. The display mode says how the items run:
 * HORIZONTAL, VERTICAL or GRID (the grid's column count comes from its GridLayoutManager).
 */
class EqualSpacingItemDecoration(private val spacing: Int, private val displayMode: Int) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val GRID = 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        when (displayMode) {
            HORIZONTAL -> outRect.set(spacing, spacing, if (position == itemCount - 1) spacing else 0, spacing)
            VERTICAL -> outRect.set(spacing, spacing, spacing, if (position == itemCount - 1) spacing else 0)
            GRID -> {
                val columns = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val rows = (itemCount + columns - 1) / columns
                outRect.set(
                    spacing,
                    spacing,
                    if (position % columns == columns - 1) spacing else 0,
                    if (position / columns == rows - 1) spacing else 0
                )
            }
        }
    }
}
