/*
 * Tracks the screen state of a billing upsell view as LiveData, starting in Loading. On creation
 * it launches a coroutine that passes the network connectivity flow through g3.a_2.o and collects
 * it with a ConnectivityStatusCollector, which calls back into onConnectivityStatusChange. Each
 * status change posts Ready. Purchase results go out on a separate event LiveData.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.usecase.GetGoogleFreeTrialProductUseCase

import connectivity.ConnectivityStatus

import purchase.PurchaseResult

import javax.inject.Inject

import billing.BillingErrorCode

import base.BaseViewModel

internal class FtueNewUpsellBillingViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getNumberOfGamesUseCase: GetNumberOfGamesUseCase,
    private val getGoogleFreeTrialProductUseCase: GetGoogleFreeTrialProductUseCase,
   private val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase,
) :
    BaseViewModel(application, coroutineDispatcherProvider) {

    /**
     * Starts in Loading so observers see that state before the first connectivity status arrives.
     */
    private val _state = MutableLiveData<ViewState>(ViewState.Loading)
    val state: LiveData<ViewState>
        get() = _state

    /**
     * Has no initial value, so observers get nothing until a PurchaseResult is set.
     */
    private val _event = MutableLiveData<PurchaseResult>()
    val event: LiveData<PurchaseResult>
        get() = _event

    init {
        launchCoroutine {
            g3.a_2.o(networkConnectivityFlowUseCase()).collect(ConnectivityStatusCollector(this@FtueNewUpsellBillingViewModel))
        }
    }

    suspend fun onConnectivityStatusChange(connectivityStatus: ConnectivityStatus) {
        // Billing connects only on CONNECTED; any other status skips connecting but still reaches
        // the Ready post below.
        if (connectivityStatus == ConnectivityStatus.CONNECTED) {
            googlePlayBillingFlowManager.connect()
        }
        launchJob {
            // postValue can be called from any thread; Ready is posted again on every status
            // change and observers are notified each time.
            _state.postValue(ViewState.Ready)
        }
    }

    sealed class ViewState {

        object Loading : ViewState()

        object Ready : ViewState()

        class Error(val errorCode: BillingErrorCode?) : ViewState() {

            /**
             * Two Error states are equal when their errorCode values match, including when both
             * are null.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Error) return false

                if (errorCode != other.errorCode) return false

                return true
            }

            override fun hashCode(): Int {
                // A null errorCode gives hash 0.
                return errorCode.hashCode()
            }

            override fun toString(): String {
                return "Error(code=$errorCode)"
            }
        }

        object Purchased : ViewState()
    }
}
