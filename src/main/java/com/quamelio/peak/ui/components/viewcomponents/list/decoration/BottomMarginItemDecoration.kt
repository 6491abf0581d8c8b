package com.quamelio.peak.ui.components.viewcomponents.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts the given margin below every item of the list. */
class BottomMarginItemDecoration(@DimenRes private val marginRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.resources.getDimensionPixelSize(marginRes)
    }
}
