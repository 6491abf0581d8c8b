/*
 * Loads the Google-priced products of the current product family and exposes them to the screen.
 * Calling load posts LoadingProducts, records the family id from the billing controller, and then
 * fetches on the IO dispatcher. Once the products are stored, it posts ProductsLoaded. The period
 * lookups read the stored list after that.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import com.quamelio.peak.domain.product.usecase.GetProductsWithPricesUseCase
import javax.inject.Inject

class ProductsViewModel @Inject constructor(
    application: Application,
    dispatcherProvider: CoroutineDispatcherProvider,
    private val getProductFamily: GetProductFamilyUseCase,
    private val getProductsWithPricesUseCase: GetProductsWithPricesUseCase,
    private val billingController: SHRBillingController
): BaseAndroidViewModel(application, dispatcherProvider)
{
    sealed class State
    {
        object Idle: State()
        object LoadingProducts: State()
        object ProductsLoaded: State()
    }

    /**
     * Set only by load, so loadProducts must not run before it.
     */
    private lateinit var productFamilyId: String
    private val _state = MutableLiveData<State>(State.Idle)
    val state: LiveData<State> = _state
    private val products = arrayListOf<Product>()

    fun load() {
        _state.postValue(State.LoadingProducts)
        // Taken from the billing controller on each call, so a reload picks up a changed family.
        productFamilyId =
            billingController.getCurrentProductFamily((getApplication() as PeakApplication).baseContext).id
        loadProducts()
    }

    private fun loadProducts() {
        callOnIO {
            // Cleared first so that repeated loads replace the products rather than append to
            // them.
            products.clear()
            val productFamily = getProductFamily(productFamilyId, PaymentProvider.GOOGLE)
            // When no family is found, the state stays at LoadingProducts and the list stays
            // empty.
            if (productFamily == null) {
                return@callOnIO
            }
            products.addAll(
                getProductsWithPricesUseCase.execute(
                    productFamily,
                    PaymentProvider.GOOGLE
                )
            )

            callOnMain {
                _state.postValue(State.ProductsLoaded)
            }
        }
    }

    /**
     * Each lookup returns the first product flagged for that period, or null before loading or
     * when none matches.
     */
    fun yearlyProduct(): Product? {
        return products.firstOrNull { it.isYearly }
    }

    fun monthlyProduct(): Product? {
        return products.firstOrNull { it.isMonthly }
    }

    fun weeklyProduct(): Product? {
        return products.firstOrNull { it.isWeekly }
    }
}
