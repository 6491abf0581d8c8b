/*
 * Keeps product families in memory in a concurrent map keyed by family id joined with the payment
 * provider's name. Storing upserts each family under its key, a family lookup is a single key
 * read, and a product lookup scans every stored family of the given provider.
 */
package com.quamelio.peak.data.product.repository.datasource.local

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class MemoryProductFamilyDataSource @Inject constructor() : LocalProductFamilyDatasource {

    private val productFamilies: ConcurrentHashMap<String, ProductFamily> = ConcurrentHashMap()

    /**
     * A later entry with the same id and provider overwrites an earlier one, and families absent
     * from the list stay stored.
     */
    override fun setProductFamilies(productFamilies: List<ProductFamily>) = productFamilies.forEach {
        this.productFamilies[getKey(it.id, it.paymentProvider)] = it
    }

    override fun getProductFamily(productFamilyId: String, paymentProvider: PaymentProvider): ProductFamily? =
        productFamilies[getKey(productFamilyId, paymentProvider)]

    override fun getProduct(sku: String, paymentProvider: PaymentProvider): Product? =
        productFamilies.filter {
            it.value.paymentProvider == paymentProvider
        }.values.map {
            it.products
        }.flatten().find {
            it.sku == sku
        }

    private fun getKey(productFamilyId: String, paymentProvider: PaymentProvider): String {
        return "$productFamilyId.${paymentProvider.name}"
    }
}
