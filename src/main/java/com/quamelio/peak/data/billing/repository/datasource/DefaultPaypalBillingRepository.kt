/*
 * Runs a PayPal purchase through Braintree callbacks and reports each step as a BillingState on
 * one shared channel. startPurchaseProcess records the product and source and returns a flow that
 * asks the server for a client token when collection starts. The Braintree listener methods then
 * push a nonce, cancel or error result. A created nonce is sent to the server from a coroutine,
 * and a successful reply is cached in the purchases repository. productInProgress must be set
 * before a nonce arrives, and it is cleared on success, cancel or any error.
 */
package com.quamelio.peak.data.billing.repository.datasource

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.billing.repository.datasource.remote.PayPalBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.repository.PaypalBillingRepository
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.remote.paypal.model.PaypalResponseFailure
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.domain.product.model.Product
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.Configuration
import com.braintreepayments.api.models.PaymentMethodNonce

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import net.lorlanor.peakalytics.enums.SHRBillingSource

class DefaultPaypalBillingRepository @Inject constructor(
    private val purchasesRepository: PurchasesRepository,
    private val payPalBillingRemoteDataSource: PayPalBillingRemoteDataSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    @Named("CoroutineScopeForClass") private val coroutineScope: CoroutineScope
) :
    PaypalBillingRepository,
    BraintreeCancelListener,
    BraintreeErrorListener,
    PaymentMethodNonceCreatedListener {
    /**
     * Read with requireNotNull when the nonce is sent, so it must hold the product from
     * startPurchaseProcess until then.
     */
    private var productInProgress: Product? = null
    /**
     * Kept from earlier purchases when a call passes a null source.
     */
    private var source: SHRBillingSource = SHRBillingSource.SHRBillingSourceFTUE
    /**
     * Unlimited capacity means send never suspends and trySend succeeds while the channel is open,
     * so non-suspending callbacks can report states too.
     */
    private val billingStatusChannel: Channel<BillingState> = Channel(Channel.UNLIMITED)

    override suspend fun startPurchaseProcess(
        product: Product?,
        source: SHRBillingSource?
    ): Flow<BillingState> {
        productInProgress = product
        source?.let {
            this.source = it
        }
        PeakLog.verbose("Starting purchase process with Paypal - $product")
        // onStart runs the token request when collection begins. The TOKEN_RETRIEVED or
        // TOKEN_RETRIEVED_ERROR state is buffered and arrives as the collector's first item.
        return observeBillingStatus().onStart { requestClientTokenFromServer() }
    }

    override fun onConfigurationFetched(configuration: Configuration?) {
        // no-op
    }

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce?) {
        PeakLog.verbose("Paypal payment method nonce created")
        paymentMethodNonce?.let {
            // The callback cannot suspend, so the server call runs in a launched coroutine on the
            // IO dispatcher.
            coroutineScope.launch(coroutineDispatcherProvider.io) {
                billingStatusChannel.trySend(
                    createBillingState(BillingStatus.NONCE_CREATED)
                ).isSuccess

                payPalBillingRemoteDataSource.sendPaymentNonceToServer(
                    paymentMethodNonce = it.nonce ?: "",
                    product = requireNotNull(productInProgress),
                    source = source
                ).onError {
                    // Passes the failure on as a VALIDATION_ERROR state and clears the product.
                    onPaymentNonceToServerError(it)
                }.onSuccess { billingResponse ->
                    purchasesRepository.cacheBillingResponse(billingResponse)
                    billingStatusChannel.send(
                        createBillingState(BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL)
                    )
                    // Cleared only after the success state is queued, so a later nonce without a
                    // new purchase fails at requireNotNull.
                    productInProgress = null
                }
            }
        } ?: let {
            billingStatusChannel.trySend(
                createBillingState(BillingStatus.NONCE_CREATED_FAILURE, 40006)
            ).isSuccess
        }
    }

    override fun onCancel(requestCode: Int) {
        PeakLog.info("Paypal onCancel with $requestCode")
        productInProgress = null
        billingStatusChannel.trySend(createBillingState(BillingStatus.USER_CANCELLED)).isSuccess
    }

    override fun onError(error: Exception?) {
        PeakLog.warning(throwable = error, message = "Paypal onError")
        productInProgress = null
        billingStatusChannel.trySend(createBillingState(BillingStatus.GENERIC_ERROR)).isSuccess
    }

    private fun createBillingState(
        billingStatus: BillingStatus,
        responseErrorCode: Int? = null,
        token: String? = null
    ): BillingState {
        return BillingState(
            status = billingStatus,
            errorCode = responseErrorCode,
            paypalToken = token
        )
    }

    private suspend fun requestClientTokenFromServer() {
        payPalBillingRemoteDataSource.requestClientTokenFromServer().onError {
            onTokenRequestFailed(it)
        }.onSuccess { token ->
            billingStatusChannel.send(
                createBillingState(BillingStatus.TOKEN_RETRIEVED, token = token)
            )
        }
    }

    /**
     * A PaypalResponseFailure keeps its own errorCode. Any other throwable, such as an IO
     * exception, is reported with 40002.
     */
    private suspend fun onTokenRequestFailed(t: Throwable) {
        PeakLog.warning(throwable = t, message = "Failed to retrieve token")
        productInProgress = null
        billingStatusChannel.send(
            createBillingState(
                BillingStatus.TOKEN_RETRIEVED_ERROR,
                (t as? PaypalResponseFailure)?.errorCode ?: 40002
            )
        )
    }

    /**
     * Uses the same mapping as token failures: a PaypalResponseFailure keeps its code, and
     * anything else falls back to 40006.
     */
    private suspend fun onPaymentNonceToServerError(t: Throwable) {
        PeakLog.warning(throwable = t, message = "Failed to retrieve token")
        productInProgress = null
        billingStatusChannel.send(
            createBillingState(
                BillingStatus.VALIDATION_ERROR,
                (t as? PaypalResponseFailure)?.errorCode ?: 40006
            )
        )
    }

    /**
     * receiveAsFlow makes concurrent collectors share the channel, so each state reaches only one
     * of them.
     */
    private fun observeBillingStatus(): Flow<BillingState> = billingStatusChannel.receiveAsFlow()
}
