package com.quamelio.peak.ui.components.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The same space between a grid's items and around its edges (the column count comes from its
 * GridLayoutManager). The display mode says how the items run; its one caller lays out a grid (GRID).
 */
class EqualSpacingItemDecoration(private val spacing: Int, private val displayMode: Int) : RecyclerView.ItemDecoration() {

    companion object {
        const val GRID = 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (displayMode != GRID) return
        val position = parent.getChildAdapterPosition(view)
        val columns = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val rows = (state.itemCount + columns - 1) / columns
        outRect.set(
            spacing,
            spacing,
            if (position % columns == columns - 1) spacing else 0,
            if (position / columns == rows - 1) spacing else 0
        )
    }
}
