/*
 * A list row made of an empty view whose height comes from a dimension resource, used as vertical
 * spacing between items. The resource id is also the component id, so two margins built from the
 * same resource share an id. data returns one shared object, so every instance carries identical
 * data.
 */
package com.quamelio.peak.ui.components.viewcomponents.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.ui.components.R

class VerticalMarginComponent(private val marginDimenRes: Int) : ListViewComponent<VerticalMarginComponent.MarginComponentData, VerticalMarginComponent.ViewHolder> {

    object MarginComponentData

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val view: View = itemView.findViewById(R.id.emptyView)
    }

    private val itemId: Int = marginDimenRes

    override val id: Int
        get() = itemId

    override fun data(): MarginComponentData {
        return MarginComponentData
    }

    override val layoutId = R.layout.empty_view

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        val marginHeight = viewHolder.itemView.resources.getDimension(marginDimenRes)
        val view = viewHolder.view
        // The cast throws ClassCastException if the view's layout params are of any type other
        // than RecyclerView.LayoutParams.
        val params = view.layoutParams as RecyclerView.LayoutParams
        // toInt truncates the pixel size, e.g. 12.7 becomes 12.
        params.height = marginHeight.toInt()
        // Setting the params again makes the view lay out with the new height.
        view.layoutParams = params
    }
}
