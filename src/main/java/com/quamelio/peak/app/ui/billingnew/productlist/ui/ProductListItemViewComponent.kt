/*
 * Renders one purchasable plan as a card in a product list. All display flags (discount, yearly,
 * best-value, featured, duration and frequency strings) are worked out once at construction from
 * the ProductUIModel and State. bindViewHolder then pushes them onto the Holder's cached views in
 * a fixed sequence. The discount is parsed from the two price strings and falls back to
 * State.discount only when parsing gives 0. A positive discount drives the highlighted price, the
 * struck-through previous price and the percent-off label; tapping the card reports the product's
 * sku through the callback.
 */
package com.quamelio.peak.app.ui.billingnew.productlist.ui

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.billingnew.viewmodel.ProductUIModel
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder
import java.util.Locale

class ProductListItemViewComponent(
    private val state: State,
    private val onPlanCardClick: (String) -> Unit
) : ListViewComponent<ProductListItemViewComponent.State, ProductListItemViewComponent.Holder> {

    /**
     * The plan id doubles as the list item id, so two products sharing a planId get the same id.
     */
    override val id: Int = state.product.planId

    override val layoutId: Int get() {
        return R.layout.view_component_product_list_item
    }

    override fun data(): State {
        return state
    }

    override fun createViewHolder(itemView: View): Holder {
        return Holder(itemView)
    }

    class Holder(itemView: View) : ListViewComponentHolder(itemView) {
        val productCard: CardView = itemView.findViewById(R.id.cv_product_card)
        val durationTextView: TextView = itemView.findViewById(R.id.plan_duration_text_view)
        val frequencyTextView: TextView = itemView.findViewById(R.id.plan_price_label_text_view)
        val perMonthPriceTextView: TextView =
            itemView.findViewById(R.id.plan_per_month_price_text_view)
        val previousPriceTextView: TextView =
            itemView.findViewById(R.id.plan_previous_price_text_view)
        val planLabelTextView: TextView = itemView.findViewById(R.id.plan_label_text_view)
        val bestValueBadgeGroup: Group = itemView.findViewById(R.id.best_value_product_group)
        val bestValueLabelTextView: TextView =
            itemView.findViewById(R.id.best_value_label_text_view)
        val discountTextView: TextView = itemView.findViewById(R.id.best_value_discount_text_view)
        val durationLabelTextView: TextView =
            itemView.findViewById(R.id.plan_duration_label_text_view)
        val priceTextView: TextView = itemView.findViewById(R.id.plan_price_text_view)
        val freeTrialBadgeView: View = itemView.findViewById(R.id.bt_free_trial_badge)
    }

    companion object {
        private const val TAG = "ProductListItemViewComponent"
    }

    private val product: ProductUIModel = state.product
    private val pricePerMonth: String? = product.pricePerMonth
    private val disprice: Int = calculateDiscount()
    /**
     * A parsed result of exactly 0, including the case where either price fails to parse, falls
     * back to State.discount. A negative parsed result, meaning the current price is above the
     * previous one, is kept as is, so isDiscounted becomes false.
     */
    private val discount: Int = if (disprice == 0) {
        state.discount
    } else {
        disprice
    }
    private val isYearlyPlan: Boolean = product.isYearly
    private val isPlanTypeSubscription: Boolean = product.isPlanTypeSubscription
    private val isDiscounted: Boolean = discount > 0
    private val isFreeTrial: Boolean = state.isFreeTrial
    private val isBestValueCard: Boolean =
        product.isBestValuePlan && state.shouldShowBestValueBadge
    /**
     * A yearly free-trial plan is featured even when it is not the best-value plan, but both cases
     * are suppressed when shouldShowBestValueBadge is false.
     */
    private val isFeaturedCard: Boolean =
        (product.isBestValuePlan || (isYearlyPlan && isFreeTrial)) && state.shouldShowBestValueBadge

    @StringRes
    private val planDurationResId: Int? = when {
        product.isWeekly -> R.string.history_one_week
        product.isMonthly -> R.string.subscription_1month
        product.isYearly -> R.string.subscription_1year
        product.isLifetime -> R.string.pro_plans_lifetime
        else -> {
            PeakLog.debug(TAG, message = "SHRProduct should specify plan duration!")
            null
        }
    }

    @StringRes
    private val planFrequencyResId: Int? = when {
        product.isWeekly -> R.string.billing_weekly
        product.isMonthly -> R.string.pro_plans_per_month
        product.isYearly -> R.string.pro_plans_per_year
        product.isLifetime -> R.string.pro_plans_one_off
        else -> {
            PeakLog.debug(TAG, message = "SHRProduct should specify plan duration!")
            null
        }
    }

    override fun bindViewHolder(viewHolder: Holder) {
        // The order matters. setPrice writes the previous-price text and frequency before
        // setPreviousPriceIfNeeded and setPlanFrequency decide their visibility. setPlanFrequency
        // overrides setPrice's frequency visibility when no resource id exists.
        with(viewHolder.itemView.context) {
            setPlanSelectedAction(viewHolder)
            setPrice(viewHolder, this)
            setPlanDuration(viewHolder, this)
            setPlanFrequency(viewHolder, this)
            setPerMonthPriceIfNeeded(viewHolder, this)
            setPreviousPriceIfNeeded(viewHolder, this)
            setBestValueBadgeIfNeeded(viewHolder, this)
            setFreeTrialBadgeIfNeeded(viewHolder)
        }
    }

    private fun setPlanSelectedAction(viewHolder: Holder) {
        viewHolder.productCard.setOnClickListener {
            onPlanCardClick(state.product.sku)
        }
    }

    private fun setPrice(viewHolder: Holder, context: Context) {
        val colorHighlighted =
            ContextCompat.getColor(context, R.color.peak_blue_default)
        val colorNotHighlighted =
            ContextCompat.getColor(context, R.color.dark_grey)
        // Yearly plans are highlighted even without a discount; all other plans are highlighted
        // only when discount > 0.
        viewHolder.priceTextView.setTextColor(
            if (isYearlyPlan || isDiscounted) colorHighlighted else colorNotHighlighted
        )

        viewHolder.priceTextView.text = product.price
        viewHolder.previousPriceTextView.text = product.nonDiscountedPrice
        planFrequencyResId?.let {
            viewHolder.frequencyTextView.text = context.getString(it)
        }

        viewHolder.frequencyTextView.visibility =
            if (isPlanTypeSubscription) View.VISIBLE else View.GONE
        // OR-ing the flag keeps any other paint flags already set, and repeating it on a rebind
        // changes nothing.
        viewHolder.previousPriceTextView.paintFlags =
            viewHolder.previousPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun setPlanDuration(viewHolder: Holder, context: Context) {
        // When no duration resource exists, the text is set to empty rather than left alone, so a
        // recycled view does not keep a previous plan's duration.
        planDurationResId?.let {
            viewHolder.durationTextView.text = context.getString(
                it
            ).lowercase(Locale.getDefault())
        } ?: run {
            viewHolder.durationTextView.text = ""
        }

        // Non-subscription products reuse the one-off string as their duration label.
        viewHolder.durationLabelTextView.text = context.getString(
            if (isPlanTypeSubscription) {
                R.string.billing_plan_duration_label_periodic
            } else {
                R.string.pro_plans_one_off
            }
        )
    }

    private fun setPlanFrequency(viewHolder: Holder, context: Context) {
        planFrequencyResId?.let {
            viewHolder.frequencyTextView.text = context.getString(it)
            viewHolder.frequencyTextView.visibility =
                if (isPlanTypeSubscription) View.VISIBLE else View.GONE
        } ?: run {
            viewHolder.frequencyTextView.visibility = View.GONE
        }
    }

    private fun setPerMonthPriceIfNeeded(viewHolder: Holder, context: Context) {
        with(viewHolder.perMonthPriceTextView) {
            // For non-yearly plans the view is hidden. For yearly plans, pricePerMonth is passed
            // into the format even when it is null.
            if (isYearlyPlan) {
                visibility = View.VISIBLE
                text =
                    context.getString(
                        R.string.yearly_plan_per_month_price,
                        pricePerMonth
                    )
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setPreviousPriceIfNeeded(viewHolder: Holder, context: Context) {
        viewHolder.previousPriceTextView.visibility =
            if (isDiscounted) View.VISIBLE else View.GONE
        // The percent-off label appears with the struck-through price. For example, a discount of
        // 23 feeds 23 into x_percent_off.
        if (isDiscounted) {
            viewHolder.planLabelTextView.visibility = View.VISIBLE
            viewHolder.planLabelTextView.text =
                context.getString(R.string.x_percent_off, discount)
        } else {
            viewHolder.planLabelTextView.visibility = View.GONE
        }
    }

    private fun setBestValueBadgeIfNeeded(viewHolder: Holder, context: Context) {
        if (isBestValueCard) {
            viewHolder.bestValueBadgeGroup.visibility = View.VISIBLE
            // A discounted best-value card is labelled most popular; an undiscounted one is
            // labelled best value.
            @StringRes val labelResId =
                if (isDiscounted) {
                    R.string.billing_plan_most_popular_label
                } else {
                    R.string.billing_plan_best_value_label
                }
            viewHolder.bestValueLabelTextView.setText(labelResId)
            // For example, bestValueAmount 40 becomes "40%", which fills the best-value discount
            // template.
            val bestValuePercentage = "${state.bestValueAmount}%"
            // The savings line is shown only for a yearly, undiscounted plan with a positive
            // bestValueAmount; otherwise it is cleared and hidden.
            if (isYearlyPlan && !isDiscounted && state.bestValueAmount > 0) {
                viewHolder.discountTextView.text =
                    String.format(
                        Locale.getDefault(),
                        context.getString(R.string.billing_plan_best_value_discount),
                        bestValuePercentage
                    )
            } else {
                viewHolder.discountTextView.text = ""
                viewHolder.discountTextView.visibility = View.GONE
            }
        } else {
            viewHolder.bestValueBadgeGroup.visibility = View.GONE
        }

        // These views are looked up on every bind rather than cached in Holder. The ?. call skips
        // the step when the layout lacks the view.
        viewHolder.itemView.findViewById<View>(R.id.content)?.run {
            isActivated = isFeaturedCard
        }
        // This space is reserved only on featured cards, which can include yearly free-trial cards
        // that show no badge group.
        viewHolder.itemView.findViewById<View>(R.id.best_value_space)?.run {
            visibility = if (!isFeaturedCard) View.GONE else View.VISIBLE
        }
    }

    private fun setFreeTrialBadgeIfNeeded(viewHolder: Holder) {
        // The badge needs both a free trial and a yearly plan, matching the free-trial half of
        // isFeaturedCard.
        viewHolder.freeTrialBadgeView.visibility =
            if (isFreeTrial && isYearlyPlan) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    // Strips leading and trailing currency symbols and commas, then returns the percentage saved.
    private fun calculateDiscount(): Int {
        val prevPrice =
            state.product.nonDiscountedPrice
                ?.replace("^\\D+|\\D+$".toRegex(), "")
                ?.replace(",", "")
                ?.toDoubleOrNull()
        val currentPrice =
            state.product.price
                ?.replace("^\\D+|\\D+$".toRegex(), "")
                ?.replace(",", "")
                ?.toDoubleOrNull()

        // For example, previous 12.99 and current 9.99 give 3.00 / 12.99 * 100, about 23.09, which
        // truncates to 23. A null price on either side gives 0.
        return if (currentPrice != null && prevPrice != null) {
            ((prevPrice - currentPrice) / prevPrice * 100).toInt()
        } else {
            0
        }
    }

    /**
     * discount is used only when price parsing yields 0. bestValueAmount feeds the yearly savings
     * line. shouldShowBestValueBadge defaults to true and gates both the badge and the featured
     * styling.
     */
    data class State(
        val product: ProductUIModel,
        val discount: Int,
        val isFreeTrial: Boolean,
        val bestValueAmount: Int,
        val shouldShowBestValueBadge: Boolean = true
    )
}
