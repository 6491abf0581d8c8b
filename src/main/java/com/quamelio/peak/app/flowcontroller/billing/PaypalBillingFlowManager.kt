/*
 * Runs a PayPal purchase. It records the product and its source, asks the billing repository for a
 * flow of billing states, and reacts when a state reports a retrieved token. At that point it
 * builds a Braintree fragment from the token and requests a PayPal billing agreement. The
 * repository is registered as that fragment's listener, so PayPal results return through the
 * repository rather than through this class. The two entry points differ only in whether the
 * Braintree fragment is attached to an activity or to a fragment.
 */
package com.quamelio.peak.app.flowcontroller.billing

import android.app.Application

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.billing.repository.datasource.repository.PaypalBillingRepository
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.SkuDuration
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.models.PayPalRequest

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

import net.lorlanor.peakalytics.enums.SHRBillingSource

class PaypalBillingFlowManager @Inject constructor(
    private val application: Application,
    private val paypalBillingRepository: PaypalBillingRepository
) {

    /**
     * This is replaced each time a purchase starts and stays null until the first one.
     */
    var productSource: ProductSource? = null

    suspend fun startPurchaseProcess(
        activity: AppCompatActivity,
        product: Product,
        source: SHRBillingSource,
        gameSource: String = ""
    ): Flow<BillingState> {
        productSource = ProductSource(product, source, gameSource)
        // The onEach step runs only while the caller collects the returned flow, so PayPal is
        // launched only if that flow is collected.
        return startPurchaseProcessAndObserveBillingState(product, source)
            .onEach { billingState: BillingState ->
                if (billingState.status == BillingStatus.TOKEN_RETRIEVED) {
                    val lPaypalToken = billingState.paypalToken
                    // A TOKEN_RETRIEVED state without a token throws IllegalArgumentException into
                    // the collecting coroutine.
                    requireNotNull(lPaypalToken)
                    // This is null when Braintree rejects the token, in which case
                    // launchPaypalProcess only logs an error.
                    val fragment = createBraintreeFragment(activity, lPaypalToken)
                    launchPaypalProcess(fragment, product)
                }
            }
    }

    suspend fun startPurchaseProcess(
        fragment: Fragment,
        product: Product,
        source: SHRBillingSource,
        gameSource: String = ""
    ): Flow<BillingState> {
        productSource = ProductSource(product, source, gameSource)
        return startPurchaseProcessAndObserveBillingState(product, source)
            .onEach { billingState: BillingState ->
                if (billingState.status == BillingStatus.TOKEN_RETRIEVED) {
                    val lPaypalToken = billingState.paypalToken
                    requireNotNull(lPaypalToken)
                    val braintreeFragment = createBraintreeFragment(fragment, lPaypalToken)
                    launchPaypalProcess(braintreeFragment, product)
                }
            }
    }

    private suspend fun startPurchaseProcessAndObserveBillingState(
        product: Product,
        source: SHRBillingSource
    ): Flow<BillingState> =
        paypalBillingRepository.startPurchaseProcess(product, source)

    /**
     * It returns null instead of throwing when Braintree rejects the token, so a bad token ends in
     * a logged error rather than a crash.
     */
    private fun createBraintreeFragment(activity: AppCompatActivity, paypalToken: String): BraintreeFragment? {
        return try {
            BraintreeFragment.newInstance(activity, paypalToken)
        } catch (exception: InvalidArgumentException) {
            PeakLog.error(throwable = exception, message = "There was an issue with your authorization string.")
            null
        }
    }

    private fun createBraintreeFragment(fragment: Fragment, paypalToken: String): BraintreeFragment? {
        return try {
            BraintreeFragment.newInstance(fragment, paypalToken)
        } catch (exception: InvalidArgumentException) {
            PeakLog.error(throwable = exception, message = "There was an issue with your authorization string.")
            null
        }
    }

    /**
     * A null fragment only logs an error. Otherwise the repository is added as a listener before
     * the agreement request is sent, so it is registered before any result of that request
     * arrives.
     */
    internal fun launchPaypalProcess(fragment: BraintreeFragment?, product: Product) {
        // Launch if not null.
        fragment?.let {
            it.addListener(paypalBillingRepository)
            PayPal.requestBillingAgreement(
                it,
                PayPalRequest()
                    .billingAgreementDescription(retrieveBillingAgreementDescription(product))
            )
        } ?: run {
            // Otherwise notify error.
            PeakLog.error(throwable = RuntimeException(), message = "Cannot launch paypal process because fragment is null")
        }
    }

    /**
     * The text depends on the duration. For lifetime it is the price followed by the one-off
     * label. For monthly it is the subscription label, a dash, the price and the monthly label.
     * For yearly the price is formatted into the yearly resource. Any other duration gives an
     * empty description. A null price throws IllegalArgumentException.
     */
    private fun retrieveBillingAgreementDescription(product: Product): String {
        val price = product.price
        requireNotNull(price)
        return when (product.skuDuration) {
            SkuDuration.LIFETIME ->
                "${price.amountWithCurrency} ${getString(R.string.pro_plans_one_off)}"
            SkuDuration.SUBSCRIPTION_MONTHLY ->
                "${getString(R.string.pro_plans_subscription)} - ${price.amountWithCurrency} ${getString(R.string.pro_plans_monthly)}"
            SkuDuration.SUBSCRIPTION_YEARLY ->
                getString(R.string.pro_plans_subscription_yearly, price.amountWithCurrency)
            else -> ""
        }
    }

    private fun getString(@StringRes resId: Int): String =
        ResUtils.getStringResource(application, resId)

    private fun getString(@StringRes resId: Int, vararg formatArguments: String): String =
        ResUtils.getStringResource(application, resId, *formatArguments)

}
