/*
 * Gives each RecyclerView item offsets on all four sides through the shared margin rules, and can
 * leave the adapter's first item with no added offset.
 */
package com.quamelio.peak.ui.components.viewcomponents.list.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginsItemDecoration(
    margin: Int = 0,
    private val marginTop: Int = 0,
    private val marginBottom: Int = 0,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0,
    private val shouldExcludeFirstItem: Boolean = false
) : BaseMarginItemDecoration(margin) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Returning early leaves outRect as it was passed in. A view with no adapter position
        // reports -1 and is not excluded.
        if (shouldExcludeFirstItem && 0 == parent.getChildAdapterPosition(view)) return

        // Each side offers its own resource as the default, so a nonzero shared margin, for
        // example a 16dp resource, gives 16dp on every side whatever the per-side values are.
        outRect.top = resolve(marginTop, view)
        outRect.bottom = resolve(marginBottom, view)
        outRect.left = resolve(marginLeft, view)
        outRect.right = resolve(marginRight, view)
    }
}
