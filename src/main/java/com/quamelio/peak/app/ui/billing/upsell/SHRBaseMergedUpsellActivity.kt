/*
 * Base screen for upsell offers that sell a monthly and a yearly subscription. It resolves the
 * product family configuration (upsellConfig) from a requested id, the billing controller or a
 * default family, both on every resume and when initProductFamily runs. initProductFamily then
 * calls the subclass hooks: setupButtons, then bindPlanViews, with updateUpsellUi already run
 * inside the refresh. When a loaded product list arrives, the monthly and yearly products are
 * picked out by SKU duration. A tap on the other-plans view sends two analytics records.
 */
package com.quamelio.peak.app.ui.billing.upsell

import android.view.View

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity
import com.quamelio.peak.data.fordomain.product.Product
import com.quamelio.peak.data.fordomain.product.SkuDuration

import events.AnalyticsEvent

import logging.PriceFormatter

import payment.PaymentMethod

abstract class SHRBaseMergedUpsellActivity : SHRBaseBillingActivity(), View.OnClickListener {

    /**
     * Assigned only in captureSubscriptionProducts; reading one before a product of that duration
     * has arrived throws UninitializedPropertyAccessException.
     */
    lateinit var monthlyProduct: Product
    lateinit var yearlyProduct: Product

    override fun onProductsLoaded(products: List<Product>) {
        super.onProductsLoaded(products)
        // Products are captured only once loading has finished and the list has at least one
        // entry.
        if (!isLoadingProducts && !products.isNullOrEmpty()) {
            captureSubscriptionProducts(products)
        }
    }

    /**
     * Selecting a payment method has no effect on this screen.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod?, product: Product) {}

    /**
     * The family is resolved first, so setupButtons and bindPlanViews can read the resulting
     * upsellConfig.
     */
    override fun initProductFamily() {
        refreshProductFamily()
        setupButtons()
        bindPlanViews()
    }

    open fun loadProductFamily(familyId: String?) {
        // Reload when nothing is loaded yet or a different family is requested
        val shouldLoadFamilyById = upsellConfig?.let { config ->
            familyId != null && config.familyId?.equals(familyId, true) == false
        } ?: true

        // With the loaded family id "Annual", a request for "annual" matches ignoring case, so
        // nothing reloads; a null request with a config already loaded also skips the reload.
        if (shouldLoadFamilyById) {
            // Without an id, the billing controller supplies the family for this activity.
            upsellConfig = if (familyId != null) {
                productFamilyRegistry.familyById(familyId)
            } else {
                billingController.getProductFamily(this)
            }
        }

        // Lookups that returned null fall back to the default family.
        if (upsellConfig == null) {
            upsellConfig = productFamilyRegistry.defaultFamily()
        }

        val productFamily = upsellConfig
        if (productFamily == null || !productFamily.isDefault) {
            when (productFamily?.statusCode) {
                20 -> {}
                40 -> {}
                50 -> {}
                60 -> {}
                else -> {}
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.other_plans_text_view -> {
                (analyticsService as SHRAnalyticsService).trackEvent(AnalyticsEvent("PKEventActionTapUpsellSeeOtherPlans"))
                sendUpsellAnalytics(SendUpsellAnalyticsUseCase.Action.CLICK, SendUpsellAnalyticsUseCase.Section.MORE_PLANS)
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; when the id matches the loaded family, the existing config is
        // kept.
        loadProductFamily(productFamilyId)
    }

    open fun refreshProductFamily() {
        loadProductFamily(productFamilyId)

        // After the default-family fallback in loadProductFamily, upsellConfig is still null only
        // if no default exists either.
        if (upsellConfig == null && productFamilyId != null) {
            val ex = RuntimeException("Product family not found for ID: $productFamilyId")
            PriceFormatter.logError("SHRBaseBillingActivity", ex)
        }
        updateUpsellUi()
    }

    abstract fun setupButtons()
    abstract fun bindPlanViews()
    abstract fun updateUpsellUi()

    /**
     * When several products share a duration, the last one in the list wins.
     */
    open fun captureSubscriptionProducts(products: List<Product>) {
        products.forEach { product ->
            when (product.skuDuration) {
                SkuDuration.SUBSCRIPTION_MONTHLY -> {
                        monthlyProduct = product
                }
                SkuDuration.SUBSCRIPTION_YEARLY -> {
                        yearlyProduct = product
                }
                else -> {}
            }
        }
    }
}
