/*
 * Shows an introductory-pricing upsell screen on top of the merged-upsell base activity. The
 * screen has a featured plan header, a row of left, featured and right product cards, a benefits
 * list and a progress overlay. When products load, getProductForPlan maps each screen slot to the
 * primary, secondary or tertiary product, and the cards are then bound through the presenter.
 * showProgress and hideProgressBar move visibility between the progress frame, the featured layout
 * and the full products layout. The otherPlansRequested flag decides which of the two plan layouts
 * the hide animation reveals. Clicks start a purchase, reveal the other plans, or leave the
 * screen.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.Toolbar
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.billing.BillingController
import com.quamelio.peak.app.model.billing.benefit.SHRBenefitsFactory
import com.quamelio.peak.app.model.billing.product.SHRProduct
import com.quamelio.peak.app.model.billing.product.SkuDuration
import com.quamelio.peak.app.ui.billing.UpsellProductConfigs
import com.quamelio.peak.app.ui.billing.UpsellProductConfigs.UpsellProductType
import com.quamelio.peak.app.ui.billing.introductorypricing.presenter.SHRIntroductoryScreenPresenter
import com.quamelio.peak.app.ui.billing.product.ProductCard
import com.quamelio.peak.app.ui.billing.upsell.SHRBaseMergedUpsellActivity
import com.quamelio.peak.app.ui.billing.upsell.adapter.BenefitsAdapter
import kotlinx.android.synthetic.main.activity_introductory_billing.*
import net.lorlanor.model.billing.BillingSource

import java.util.Locale

import javax.inject.Inject

class SHRIntroductoryBillingActivity
    : SHRBaseMergedUpsellActivity() {


    // Positions of the plan cards on the screen
    object PlanIndex {
        /**
         * Slot ids start at 1 and are only matched in getProductForPlan; any other value there
         * throws NoWhenBranchMatchedException.
         */
        const val LEFT = 1
        const val FEATURED = 2
        const val RIGHT = 3
        fun values() = intArrayOf(LEFT, FEATURED, RIGHT)
    }


    // These lateinit fields are set by the member injector; reading one before injection throws.
    @Inject
    lateinit var benefitsFactory: SHRBenefitsFactory
    @Inject
    lateinit var ftueController: SHRFTUEController
    @Inject
    lateinit var introductoryScreenPresenter: SHRIntroductoryScreenPresenter

    // Pixel distance the plan layouts slide down. It stays 0 until bindViews sets it, so a reveal
    // started before then would not move the layout.
    private var slideOffset = 0f

    // Set by the other-plans link. While set, the hide animation reveals products_linear_layout
    // instead of the featured layout, and the flag is cleared once that reveal starts.
    private var otherPlansRequested = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews, because the synthetic view properties used
        // there are looked up in this content view.
        setContentView(R.layout.activity_introductory_billing)
        setupViews()
    }


    override fun onAfterBind() {
    }

    override fun onProductsLoaded(products: List<SHRProduct>) {
        super.onProductsLoaded(products)

        // Which product fills each slot depends on isIntroPriceEligible, so one product can sit in
        // the featured slot for one family and the left slot for another; a null product leaves
        // its card unbound.
        val featuredProductType = getProductForPlan(PlanIndex.FEATURED)
        val leftProductType = getProductForPlan(PlanIndex.LEFT)
        val rightProductType = getProductForPlan(PlanIndex.RIGHT)

        featuredProductType?.let {
            val parent = featured_plan_parent_layout

            val plan = parent.findViewById<TextView>(R.id.price_textview)
            val badge = parent.findViewById<TextView>(R.id.previous_price_badge_textview)
            val variation = parent.findViewById<TextView>(R.id.featured_plan_label_textview)

            plan.text = SHRIntroductoryScreenPresenter.resolvePriceText(it)

            // The strikethrough span covers the whole non-discounted price; for a 6-character
            // price it runs from 0 to 6. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // unstruck.
            val strikeThroughSpan = StrikethroughSpan()
            val priceText = SpannableStringBuilder(it.getNonDiscountedPriceWithCurrency() as CharSequence)
            priceText.setSpan(strikeThroughSpan, 0, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            badge.text = priceText

            // Only yearly subscriptions get the period label; every other duration shares the
            // generic variation label.
            when (it.skuDuration) {
                SkuDuration.SubscriptionYearly -> variation.setText(R.string.upgrade_to_yearly_new_plan_period)
                else -> {
                    variation.setText(R.string.introductory_pricing_header_label_button_plan_variation)
                }
            }

            // The featured product is also bound into the featured card, so it appears both in the
            // header layout and in the card row.
            SHRIntroductoryScreenPresenter.bindPlanCard(this@SHRIntroductoryBillingActivity, it, merged_upsell_featured_product_card as ProductCard, shouldShowSimplePricing())
        }

        leftProductType?.let {
            SHRIntroductoryScreenPresenter.bindPlanCard(this, it, merged_upsell_left_product_card as ProductCard, shouldShowSimplePricing())
        }

        rightProductType?.let {
            SHRIntroductoryScreenPresenter.bindPlanCard(this, it, merged_upsell_right_product_card as ProductCard, shouldShowSimplePricing())
        }
    }

    override fun setupViews() {
        prepareScreen()
        super.setupViews()
    }

    override fun showProgress() {

        // The overlay appears only on first load, when neither plan layout is visible yet, or for
        // an other-plans request. A reload with plans already on screen leaves them in place.
        val parentContainerVisible = featured_plan_parent_layout.visibility == View.VISIBLE
                || products_linear_layout.visibility == View.VISIBLE

        if (!parentContainerVisible || otherPlansRequested) {
            progressbar_frame_layout.visibility = View.VISIBLE
            // The featured layout is hidden before the overlay animates out, so the hide handler
            // can choose which layout to show.
            featured_plan_parent_layout.visibility = View.GONE

            // An other-plans request starts the hide animation at once; its end handler swaps in
            // the products layout.
            if (otherPlansRequested)
                hideProgressBar()

        }
    }

    override fun hideProgressBar() {
        // The hide animation runs when neither plan layout is visible, or when other plans were
        // requested. If a plan layout is already showing and no switch is pending, nothing
        // animates.
        val parentContainerGone = featured_plan_parent_layout.visibility != View.VISIBLE
                && products_linear_layout.visibility != View.VISIBLE

        if (parentContainerGone) {
            val animation = buildHideProgressBarAnimation()

            progressbar_frame_layout.startAnimation(animation)
        } else if (otherPlansRequested) {
            val animation = buildHideProgressBarAnimation()

            progressbar_frame_layout.startAnimation(animation)
        }
    }

    private fun buildHideProgressBarAnimation(): Animation {
        return createHideAnimation(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // The featured layout is shown by default. The other-plans branch hides it again,
                // shows the products layout and clears the flag, so the next hide returns to the
                // featured layout.
                progressbar_frame_layout.visibility = View.GONE
                featured_plan_parent_layout.visibility = View.VISIBLE
                var view = featured_plan_parent_layout as View

                if (otherPlansRequested) {
                    otherPlansRequested = false
                    featured_plan_parent_layout.visibility = View.GONE
                    products_linear_layout.visibility = View.VISIBLE
                    view = products_linear_layout
                }

                // The revealed layout animates translationY from 0 to slideOffset. It starts from
                // its laid-out position and ends shifted down by about 120.5dp.
                animateTranslationYWithListener(view, slideOffset, object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // If plans or pricing are not ready, the products layout is hidden again
                        // as the slide starts. The maybe-later link is shown only when billing
                        // came from the FTUE source.
                        if (!isPlanLoaded(this@SHRIntroductoryBillingActivity) || !isPricingReady(this@SHRIntroductoryBillingActivity)) {
                            products_linear_layout.visibility = View.GONE
                        }

                        val billingController = getBillingController(this@SHRIntroductoryBillingActivity)
                        if (billingController.currentBillingSource() == BillingSource.SHRBillingSourceFTUE){
                            maybe_later_text_view.visibility = View.VISIBLE
                        }
                    }
                    override fun onAnimationEnd(animation: Animator) {
                    }
                    override fun onAnimationCancel(animation: Animator) {
                    }
                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }


    override fun bindViews() {
        // The last argument is true only when the intro-pricing layout is used, that is, when
        // simple pricing is off.
        val benefits = benefitsFactory.buildBenefits(this, true, !shouldShowSimplePricing())

        introductory_pricing_recycler_view.layoutManager = LinearLayoutManager(this)

        introductory_pricing_recycler_view.adapter = BenefitsAdapter(benefits)
        // Nested scrolling is disabled on both views, so the benefits list moves with the outer
        // scroll view instead of scrolling on its own.
        introductory_price_nestedscrollview.isNestedScrollingEnabled = false

        introductory_pricing_recycler_view.isNestedScrollingEnabled = false

        this@SHRIntroductoryBillingActivity.tintToolbar(introductory_pricing_toolbar as Toolbar, R.color.peak_blue_default)

        tintProgressBar(progress_bar, R.color.peak_blue_default)

        // The value is 120.5 dip converted to pixels, despite the millimetre wording; at a density
        // of 2.0 it is 241px.
        val MM_TO_PIXELS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.5f, resources.displayMetrics)
        slideOffset = MM_TO_PIXELS

        val plansLayout = featured_plan_parent_layout
        // Both plan layouts start sliding down by this offset at once, with no listener attached.
        animateTranslationY(plansLayout, MM_TO_PIXELS)
        val productsLayout = products_linear_layout
        animateTranslationY(productsLayout, MM_TO_PIXELS)

        val leftType = UpsellProductConfigs.leftCardConfig(UpsellProductType.INTRODUCTORY)
        val mainType = UpsellProductConfigs.featuredCardConfig(UpsellProductType.INTRODUCTORY)
        val rightType = UpsellProductConfigs.rightCardConfig(UpsellProductType.INTRODUCTORY)

        merged_upsell_left_product_card.applyConfig(leftType)
        merged_upsell_featured_product_card.applyConfig(mainType)
        merged_upsell_right_product_card.applyConfig(rightType)

        if (shouldShowSimplePricing()) {
            val discountOffered = when {
                // While a discount offer is active and unused, the percentage comes from the
                // billing controller. Otherwise productFamily is read with !!, so it must be set
                // on this path.
                isBillingRestricted() -> billingController.getDiscountOfferPercentage(this@SHRIntroductoryBillingActivity)
                else -> productFamily!!.discountPercentage
            }

            pro_badge_image_view.setImageResource(R.drawable.merged_upsell_a_pro_icon)

            static_pro_badge_discount_offer_text_view.visibility = View.VISIBLE
            // "%d%%" renders 30 as "30%". Locale.ENGLISH keeps ASCII digits whatever the device
            // locale.
            static_pro_badge_discount_offer_text_view.text =
                    String.format(Locale.ENGLISH, "%d%%", discountOffered)
            static_pro_badge_discount_offer_off_text_view.visibility = View.VISIBLE

            introductory_pricing_title_textview.visibility = View.VISIBLE
            introductory_pricing_title_textview.text =
                    String.format(Locale.ENGLISH, getString(R.string.billing_discount_offer_message), discountOffered)

            val layout = left_header_constraint_layout
            val background = layout.background
            // mutate() gives this view its own drawable state, so the SRC_ATOP tint does not
            // spread to other views that share the background resource.
            val mutateBackground = background.mutate()
            mutateBackground.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this@SHRIntroductoryBillingActivity, R.color.billing_discount_highlight), PorterDuff.Mode.SRC_ATOP)

            previous_price_badge_textview.setTextColor(ContextCompat.getColor(this@SHRIntroductoryBillingActivity, R.color.raspberry_default))

            price_label_textview.setText(R.string.pro_plans_per_month)
        }
    }

    override fun setClickListeners() {
        // The activity itself is the listener; onClick dispatches on the view id.
        featured_plan_parent_layout.setOnClickListener(this)
        merged_upsell_left_product_card.setOnClickListener(this)
        merged_upsell_featured_product_card.setOnClickListener(this)
        merged_upsell_right_product_card.setOnClickListener(this)
        other_plans_text_view.setOnClickListener(this)
        maybe_later_text_view.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The base handler runs first on every click. Tapping the featured header or the featured
        // card buys the same product, and a slot with no product does nothing.
        super.onClick(view)
        if (view != null) {
            when {
                merged_upsell_featured_product_card.id == view.id || featured_plan_parent_layout.id == view.id -> {
                    getProductForPlan(PlanIndex.FEATURED)?.let {
                        startPurchase(it)
                    }
                }
                merged_upsell_left_product_card.id == view.id -> {
                    getProductForPlan(PlanIndex.LEFT)?.let {
                        startPurchase(it)
                    }
                }
                merged_upsell_right_product_card.id == view.id -> {
                    getProductForPlan(PlanIndex.RIGHT)?.let {
                        startPurchase(it)
                    }
                }
                other_plans_text_view.id == view.id -> {
                    // The flag must be set before showProgress, because showProgress reads it to
                    // decide whether to force the overlay.
                    otherPlansRequested = true
                    showProgress()
                }
                maybe_later_text_view.id == view.id -> {
                    // Under the FTUE source, the flow moves to its next step instead of just
                    // closing the screen.
                    if (billingController.currentBillingSource() == BillingSource.SHRBillingSourceFTUE) {
                        ftueController.moveToNextStep(this@SHRIntroductoryBillingActivity, "SHRBaseBillingActivity", null, true)
                    }else {
                        finish()
                    }
                }
            }
        }
    }

    // When eligible for intro pricing, left is secondary and featured is primary. Otherwise those
    // two swap, so left is primary and featured is secondary. Right is always tertiary.
    private fun getProductForPlan(plan: Int) : SHRProduct? {
        return when(plan) {
            PlanIndex.LEFT -> {
                if (isIntroPriceEligible()) {
                    secondaryProduct
                } else {
                    primaryProduct
                }
            }

            PlanIndex.FEATURED -> {
                if (isIntroPriceEligible()) {
                    primaryProduct
                } else {
                    secondaryProduct
                }
            }

            PlanIndex.RIGHT -> {
                tertiaryProduct
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun shouldShowSimplePricing(): Boolean {
        // For an eligible family with no active offer this returns false, so the intro-pricing
        // layout is used.
        return isBillingRestricted() || !isIntroPriceEligible()
    }

    private fun isIntroPriceEligible(): Boolean {
        // A null product family counts as not eligible.
        return productFamily != null && productFamily!!.hasIntroductoryPricing
    }

    private fun isBillingRestricted(): Boolean {
        // Restriction holds only while the discount offer is active and not yet used.
        return billingController.isDiscountOfferActive(this) && !billingController.isDiscountOfferUsed()
    }


    companion object {

        private fun animateTranslationY(view: View, value: Float) {
            // Starts from 0 each time, ignoring any current translation, and uses the default
            // animator duration.
            val anim = ObjectAnimator.ofFloat(view, "translationY", 0f, value)
            anim.start()
        }

        fun animateTranslationYWithListener(view: View, value: Float, listener: Animator.AnimatorListener?) {
            startTranslationYAnimation(view, value, listener)
        }

        /**
         * The listener is optional; with null the animation runs unobserved.
         */
        private fun startTranslationYAnimation(view: View, value: Float, listener: Animator.AnimatorListener?) {
            val anim = ObjectAnimator.ofFloat(view, "translationY", 0f, value)
            if (listener != null) {
                anim.addListener(listener)
            }
            anim.start()
        }

        /**
         * These helpers read the activity's own properties for the anonymous listener objects,
         * which receive the activity as an explicit parameter.
         */
        private fun isPlanLoaded(activity: SHRIntroductoryBillingActivity) : Boolean {
            return activity.planLoaded
        }

        private fun isPricingReady(activity: SHRIntroductoryBillingActivity): Boolean {
            return activity.pricingReady
        }

        private fun getBillingController(activity: SHRIntroductoryBillingActivity): BillingController {
            return activity.billingController
        }
    }
}
