/*
 * Builds a home-screen list card that upsells a product family and picks one of three layouts from
 * the family's discount, its trial flag and the stored yearly-subscription offer type. State holds
 * the family and a game count. layoutId chooses the layout, createViewHolder looks up its views,
 * and bindViewHolder wires taps to the cta callback and fills the heading and description.
 * bindViewHolder reads layoutId again, so its text branches follow the same rules as the layout
 * choice.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder
import hotchemi.android.rate.PreferenceHelper

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
data class CrmViewComponent(
    private val context: Context,
    private val state: State,
    private val cta: (ProductFamily) -> Unit
) : ListViewComponent<CrmViewComponent.State, CrmViewComponent.ViewHolder> {

    /**
     * Derived from the family id's hash, so two cards for families with equal ids share one list
     * id.
     */
    override val id = state.productFamily.id.hashCode()

    override fun data(): State = state


    data class State(val productFamily: ProductFamily, val numberOfGames: Int)

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val positionCTAButton = itemView.findViewById<View>(R.id.positionCTAButton)
        val headingTextView = itemView.findViewById<TextView>(R.id.heading)
        val descriptionTextView = itemView.findViewById<TextView>(R.id.description)
    }

    /**
     * Branch order matters: a positive discount wins even when trial is set, so discount 20 with
     * trial true still gives the discount layout. Otherwise the trial layout is used when the
     * family has a trial or the stored offer type is anything but NO_OFFER.
     */
    override val layoutId: Int
        get() = when {
            state.productFamily.discount > 0 -> R.layout.crm_card_layout_discount_upsell
            state.productFamily.trial || PreferenceHelper.getOfferTypeForYearlySubscription(context) != PreferenceHelper.SubscriptionOfferType.NO_OFFER ->
                R.layout.crm_card_layout_trial_upsell
            else -> R.layout.crm_card_layout_default_upsell
        }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        // The whole card and the CTA button both call cta with the same family, so either tap
        // starts the same action.
        viewHolder.itemView.setOnClickListener {
            cta(state.productFamily)
        }

        viewHolder.positionCTAButton.setOnClickListener {
            cta(state.productFamily)
        }

        val productFamilyDiscount = state.productFamily.discount
        // The heading is replaced only for a positive discount; discount 20 puts "20%" into the
        // title string.
        if (productFamilyDiscount > 0) {
            viewHolder.apply {
                headingTextView.text = itemView.context.getString(R.string.crm_card_discount_title, "$productFamilyDiscount%")
            }
        }
        // The game count is shown only on the default layout.
        if (layoutId == R.layout.crm_card_layout_default_upsell)
            viewHolder.apply {
                descriptionTextView.text = itemView.context
                    .getString(R.string.crm_card_default_upsell_description, state.numberOfGames)
            }

        if (layoutId == R.layout.crm_card_layout_trial_upsell)
            viewHolder.apply {
                // When the trial layout was chosen only because of the trial flag, and the offer
                // type is neither FREE_TRIAL nor DISCOUNT, the title and description are cleared.
                val title = context?.let {
                    when {
                        PreferenceHelper.getOfferTypeForYearlySubscription(it)==PreferenceHelper.SubscriptionOfferType.FREE_TRIAL ->
                            it.getString(R.string.crm_card_trial_title)

                        PreferenceHelper.getOfferTypeForYearlySubscription(context)==PreferenceHelper.SubscriptionOfferType.DISCOUNT ->
                            it.getString(R.string.ftue_claim_my_discount)
                        else -> ""
                    }
                } ?: ""

                // The offer value stored for the yearly subscription is formatted into whichever
                // description string matches the offer type.
                val description = context?.let {
                    when {
                        PreferenceHelper.getOfferTypeForYearlySubscription(it)==PreferenceHelper.SubscriptionOfferType.FREE_TRIAL ->
                            it.getString(R.string.crm_card_trial_description,
                                PreferenceHelper.getOfferValueForYearlySubscription(it))

                        PreferenceHelper.getOfferTypeForYearlySubscription(context)==PreferenceHelper.SubscriptionOfferType.DISCOUNT  ->
                            it.getString(R.string.homescreen_card_subtitle_for_discount,
                                PreferenceHelper.getOfferValueForYearlySubscription(it))
                        else -> ""
                    }
                } ?: ""

                headingTextView.text = title
                descriptionTextView.text = description
            }
    }

}
