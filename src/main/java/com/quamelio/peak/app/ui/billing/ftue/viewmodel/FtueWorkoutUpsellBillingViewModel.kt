/*
 * Backs a billing upsell screen by exposing a two-entry benefit list, a free-trial product and a
 * screen state, each as read-only LiveData over a private mutable one. At construction it collects
 * connectivity statuses, and each status goes to onConnectivityStatusChange. That method opens the
 * billing connection only when connected, then calls load. load fills the benefit list at once,
 * then fetches the product in a coroutine and posts either the product and Idle or an Error with a
 * mapped code.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import base.BaseViewModel

import benefit.BenefitItem

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.usecase.GetGoogleFreeTrialProductUseCase

import connectivity.ConnectivityStatus

import errorcode.ErrorCode

import flow.asFlow

import kotlinx.coroutines.flow.collect

import list.PeakListItem

import product.Product

import javax.inject.Inject

class FtueWorkoutUpsellBillingViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getNumberOfGamesUseCase: GetNumberOfGamesUseCase,
    private val getGoogleFreeTrialProductUseCase: GetGoogleFreeTrialProductUseCase,
    private val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase
) : BaseViewModel(application, coroutineDispatcherProvider) {

    private val mutableItems: MutableLiveData<List<PeakListItem<*, *>>> = MutableLiveData()
    val items: LiveData<List<PeakListItem<*, *>>> = mutableItems

    /**
     * Starts in Loading. A failed product fetch sets it to Error; a successful fetch sets it
     * to Idle.
     */
    private val mutableState: MutableLiveData<UiState> = MutableLiveData(UiState.Loading)
    val state: LiveData<UiState> = mutableState

    private val mutableProduct = MutableLiveData<Product>()
    val product: LiveData<Product> = mutableProduct

    init {
        // Reload the benefits and the product on every connectivity change
        launchSuspend {
            networkConnectivityFlowUseCase
                .invoke()
                .asFlow()
                .collect { onConnectivityStatusChange(it) }
        }
    }

    fun load() {
        // setValue delivers at once and must run on the main thread; the product results below use
        // postValue because they arrive from the coroutine.
        mutableItems.setValue(
            listOf(
                BenefitItem(
                    BenefitItem.BenefitData(
                        text = getString(
                            R.string.ftue_workout_upsell_benefits_1,
                            getNumberOfGamesUseCase()
                        ),
                        icon = R.drawable.icon_check_upsell_benefits
                    )
                ),
                BenefitItem(
                    BenefitItem.BenefitData(
                        text = getString(R.string.ftue_workout_upsell_benefits_2),
                        icon = R.drawable.icon_check_upsell_benefits
                    )
                )
            )
        )

        launchInScope {
            getGoogleFreeTrialProductUseCase()
                .onSuccess {
                    // The product is only written on success, so after a failed fetch observers
                    // keep whatever product was posted before, if any.
                    mutableProduct.postValue(it)
                    mutableState.postValue(UiState.Idle)
                }
                .onFailure {
                    mutableState.postValue(
                        UiState.Error(
                            when (it) {
                                is GetGoogleFreeTrialProductUseCase.FreeTrialProductException -> ErrorCode.PEAK_98001
                                else -> ErrorCode.PEAK_99999
                            }
                        )
                    )
                }
        }
    }


    suspend fun onConnectivityStatusChange(connectivityStatus: ConnectivityStatus) {
        // Any status other than CONNECTED skips the connection but still reaches load, so the
        // fetch runs again offline and can post an Error.
        if (connectivityStatus == ConnectivityStatus.CONNECTED) {
            googlePlayBillingFlowManager
                .startConnection()
        }
        // Every emitted status rebuilds the benefit list and refetches the product, even when the
        // status repeats.
        load()
    }

    sealed class UiState {
        object Loading : UiState()
        object Idle : UiState()
        object Done : UiState()

        /**
         * The code is nullable, though load always passes a non-null one.
         */
        data class Error(
            val code: ErrorCode?
        ) : UiState()
    }
}
