/*
 * Connects billing services as network connectivity changes: each call to execute launches a
 * collector of the connectivity flow on the IO dispatcher in this instance's own scope. Each
 * CONNECTED status reconnects Google billing and starts PayPal billing only the first time, and
 * every status change or flow error invokes the stored callback. The purchases repository's
 * in-memory data source is set up only after the flow finishes or fails.
 */
package com.quamelio.peak.domain.billing.usecase

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.remote.google.usecase.ConnectToGoogleBillingUseCase
import com.quamelio.peak.domain.billing.remote.paypal.usecase.ConnectToPaypalBillingUsecase
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StartUpBillingUseCase @Inject constructor(
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val connectToGoogleBillingUseCase: ConnectToGoogleBillingUseCase,
    private val connectToPaypalBillingUsecase: ConnectToPaypalBillingUsecase,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val purchasesRepository: PurchasesRepository
) {
    /**
     * A standalone Job that nothing here cancels, so each execute call adds another collector that
     * runs alongside earlier ones.
     */
    private val scope = CoroutineScope(Job())
    /**
     * Each execute call overwrites this, so collectors from earlier calls also invoke the latest
     * callback.
     */
    private var resultCallback: (() -> Unit)? = null
    /**
     * Stays true once PayPal has started, so later reconnects on this instance skip PayPal.
     */
    private var isPaypalStartedAlready: AtomicBoolean = AtomicBoolean(false)

    /**
     * Runs asynchronously: connects the billing services whenever the network is connected and
     * invokes the callback after each connectivity change or on error. An error is logged only
     * when neither billing service is connected.
     */
    fun execute(callback: (() -> Unit)? = null) {
        resultCallback = callback
        scope.launch(dispatcherProvider.io) {
            networkConnectivityFlowUseCase.observe()
                .onEach { onConnectivityStatusChange(it) }
                .catch { onError(it) }
                .collect()

            // Runs only when collect returns, after the flow completes or an error is caught; a
            // flow that never completes never reaches this.
            PeakLog.debug(message = "[Step] initInMemoryDataSource start")
            purchasesRepository.initInMemoryDataSource()
            PeakLog.debug(message = "[Step] initInMemoryDataSource done")
        }
    }

    private suspend fun onConnectivityStatusChange(status: ConnectivityStatus) = when (status) {
        ConnectivityStatus.CONNECTED -> {
            // Google billing is attempted on every CONNECTED status, e.g. again after each
            // reconnect.
            connectToGoogleBillingUseCase.execute()

            if (!isPaypalStartedAlready.get()) {
                connectToPaypalBillingUsecase.execute()
                isPaypalStartedAlready.set(true)
            }

            // Logs only when both results are false; Google false with PayPal true logs nothing.
            if (!(connectToGoogleBillingUseCase.result() || connectToPaypalBillingUsecase.result())) {
                PeakLog.error(message = "Error caught while observing network connectivity for all billing")
            }
            resultCallback?.invoke()
        }

        ConnectivityStatus.DISCONNECTED -> {
            PeakLog.info(message = "Cannot connect to billing - $status")
            resultCallback?.invoke()
        }
    }

    private fun onError(throwable: Throwable) {
        // The catch ends collection, so this collector sends no more callbacks.
        PeakLog.error(throwable = throwable, message = "Error caught while observing network connectivity for billing")
        resultCallback?.invoke()
    }

}
