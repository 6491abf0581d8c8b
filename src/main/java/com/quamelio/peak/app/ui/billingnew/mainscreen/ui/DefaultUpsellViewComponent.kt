/*
 * Runs the default upsell screen: it shows a progress bar when created, and when bind receives a
 * DefaultUpsellUIModel it fills either the free-trial block or a list of featured plan cards, then
 * plays a two-stage reveal. The reveal hides the progress group with a view animation, and its end
 * listener applies the visibility rules and slides the plans scroll view up from below by its own
 * height. footerHeight is shared state: a pre-draw listener writes it and the reveal reads it as
 * the slide's start offset. onViewCreated must run before bind or bindBenefits, because both use
 * adapters created there.
 */
package com.quamelio.peak.app.ui.billingnew.mainscreen.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.billing.benefit.BenefitItem
import com.quamelio.peak.app.ui.billingnew.productlist.ui.PaymentMethodsViewComponent
import com.quamelio.peak.app.ui.billingnew.productlist.ui.ProductListItemViewComponent
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellUIModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.ProductUIModel
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.components.interpolators.SHRInterpolators
import com.quamelio.peak.ui.components.util.view.setHtmlText
import com.quamelio.peak.ui.components.viewcomponents.ViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter
import com.quamelio.peak.ui.components.viewcomponents.list.VerticalMarginComponent
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.BottomMarginItemDecoration

/**
 * The constructor callbacks are the only route out for user actions: plan cards and the free-trial
 * button report a SKU, the payment chooser reports a PaymentProvider, and the other links take no
 * argument.
 */
internal class DefaultUpsellViewComponent(
    lifecycle: Lifecycle,
    private val onPaymentMethodChanged: (PaymentProvider) -> Unit,
    private val onPlanCardClick: (String) -> Unit,
    private val onSeeOtherPlansClick: () -> Unit,
    private val onRestorePurchaseClick: () -> Unit,
    private val onMaybeLaterClick: () -> Unit
) : ViewComponent(lifecycle) {

    override val layoutId: Int = R.layout.screen_default_upsell
    /**
     * Like the other lazy views, the toolbar is looked up in rootView on first access, so it must
     * not be read before the root view exists.
     */
    val toolbar: Toolbar by lazy { rootView.findViewById(R.id.toolbar) }
    private val context by lazy { rootView.context }
    private val plansScrollView by lazy { rootView.findViewById<ScrollView>(R.id.plans_layout_parent) }
    private val progressBarGroup by lazy { rootView.findViewById<Group>(R.id.progress_bar_group) }
    private val maybeLaterTextView by lazy { rootView.findViewById<TextView>(R.id.tv_maybe_later) }
    private val otherPlansTextView by lazy { rootView.findViewById<TextView>(R.id.tx_other_plans) }
    private val restorePurchasesTextView by lazy { rootView.findViewById<TextView>(R.id.restore_purchases_tv) }
    private val refreshButtonGroup by lazy { rootView.findViewById<Group>(R.id.refresh_button_group) }
    private val pricingTermsTextView by lazy { rootView.findViewById<TextView>(R.id.pricing_terms_tv) }
    private val benefitsRecyclerView by lazy { rootView.findViewById<RecyclerView>(R.id.rv_benefits) }
    private val freeTrialContainerView by lazy { rootView.findViewById<View>(R.id.v_free_trial_container) }
    private val freeTrialMaybeLaterTextView by lazy { rootView.findViewById<TextView>(R.id.try_7_days_maybe_later) }
    private val freeTrialTryButton by lazy { rootView.findViewById<Button>(R.id.try_7_days_free_button) }
    private val freeTrialYearlyPriceTextView by lazy { rootView.findViewById<TextView>(R.id.yearly_price_after_free_trial_tv) }
    private val freeTrialSeeOtherPlansTextView by lazy { rootView.findViewById<TextView>(R.id.try_7_days_other_plans) }

    /**
     * Both adapters are assigned only in onViewCreated; calling bindBenefits or bind first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var benefitsAdapter: RecyclerViewComponentAdapter
    private lateinit var featuredPlanAdapter: RecyclerViewComponentAdapter
    /**
     * Measured height of the plans scroll view, used as the off-screen offset; it stays 0 until
     * the pre-draw listener in setupFeaturedPlanViewStartingPosition runs.
     */
    private var footerHeight: Float = 0F

    /**
     * showProgressBar comes last so the progress group is VISIBLE, which is the condition
     * hideProgressBarAndShowFeaturedPlan checks before running the reveal.
     */
    override fun onViewCreated() {
        setupBenefitsView()
        setupFeaturedPlanView()
        setupCTAs()
        setupPricingTerms()
        showProgressBar()
    }

    private fun setupBenefitsView() {
        benefitsRecyclerView.layoutManager = LinearLayoutManager(benefitsRecyclerView.context)
        benefitsAdapter = RecyclerViewComponentAdapter()
        benefitsRecyclerView.adapter = benefitsAdapter
    }

    /**
     * Every call replaces the whole list, so an empty list clears the benefits.
     */
    fun bindBenefits(benefits: List<BenefitItem>) {
        val benefitsViewComponentsList = benefits.map {
            BenefitsListItemViewComponent(BenefitsListItemViewComponent.State(it.imageResId, it.benefitTitle))
        }
        benefitsAdapter.submitList(benefitsViewComponentsList)
    }

    private fun setupFeaturedPlanView() {
        val recyclerView: RecyclerView = rootView.findViewById(R.id.rv_content)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        featuredPlanAdapter = RecyclerViewComponentAdapter()
        recyclerView.adapter = featuredPlanAdapter
        recyclerView.addItemDecoration(
            BottomMarginItemDecoration(R.dimen.upsell_main_featured_plan_card_bottom_margin)
        )
    }

    /**
     * The regular and free-trial versions of "other plans" and "maybe later" share one callback
     * each, so whichever set setupViewsVisibility shows behaves the same.
     */
    private fun setupCTAs() {
        otherPlansTextView.setOnClickListener { onSeeOtherPlansClick() }
        freeTrialSeeOtherPlansTextView.setOnClickListener { onSeeOtherPlansClick() }
        restorePurchasesTextView.setOnClickListener { onRestorePurchaseClick() }
        maybeLaterTextView.setOnClickListener { onMaybeLaterClick() }
        freeTrialMaybeLaterTextView.setOnClickListener { onMaybeLaterClick() }
    }

    /**
     * The free-trial branch does not touch featuredPlanAdapter, so cards submitted by an earlier
     * non-trial bind stay in the adapter.
     */
    fun bind(uiModel: DefaultUpsellUIModel) {
        if (uiModel.isFreeTrialActive) bindFreeTrialView(uiModel.freeTrialProduct) else bindFeaturedProducts(uiModel)
        hideProgressBarAndShowFeaturedPlan(uiModel)
    }

    /**
     * With a null product nothing is rebound, so the price text and button listener keep whatever
     * they held before.
     */
    private fun bindFreeTrialView(freeTrialProduct: ProductUIModel?) {
        if (freeTrialProduct != null) {
            freeTrialYearlyPriceTextView.text = context.getString(
                R.string.yearly_plan_price_with_free_trial,
                freeTrialProduct.price
            )
            freeTrialTryButton.setOnClickListener { onPlanCardClick(freeTrialProduct.sku) }
        }
    }

    /**
     * Example: a featured product, three products including a lifetime one, discountValue 20 and
     * two payment providers give four entries: featured card, lifetime card, margin and payment
     * chooser. With a null featuredProduct no cards are added, but the payment chooser can still
     * be.
     */
    private fun bindFeaturedProducts(uiModel: DefaultUpsellUIModel) {
        val viewComponents = mutableListOf<ListViewComponent<*, *>>()

        uiModel.featuredProduct?.let { featuredProduct ->

            val state = ProductListItemViewComponent.State(
                product = featuredProduct,
                discount = uiModel.discountValue,
                isFreeTrial = uiModel.isFreeTrialActive,
                bestValueAmount = uiModel.bestValueAmount
            )
            viewComponents.add(ProductListItemViewComponent(state, onPlanCardClick))


            // With one product or none, no lifetime card is considered.
            if (uiModel.products.size > 1) {
                // If multiple products are available, check if we have lifetime product to show
                val lifetimeProduct = uiModel.products.firstOrNull { it.isLifetime }
                if (lifetimeProduct != null) {
                    // If we have a lifetime product and discount percentage is greater than 0,
                    // show the lifetime product
                    if (uiModel.discountValue > 0) {
                        // first { it.isLifetime } finds the same product as lifetimeProduct above,
                        // so it cannot throw here.
                        val state = ProductListItemViewComponent.State(
                            product = uiModel.products.first { it.isLifetime },
                            discount = uiModel.discountValue,
                            isFreeTrial = uiModel.isFreeTrialActive,
                            bestValueAmount = uiModel.bestValueAmount
                        )
                        viewComponents.add(ProductListItemViewComponent(state, onPlanCardClick))
                    }
                }
            }
        }

        // The payment chooser, with a margin above it, appears only when there is more than one
        // provider to choose between.
        if (uiModel.paymentProviders.size > 1) {
            viewComponents.add(
                VerticalMarginComponent(R.dimen.upsell_main_featured_plan_card_bottom_margin)
            )
            viewComponents.add(
                PaymentMethodsViewComponent(
                    state = PaymentMethodsViewComponent.State(uiModel.selectedPaymentProvider),
                    onPaymentMethodChanged = onPaymentMethodChanged
                )
            )
        }

        featuredPlanAdapter.submitList(viewComponents)
    }

    private fun setupPricingTerms() {
        pricingTermsTextView.setHtmlText(R.string.peak_pro_pricing_terms_conditions)
    }

    private fun showProgressBar() {
        progressBarGroup.visibility = View.VISIBLE
    }

    /**
     * The reveal runs only while the progress group is visible. Once setupViewsVisibility sets it
     * to GONE, later binds update content but neither animate nor reapply visibility rules.
     */
    private fun hideProgressBarAndShowFeaturedPlan(uiModel: DefaultUpsellUIModel) {
        if (progressBarGroup.visibility == View.VISIBLE) {
            setupFeaturedPlanViewStartingPosition()
            val isDiscounted = uiModel.discountValue > 0
            // The progress group's animation waits 600 ms and runs 300 ms, so the visibility rules
            // and the slide-in start about 900 ms after bind.
            progressBarGroup.startAnimation(
                buildShowFeaturedPlanAnimation(context, uiModel.isFreeTrialActive, isDiscounted) {
                    setupViewsVisibility(
                        isFreeTrialActive = uiModel.isFreeTrialActive,
                        isFTUEStep = uiModel.isFTUEStep,
                        wereProductsLoaded = uiModel.wereProductsLoaded,
                        isOnlyOneProduct = uiModel.products.size == 1,
                        isDiscounted = isDiscounted
                    )
                }
            )
        }
    }

    /**
     * The scroll view is hidden first so it does not show at its laid-out position. Its height is
     * read in a one-shot pre-draw listener because it is measured only by then, and an earlier
     * read could give 0.
     */
    private fun setupFeaturedPlanViewStartingPosition() {
        plansScrollView.visibility = View.INVISIBLE
        OneShotPreDrawListener.add(plansScrollView) {
            footerHeight = plansScrollView.height.toFloat()
            positionViewOffScreen(plansScrollView, footerHeight)
        }
    }

    /**
     * Animates translationY from 0 to the view's height with the animator's default duration,
     * leaving the view one full height below its slot.
     */
    private fun positionViewOffScreen(view: View, footerHeight: Float) {
        ObjectAnimator.ofFloat(view, "translationY", 0f, footerHeight).start()
    }


    /**
     * Example without free trial: isFTUEStep true, three products and no discount show both "maybe
     * later" and "other plans". A positive discount or a single product hides "other plans". With
     * free trial, both regular links are hidden and the trial's own "maybe later" follows
     * isFTUEStep.
     */
    private fun setupViewsVisibility(
        isFreeTrialActive: Boolean,
        isFTUEStep: Boolean,
        wereProductsLoaded: Boolean,
        isOnlyOneProduct: Boolean,
        isDiscounted: Boolean
    ) {
        progressBarGroup.visibility = View.GONE
        // When products failed to load, the refresh group replaces the plans, so exactly one of
        // the two is visible.
        plansScrollView.visibility = if (wereProductsLoaded) View.VISIBLE else View.GONE
        refreshButtonGroup.visibility = if (!wereProductsLoaded) View.VISIBLE else View.GONE

        if (isFreeTrialActive) {
            maybeLaterTextView.visibility = View.GONE
            otherPlansTextView.visibility = View.GONE
            freeTrialContainerView.visibility = View.VISIBLE
            freeTrialMaybeLaterTextView.visibility =
                if (isFTUEStep) View.VISIBLE else View.GONE
        } else {
            maybeLaterTextView.visibility = if (isFTUEStep) View.VISIBLE else View.GONE
            otherPlansTextView.visibility =
                if (!isOnlyOneProduct && !isDiscounted) View.VISIBLE else View.GONE
            freeTrialContainerView.visibility = View.GONE
        }
    }

    /**
     * Returns the progress bar animation with a listener that chains the plans slide-in, so
     * starting that one animation drives the whole reveal.
     */
    private fun buildShowFeaturedPlanAnimation(
        context: Context,
        isFreeTrialActive: Boolean,
        isDiscounted: Boolean,
        onProgressBarHidden: () -> Unit
    ): Animation {
        val hideProgressBarAnimation = buildHideProgressBarAnimation()
        hideProgressBarAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                // no-op
            }

            // onProgressBarHidden runs first so the scroll view is VISIBLE before it slides up
            // from footerHeight to 0.
            override fun onAnimationEnd(p0: Animation?) {
                onProgressBarHidden()
                val animation = buildShowPlansAnimation(plansScrollView, footerHeight)
                animation.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator?) {
                        val plansContainer =
                            plansScrollView.findViewById<View>(R.id.plans_constraint_layout)
                        val transparentView =
                            plansScrollView.findViewById<View>(R.id.transparent_view)
                        // offset is the height of the container's content other than the
                        // transparent view. Example: scroll view 1000, container 1400, transparent
                        // view 600 give an offset of 800 and a new height of 200, before the
                        // adjustments below.
                        val offset = plansContainer.height - transparentView.height
                        transparentView.layoutParams.height = plansScrollView.height - offset
                        // Without a discount the pro_polcies_scroll_height dimension is
                        // subtracted; with a discount the same amount is added.
                        if (!isDiscounted) {
                            transparentView.layoutParams.height -= context.resources.getDimension(
                                R.dimen.pro_polcies_scroll_height
                            ).toInt()
                        } else {
                            transparentView.layoutParams.height += context.resources.getDimension(
                                R.dimen.pro_polcies_scroll_height
                            ).toInt()
                        }

                        // The free-trial layout takes a further
                        // upsell_main_free_trial_footer_height_offset off the height.
                        if (isFreeTrialActive) {
                            transparentView.layoutParams.height -= context.resources.getDimension(
                                R.dimen.upsell_main_free_trial_footer_height_offset
                            ).toInt()
                        }

                        // Changing layoutParams.height in place does not trigger a layout pass by
                        // itself, so requestLayout is needed for the new height to apply.
                        transparentView.requestLayout()
                    }

                    override fun onAnimationEnd(p0: Animator?) {
                        //no op
                    }

                    override fun onAnimationCancel(p0: Animator?) {
                        //no op
                    }

                    override fun onAnimationRepeat(p0: Animator?) {
                        //no op
                    }
                })
                animation.start()
            }

            override fun onAnimationRepeat(p0: Animation?) {
                // no-op
            }
        })
        return hideProgressBarAnimation
    }

    /**
     * Loads the off-screen translation from resources, then overrides its timing and interpolator
     * in code. fillAfter is false, so the end transform is not kept; the end listener sets the
     * group to GONE instead.
     */
    private fun buildHideProgressBarAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.translate_off_screen_plans).apply {
            startOffset = HIDE_PROGRESS_BAR_ANIMATION_START_OFFSET
            duration = HIDE_PROGRESS_BAR_ANIMATION_DURATION
            fillAfter = false
            interpolator = SHRInterpolators.Quad.easeInOut
        }
    }

    /**
     * Moves the view from startValue back to translationY 0, its laid-out position, reversing
     * positionViewOffScreen.
     */
    private fun buildShowPlansAnimation(view: View, startValue: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationY", startValue, 0F)
        animator.interpolator = SHRInterpolators.Quad.easeInOut
        animator.duration = SHOW_FEATURED_PLAN_ANIMATION_DURATION
        return animator
    }

    /**
     * All three values are in milliseconds.
     */
    companion object {
        private const val HIDE_PROGRESS_BAR_ANIMATION_START_OFFSET = 600L
        private const val HIDE_PROGRESS_BAR_ANIMATION_DURATION = 300L
        private const val SHOW_FEATURED_PLAN_ANIMATION_DURATION = 300L
    }
}
