package com.quamelio.peak.ui.components.viewcomponents.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager whose scroll offset is the sum of the heights of the items above the
 * first visible one (as laid out so far) less that item's top, so that items of different heights
 * give an exact offset.
 */
class AccurateOffsetLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val childHeights = HashMap<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            childHeights[getPosition(child)] = child.height
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val firstChild = getChildAt(0) ?: return 0
        val firstPosition = getPosition(firstChild)
        var offset = -firstChild.top
        for (position in 0 until firstPosition) {
            offset += childHeights[position] ?: 0
        }
        return offset
    }
}
