/*
 * Connects to the Google Play billing service, checks each purchase result it emits against the
 * app's own billing backend, and publishes the outcome as BillingState values. start launches a
 * coroutine that collects the connection flow and passes each emission to
 * validateTransactionIfSuccess, then polls until the data source reports ready or error. The
 * validation step sends successes and failures through offerToChannel into a conflated channel,
 * which observeBillingState exposes as a flow. The source field set by observeBillingState goes
 * with every backend validation, so it should be set before purchases complete.
 */
package com.quamelio.peak.data.billing.remote.google

import androidx.annotation.VisibleForTesting
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.billing.repository.datasource.remote.GoogleBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.PeakBillingRemoteDataSource
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.remote.google.model.GoogleValidationPurchaseData
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.enums.SHRBillingSource

class DefaultGooglePlayBillingRepository @Inject internal constructor(
    private val googleBillingRemoteDataSource: GoogleBillingRemoteDataSource,
    private val peakBillingRemoteDataSource: PeakBillingRemoteDataSource,
    @Named("CoroutineScopeForClass") private val coroutineScope: CoroutineScope
) : GooglePlayBillingRepository {

    /**
     * Holds the collection coroutine so that a repeated start cancels the earlier one before
     * launching another.
     */
    private var googleValidationDataJob: Job? = null
    override var result: Boolean = false
    /**
     * Conflated: only the latest state is kept while nobody collects, and a new state replaces an
     * unread one, so trySend succeeds while the channel is open.
     */
    private val billingStatusChannel = Channel<BillingState>(Channel.CONFLATED)
    /**
     * Default billing source, used until a caller passes a non-null one.
     */
    private var source = SHRBillingSource.SHRBillingSourceFTUE

    override suspend fun start() {
        // Fast path: an already ready service sets result to true without launching or polling
        // again.
        if (googleBillingRemoteDataSource.isReady()) {
            result = true
            return
        }
        googleValidationDataJob?.cancel()
        googleValidationDataJob =
            coroutineScope.launch {
                // catch ends the flow after logging the first upstream error, so the job completes
                // and no further purchases are validated until start runs again.
                googleBillingRemoteDataSource.connectToPlayBillingService()
                    .onEach(::validateTransactionIfSuccess)
                    .catch { onError(it) }
                    .collect()
            }
        // Poll until the billing service is ready or reports an error
        while (googleBillingRemoteDataSource.isReady() == false) {
            // Checks every 199 ms. The loop exits only when the service is ready or reports an
            // error.
            delay(IS_READY_BUFFER_DELAY)
            if (googleBillingRemoteDataSource.isError()) {
                break
            }
        }
        // Stays false when the loop stopped because of an error.
        result = googleBillingRemoteDataSource.isReady()
    }

    @VisibleForTesting
    internal fun onError(throwable: Throwable) {
        PeakLog.error(throwable = throwable, message = "Error caught while observing network connectivity for billing")
    }

    override fun observeBillingState(source: SHRBillingSource?): Flow<BillingState> {
        // A null argument keeps the previously set source.
        this.source = source ?: this.source
        // receiveAsFlow gives each state to a single collector, so several collectors split the
        // states among them instead of each seeing all of them.
        return billingStatusChannel.receiveAsFlow()
    }

    override suspend fun getDetailsForProducts(productFamily: ProductFamily): List<Product> =
        googleBillingRemoteDataSource.getDetailsForProducts(productFamily)

    override suspend fun restorePurchase() {
        googleBillingRemoteDataSource.restorePurchase()
    }

    @VisibleForTesting
    internal suspend fun validateTransactionIfSuccess(validationData: Result<GoogleValidationPurchaseData>?) {
        val validationTransaction = googleBillingRemoteDataSource.validationTransaction
        // Backend validation runs only when the data source accepts this emission and has a final
        // result. Otherwise the emission is dropped and nothing is sent.
        if (validationTransaction?.onValidationTransaction(validationData) == true &&
            validationTransaction.finalValidation != null
        ) {
            validationTransaction.finalValidation!!.onSuccess { validatedData ->
                peakBillingRemoteDataSource.validateGooglePlayTransaction(validatedData, source)
                    .onSuccess {
                        // The success state carries the transaction's purchase data so observers
                        // can read it.
                        offerToChannel(
                            status = BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL,
                            validationData = validationTransaction.validationPurchaseData
                        )
                    }
                    .onError {
                        offerToChannel(status = BillingStatus.VALIDATION_ERROR, throwable = it)
                    }
            }.onError {
                PeakLog.warning(TAG, throwable = it, message = it.message)
                // A Failure keeps its own billing status. Any other throwable becomes
                // GENERIC_ERROR.
                when (it) {
                    is GoogleValidationPurchaseData.Failure -> {
                        offerToChannel(
                            status = it.billingStatus,
                            throwable = it
                        )
                    }
                    else -> {
                        offerToChannel(
                            status = BillingStatus.GENERIC_ERROR,
                            throwable = it
                        )
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun offerToChannel(
        status: BillingStatus,
        throwable: Throwable? = null,
        validationData: GoogleValidationPurchaseData? = null
    ) {
        billingStatusChannel.trySend(
            if (throwable is GoogleValidationPurchaseData.Failure) {
                BillingState(
                    status = throwable.billingStatus,
                    errorCode = throwable.errorCode
                )
            } else {
                BillingState(status, null, null, validationData?.purchaseData)
            }
        )
    }

    companion object {
        const val TAG = "GooglePlayBillingRepository"
        /**
         * Poll interval in milliseconds used by start.
         */
        private const val IS_READY_BUFFER_DELAY = 199L
    }
}
