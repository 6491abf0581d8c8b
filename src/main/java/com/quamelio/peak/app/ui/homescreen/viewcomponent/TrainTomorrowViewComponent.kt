/*
 * Shows a card with a heading, an HTML-formatted description and two answer buttons, and hides the
 * card's icon. Each bind runs boundListener and then points the two buttons at positiveCTA and
 * negativeCTA. The heading's string resource id serves as both the item id and its data, so every
 * instance reports the same identity and content.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes

import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.util.view.setHtmlText
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

/**
 * Equality compares the three lambdas, so two instances built with different callbacks are unequal
 * even though they display the same content.
 */
data class TrainTomorrowViewComponent(private val positiveCTA: () -> Unit,
                                      private val negativeCTA: () -> Unit,
                                      private val boundListener: () -> Unit) : ListViewComponent<Int, TrainTomorrowViewComponent.ViewHolder> {

    override val layoutId: Int = R.layout.notification_card

    /**
     * A fixed resource id, so the id is the same for every instance of this card.
     */
    override val id = R.string.train_tomorrow_heading

    /**
     * Returns the id itself, so comparing data between two instances never shows a difference.
     */
    override fun data() = id

    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        // Runs on every bind, before the views are filled, so it can fire more than once for the
        // same card.
        boundListener.invoke()

        viewHolder.apply {
            headingTextView.setText(R.string.train_tomorrow_heading)
            descriptionTextView.setHtmlText(R.string.train_tomorrow_description)

            positiveCTAButton.updateTextAndVisibility(R.string.train_tomorrow_yes)
            negativeCTAButton.updateTextAndVisibility(R.string.train_tomorrow_no)

            // The card layout includes an icon, but this card always hides it.
            iconImageView.visibility = View.GONE

            // Set on every bind, replacing any listeners left from an earlier bind of the same
            // holder.
            positiveCTAButton.setOnClickListener { positiveCTA.invoke() }
            negativeCTAButton.setOnClickListener { negativeCTA.invoke() }
        }
    }

    private fun TextView.updateTextAndVisibility(@StringRes stringRes: Int) {
        // A zero resource id means the button has no text, so it is hidden rather than left blank.
        if (stringRes == 0) visibility = View.GONE
        else {
            setText(stringRes)
            visibility = View.VISIBLE
        }
    }

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val positiveCTAButton: TextView = itemView.findViewById(R.id.positionCTAButton)
        val negativeCTAButton: TextView = itemView.findViewById(R.id.negativeCTAButton)
        val headingTextView: TextView = itemView.findViewById(R.id.heading)
        val descriptionTextView: TextView = itemView.findViewById(R.id.description)
        val iconImageView: ImageView = itemView.findViewById(R.id.icon)
    }
}
