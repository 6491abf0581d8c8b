/*
 * Keeps a local copy of PayPal product prices and applies it to product families. start fetches
 * the pricing configuration on the IO dispatcher when enabled and replaces the stored prices with
 * the result. getDetailsForProducts reads only the stored prices and matches them by SKU to each
 * product and to its non-discounted counterpart.
 */
package com.quamelio.peak.data.billing.repository.datasource

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.billing.repository.datasource.local.PayPalPricesLocalDataSource
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPrice
import com.quamelio.peak.data.billing.repository.datasource.remote.PayPalBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalProductInfo
import com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DefaultPaypalPricesRepository @Inject constructor(private val payPalBillingRemoteDataSource: PayPalBillingRemoteDataSource,
                                                        private val payPalPricesLocalDataSource: PayPalPricesLocalDataSource,
                                                        private val coroutineDispatcherProvider: CoroutineDispatcherProvider) :
    PaypalPricesRepository {

    /**
     * Set to true once start finishes, whether the fetch succeeded, failed or was skipped, so it
     * does not signal a successful fetch.
     */
    override var result: Boolean = false

    /**
     * When disabled, an empty list is passed on, which onFetchPaypalPricingConfigSuccess ignores,
     * so previously stored prices stay in place.
     */
    override suspend fun start(isEnabled: Boolean) {
        if (isEnabled) {
            withContext(coroutineDispatcherProvider.io) {
                payPalBillingRemoteDataSource.fetchPayPalPricingConfig()
                    .onSuccess { info -> onFetchPaypalPricingConfigSuccess(info) }
                    .onError { PeakLog.warning(message = "Couldn't fetch paypal pricing configuration") }
            }
        } else onFetchPaypalPricingConfigSuccess(listOf())
        result = true
    }

    /**
     * Products with no stored price whose productId equals their sku come back unchanged, and a
     * null nonDiscountedProduct stays null.
     */
    override suspend fun getDetailsForProducts(productFamily: ProductFamily): List<Product> {
        return payPalPricesLocalDataSource.getAllPrices().let { pricesList ->
            productFamily.products.map { product ->
                findAndSetPriceToProduct(pricesList, product).copy(nonDiscountedProduct = product.nonDiscountedProduct?.run {
                    findAndSetPriceToProduct(pricesList, this)
                })
            }
        }
    }

    /**
     * Null fields fall back to empty strings or 0. An empty list leaves storage untouched;
     * otherwise all rows are deleted before the new list is inserted, so products missing from the
     * new configuration keep no stale price.
     */
    private suspend fun onFetchPaypalPricingConfigSuccess(paypalInfoList: List<PayPalProductInfo>) {
        paypalInfoList.map { info ->
            PayPalPrice(
                id = 0L,
                productId = info.productId ?: "",
                type = info.type ?: "",
                price = info.price ?: "",
                priceAmountMicros = info.priceAmountMicros ?: 0L,
                priceCurrencyCode = info.priceCurrencyCode ?: "")
        }.takeIf { list -> list.isNotEmpty() }?.let { list ->
            payPalPricesLocalDataSource.run {
                // Cleaning up old local data…
                deleteAll()
                // Init local data with new assignation…
                insert(list)
            }
        }
    }

    /**
     * Uses the first stored price whose productId equals the sku. The amount comes from the micros
     * value via Price.fromMicroAmount, and the display price and currency code are kept as stored.
     */
    private fun findAndSetPriceToProduct(paypalPrices: List<PayPalPrice>, product: Product): Product =
        paypalPrices.find { paypalProduct -> paypalProduct.productId == product.sku }?.run {
            product.copy(price = Price(
                amount = BigDecimal(Price.fromMicroAmount(priceAmountMicros).toString()),
                amountWithCurrencyOrg = price,
                currencyCode = priceCurrencyCode,
                ""
            ))
        } ?: product
}
