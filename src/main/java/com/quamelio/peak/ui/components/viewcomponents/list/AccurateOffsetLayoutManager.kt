package com.quamelio.peak.ui.components.viewcomponents.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose scroll offset is the real distance scrolled: the heights of the items
 * above the first visible one, as last laid out, plus how far that one is scrolled off. The
 * default estimate assumes equal item heights, which the home cards are not.
 */
class AccurateOffsetLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val itemHeights = mutableMapOf<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            itemHeights[getPosition(child)] = getDecoratedMeasuredHeight(child)
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        val first = getChildAt(0) ?: return 0
        var offset = -getDecoratedTop(first)
        for (position in 0 until getPosition(first)) {
            offset += itemHeights[position] ?: 0
        }
        return offset
    }
}
