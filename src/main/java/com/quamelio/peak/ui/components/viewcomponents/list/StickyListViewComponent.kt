package com.quamelio.peak.ui.components.viewcomponents.list

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list component that can be drawn as a sticky item over the list.
 */
interface StickyListViewComponent<T : Any, VH : ListViewComponentHolder> : ListViewComponent<T, VH> {

    /**
     * Pairs the live view, which receives clicks, with the bitmap snapshot painted over the list.
     */
    data class Transformation(
        val view: View,
        val bitmapToDrawOverCanvas: Bitmap
    )

    /**
     * By default a component is not sticky and yields no transformation.
     */
    fun isSticky(): Boolean = false

    fun transformToSticky(recyclerView: RecyclerView, parent: ViewGroup): Transformation? = null
}
