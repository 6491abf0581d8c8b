/*
 * Shows one line of body text, optionally with a drawable at its start, as an item in a component
 * list. The Input supplies the displayed values and, through its hash, the item id, and
 * bindViewHolder copies them into the holder's single TextView.
 */
package com.quamelio.peak.ui.components.viewcomponents.components

import android.view.View
import android.widget.TextView

import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class BodyListViewComponent(private val input: Input) :
    ListViewComponent<BodyListViewComponent.Input, BodyListViewComponent.BodyViewComponentViewHolder> {

    /**
     * Input is a data class, so components built from equal text and drawable values get the same
     * id.
     */
    override val id = input.hashCode()
    override val layoutId = R.layout.view_component_body

    override fun data() = input

    override fun createViewHolder(itemView: View) = BodyViewComponentViewHolder(itemView)

    override fun bindViewHolder(viewHolder: BodyViewComponentViewHolder) {
        viewHolder.tv.text = input.text
        // -1 means the text has no start drawable
        if (input.drawableStart != -1) {
            viewHolder.tv.setCompoundDrawablesWithIntrinsicBounds(
                viewHolder.tv.context.getDrawable(input.drawableStart),
                null,
                null,
                null
            )
        } else {
            // Clears all four compound drawables so that a TextView bound earlier with an icon
            // does not keep it.
            viewHolder.tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    inner class BodyViewComponentViewHolder(itemView: View) :
        ListViewComponentHolder(itemView) {
        internal val tv by lazy { itemView.findViewById<TextView>(R.id.tv_main) }
    }

    data class Input(val text: String, val drawableStart: Int = -1)
}
