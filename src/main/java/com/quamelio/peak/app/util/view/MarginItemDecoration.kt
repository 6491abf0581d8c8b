/*
 * Gives each RecyclerView item equal left, right and bottom offsets, plus a top offset on every
 * item or only on the first.
 */
package com.quamelio.peak.app.util.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

@Deprecated(
    message = "Consider using the upgraded version",
    replaceWith = ReplaceWith("MarginsItemDecoration", "com.quamelio.peak.ui.components.viewcomponents.list.decoration.MarginsItemDecoration")
)
class MarginItemDecoration(private val spaceHeight: Float, private val shouldAddTopOffsetToFirstItem: Boolean = false) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With the flag off, only adapter position 0 gets a top offset, so the gap between
        // neighbours is one bottom offset, not two.
        if (shouldAddTopOffsetToFirstItem || parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spaceHeight.toInt()
        }

        // toInt truncates, so a spaceHeight of 8.7 yields 8 px.
        outRect.left = spaceHeight.toInt()
        outRect.right = spaceHeight.toInt()
        outRect.bottom = spaceHeight.toInt()
    }
}
