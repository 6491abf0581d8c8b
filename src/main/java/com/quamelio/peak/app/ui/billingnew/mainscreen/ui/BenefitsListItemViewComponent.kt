/*
 * Renders one benefit row in a list. The component keeps an immutable State and inflates
 * benefits_simple_list_item. It creates a Holder that looks up the image and title views once, and
 * bindViewHolder copies the State's image resource and title into those views.
 */
package com.quamelio.peak.app.ui.billingnew.mainscreen.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class BenefitsListItemViewComponent(private val state: State) : ListViewComponent<BenefitsListItemViewComponent.State, BenefitsListItemViewComponent.Holder> {

    /**
     * The id comes from the data-class hashCode of State, so two rows with the same image and
     * title get the same id.
     */
    override val id: Int = state.hashCode()

    override fun data(): State = state

    override val layoutId = R.layout.benefits_simple_list_item

    override fun createViewHolder(itemView: View): Holder {
        return Holder(itemView)
    }

    override fun bindViewHolder(viewHolder: Holder) {
        viewHolder.benefitImageView.setImageResource(state.imageResId)
        viewHolder.benefitTitleTextView.setText(state.benefitTitle)
    }

    data class State(
        val imageResId: Int,
        val benefitTitle: String
    )

    class Holder(itemView: View) : ListViewComponentHolder(itemView) {
        val benefitImageView: ImageView = itemView.findViewById(R.id.benefit_item_image_view)
        val benefitTitleTextView: TextView = itemView.findViewById(R.id.benefit_item_title_text_view)
    }
}
