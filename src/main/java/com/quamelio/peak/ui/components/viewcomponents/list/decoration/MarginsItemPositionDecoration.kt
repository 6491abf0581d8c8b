/*
 * Sets each item's offsets from its adapter position, passing the chosen margin value through
 * resolve. The top margin differs for the first item, the bottom margin goes on the last item
 * only, and left and right are the same for every item.
 */
package com.quamelio.peak.ui.components.viewcomponents.list.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Margins by position: the first item's top, every other item's top, the last item's bottom, and all items' sides. */
class MarginsItemPositionDecoration(
    private val topFirstItemMarginRes: Int = 0,
    private val topAllOtherItemsMarginRes: Int = 0,
    private val bottomLastItemMarginRes: Int = 0,
    private val startAllItemsMarginRes: Int = 0,
    private val endAllItemsMarginRes: Int = 0
) : BaseMarginItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // For a list of 5 items, lastPosition is 4, so only the fifth item gets the bottom margin.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.top = resolve(if (position == 0) topFirstItemMarginRes else topAllOtherItemsMarginRes, view)
        // Every other item gets 0 rather than a resolved value, so no bottom margin appears
        // between items.
        outRect.bottom = if (position == lastPosition) resolve(bottomLastItemMarginRes, view) else 0
        outRect.left = resolve(startAllItemsMarginRes, view)
        outRect.right = resolve(endAllItemsMarginRes, view)
    }
}
