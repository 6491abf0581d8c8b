/*
 * Talks to the PayPal billing backend for the current session: it gets a client token, sends a
 * payment nonce for a product, and loads the PayPal pricing list. Each call wraps the API request
 * in Result.rawResult, checks or unwraps the body, and logs success or error. The token and nonce
 * calls turn failures into PaypalResponseFailure, carrying the server's meta code when one came
 * back. The pricing call passes its errors through as they are.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.paypal

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.game.message.DefaultResponse
import com.quamelio.peak.common.android.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.billing.repository.datasource.remote.PayPalBillingRemoteDataSource
import com.quamelio.peak.data.extensions.rawResult
import com.quamelio.peak.data.extensions.transformRawResult
import com.quamelio.peak.domain.billing.remote.paypal.model.PaypalResponseFailure
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.SkuDuration
import com.quamelio.peak.domain.session.SessionProvider
import net.lorlanor.peakalytics.enums.SHRBillingSource
import javax.inject.Inject

class PayPalBillingDataSource @Inject constructor(
    private val sessionProvider: SessionProvider,
    private val payPalBillingApi: PayPalBillingApi,
    private val payPalPricesApi: PayPalPricesApi
) : PayPalBillingRemoteDataSource {
    // Ask for a client token from the server
    override suspend fun requestClientTokenFromServer(): Result<String> {
        PeakLog.debug(TAG, "Request a PayPal client token from a server")
        // The raw result is kept in a variable so that mapError below can still read its
        // metaResponse code after validation has failed.
        val rawResult = Result.rawResult { payPalBillingApi.requestClientToken(sessionProvider.session.session) }
        // On failure the error becomes a PaypalResponseFailure with the server's meta code, or
        // 40002 when the raw call produced no success data.
        return rawResult
            .transformRawResult<DefaultResponse>("Invalid PayPal client token retrieved from the server!") {
                // A response whose text is null or empty counts as a failure with the message
                // above.
                it.text.isNotNullOrEmpty()
            }
            .mapError { throwable ->
                PaypalResponseFailure(throwable.message ?: "", rawResult.successDataOrNull?.metaResponse?.code ?: 40002)
            }
            .map { it.text }
            .onSuccess {
                PeakLog.debug(TAG, "PayPal client token successfully retrieved: $it")
            }
            .onError { throwable ->
                PeakLog.error(TAG, throwable, "Response not valid: $throwable")
            }
    }
    
    // Send the client payment nonce to the server
    override suspend fun sendPaymentNonceToServer(paymentMethodNonce: String, product: Product, source: SHRBillingSource): Result<UserModuleBillingResponse> {
        PeakLog.debug(TAG, "Send a PayPal payment nonce to a server")
        // A lifetime product goes to the purchase endpoint with currency, price and quantity. Any
        // other duration goes to the subscription endpoint without them.
        val isLifetimeProduct = product.skuDuration == SkuDuration.LIFETIME
        // Throws before any request if the product has no price. This applies to subscriptions
        // too, because the price is also logged below.
        val price = requireNotNull(product.price)
        val urlEndpoint = if (isLifetimeProduct) PURCHASE_URL_PROVIDER else SUBSCRIPTION_URL_PROVIDER
        
        HashMap<String, String>().apply {
            this[REQUEST_PARAM_SESSION] = sessionProvider.session.session
            this[REQUEST_PARAM_NONCE] = paymentMethodNonce
            this[REQUEST_PARAM_SKUID] = product.sku
            // The source is sent as the string form of its value.
            this[REQUEST_PARAM_SOURCE] = source.value.toString()
            
            // send additional parameters only for the lifetime purchase
            if (isLifetimeProduct) {
                this[REQUEST_PARAM_CURRENCY] = price.currencyCode
                this[REQUEST_PARAM_PRICE_MICROS] = price.amountToMicroAmount().toString()
                this[REQUEST_PARAM_QUANTITY] = "1"
            }

            // The nonce is masked in this log line. The sku, bbuid and price are printed.
            PeakLog.debug(TAG, "skuid: ${product.sku}, nonce: ***, bbuid: ${sessionProvider.session.sessionBbuid}, price micros: ${price.amountToMicroAmount()}, currency: ${price.currencyCode}")


        }.also { requestParameters ->
            val rawResult = Result.rawResult { payPalBillingApi.sendPaymentNonce(urlEndpoint, requestParameters) }
            // This return leaves the whole function from inside also. Errors are mapped as in the
            // token call, but with 40006 as the fallback code.
            return rawResult
                .transformRawResult<UserModuleBillingResponse>()
                .mapError { throwable ->
                    PaypalResponseFailure(throwable.message ?: "", rawResult.successDataOrNull?.metaResponse?.code ?: 40006)
                }
                .onSuccess {
                    PeakLog.debug(TAG, it.toString())
                }
                .onError { throwable ->
                    PeakLog.error(TAG, throwable, "Response not valid: $throwable")
                }
        }
    }

    override suspend fun fetchPayPalPricingConfig(): Result<List<PayPalProductInfo>> {
        PeakLog.debug(TAG, "Request a PayPal client token from a server")
        // On success the body's data is read inside runCatching, so an exception there becomes an
        // error Result. Errors from the request itself pass through unchanged.
        return Result.rawResult { payPalPricesApi.fetchPayPalPricingConfig() }
            .flatMap({ Result.runCatching { it.data } }, { Result.error(it) })
            .onSuccess { PeakLog.debug(TAG, "PayPal client token successfully retrieved: $it") }
            .onError { PeakLog.error(TAG, it, "Response not valid: $it") }
    }
    
    companion object {
        const val TAG = " PayPalBillingDataSource"

        /**
         * The endpoint paths are chosen in sendPaymentNonceToServer by whether the product is
         * lifetime.
         */
        const val SUBSCRIPTION_URL_PROVIDER = "paypal"
        const val PURCHASE_URL_PROVIDER = "paypal/purchase"

        /**
         * These are the form keys for the nonce request. Currency, priceMicros and quantity are
         * added only for lifetime purchases.
         */
        private const val REQUEST_PARAM_SESSION = "session"
        private const val REQUEST_PARAM_NONCE = "paypalPaymentMethodNonce"
        private const val REQUEST_PARAM_SKUID = "skuid"
        private const val REQUEST_PARAM_SOURCE = "source"
        private const val REQUEST_PARAM_CURRENCY = "currency"
        private const val REQUEST_PARAM_PRICE_MICROS = "priceMicros"
        private const val REQUEST_PARAM_QUANTITY = "quantity"
    }
}
