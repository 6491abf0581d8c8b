/*
 * Resolves margins for RecyclerView item decorations. A nonzero constructor margin overrides any
 * per-side default. The chosen value is read as a dimension resource and truncated to whole
 * pixels.
 */
package com.quamelio.peak.ui.components.viewcomponents.list.decoration

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseMarginItemDecoration(private val margin: Int = 0) : RecyclerView.ItemDecoration() {

    protected fun resolve(defaultMargin: Int, view: View): Int =
        when {
            isPresent(margin) -> resolveDimen(margin, view)
            isPresent(defaultMargin) -> resolveDimen(defaultMargin, view)
            else -> 0
        }

    protected fun resolveDimen(dimenRes: Int, view: View): Int = view.resources.getDimension(dimenRes).toInt()

    /**
     * Zero means unset, so a zero margin falls through to the next choice and finally to 0 pixels.
     */
    protected fun isPresent(value: Int) = 0 != value
}
