package com.quamelio.peak.ui.components.viewcomponents.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts the given margin below every item of the list. */
class BottomMarginItemDecoration(@DimenRes marginRes: Int) : BaseMarginItemDecoration(marginRes) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = resolve(0, view)
    }
}
