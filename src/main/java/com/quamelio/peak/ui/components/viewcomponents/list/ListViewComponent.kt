/*
 * Describes one list item: its layout, stable id, optional theme, data used for diffing and a
 * factory for its holder. The adapter inflates, creates holders and binds through these members,
 * and a partial update falls back to a full bind unless it is overridden.
 */
package com.quamelio.peak.ui.components.viewcomponents.list

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

interface ListViewComponent<T : Any, VH : ListViewComponentHolder> {

    @get:LayoutRes
    val layoutId: Int

    @get:IdRes
    val id: Int

    @get:StyleRes
    val theme: Int?
        get() = null

    fun createViewHolder(itemView: View): VH

    fun data(): T

    fun reduce(
        items: Array<ReducedObject<*>>
    ) {
    }

    val reducedObjects: Array<ReducedObject<*>>?
        get() = null

    fun isUniqueViewHolder() = false

    fun bindViewHolder(viewHolder: VH)

    /**
     * By default the old and new items in the payload are ignored and the whole holder is rebound.
     */
    fun bindPayload(viewHolder: VH, payload: Change) {
        bindViewHolder(viewHolder)
    }

    data class Change(
        val oldItem: ListViewComponent<*, *>,
        val newItem: ListViewComponent<*, *>
    )
}
