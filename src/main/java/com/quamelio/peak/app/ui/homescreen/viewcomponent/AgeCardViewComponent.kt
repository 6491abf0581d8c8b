/*
 * Builds a fixed home-screen notification card that warns about the user's age details. It has one
 * button that opens profile editing, and links in its HTML description are passed to
 * linksHandlerCTA. Binding fills every view from string and drawable resources, so State carries
 * no data.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.util.view.setHtmlText
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

data class AgeCardViewComponent(
    private val state: State,
    private val navigateToEditProfile: () -> Unit,
    private val linksHandlerCTA: (String) -> Unit
) : ListViewComponent<AgeCardViewComponent.State, AgeCardViewComponent.ViewHolder> {

    /**
     * State is a single object, so every AgeCardViewComponent gets the same id.
     */
    override val id = state.hashCode()

    override fun data() = state

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    @get:LayoutRes
    override val layoutId: Int get() = R.layout.notification_card

    override fun bindViewHolder(viewHolder: ViewHolder) {
        viewHolder.headingTextView.setText(R.string.underage_users_check_info_message)
        // Links in the rendered HTML are handed to linksHandlerCTA as strings instead of being
        // opened here.
        viewHolder.descriptionTextView.setHtmlText(
            R.string.underage_users_warning_dialog_summary_text,
            navigateToLink = linksHandlerCTA
        )
        // The shared notification layout has a second button, which this card hides so only the
        // positive one remains.
        viewHolder.negativeCTAButton.visibility = View.GONE

        viewHolder.iconImageView.setImageResource(R.drawable.ic_under_age_warning)

        // The click listener is set again on each bind, replacing any earlier listener on this
        // view.
        viewHolder.positionCTAButton.apply {
            setOnClickListener { navigateToEditProfile() }
            setText(R.string.underage_update_details)
        }
    }

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val headingTextView: TextView = itemView.findViewById(R.id.heading)
        val descriptionTextView: TextView = itemView.findViewById(R.id.description)
        val negativeCTAButton: TextView = itemView.findViewById(R.id.negativeCTAButton)
        val positionCTAButton: TextView = itemView.findViewById(R.id.positionCTAButton)
        val iconImageView: ImageView = itemView.findViewById(R.id.icon)
    }

    object State
}
