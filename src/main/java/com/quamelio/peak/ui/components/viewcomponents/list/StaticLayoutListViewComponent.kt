/*
 * A list item showing a fixed layout with nothing to bind. Its id, data and view type all equal
 * the layout resource, so two instances of the same layout diff as identical.
 */
package com.quamelio.peak.ui.components.viewcomponents.list

import android.view.View
import androidx.annotation.LayoutRes

internal class StaticLayoutListViewComponent(private val layoutResId: Int) :
    ListViewComponent<Int, StaticLayoutListViewComponent.ViewHolder> {

    @get:LayoutRes
    override val layoutId: Int
        get() = layoutResId

    override val id: Int = layoutId

    override fun data() = layoutId

    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    /**
     * The inflated layout is shown as is.
     */
    override fun bindViewHolder(viewHolder: ViewHolder) {
    }

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView)
}
