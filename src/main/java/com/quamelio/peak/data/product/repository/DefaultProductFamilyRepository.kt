/*
 * Exposes product-family storage and lookup through the domain repository interface by forwarding
 * every call unchanged to an injected local datasource. Families stored with setProductFamilies
 * are the ones later family and product lookups can find, and a lookup yields null when the
 * datasource has no match.
 */
package com.quamelio.peak.data.product.repository

import com.quamelio.peak.data.product.repository.datasource.local.LocalProductFamilyDatasource
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository
import javax.inject.Inject

class DefaultProductFamilyRepository @Inject constructor(
    private val localProductFamilyDatasource: LocalProductFamilyDatasource
) : ProductFamilyRepository {

    override fun setProductFamilies(productFamilies: List<ProductFamily>) {
        localProductFamilyDatasource.setProductFamilies(productFamilies)
    }

    override fun getProductFamily(
        productFamilyId: String,
        paymentProvider: PaymentProvider
    ): ProductFamily? = localProductFamilyDatasource.getProductFamily(productFamilyId, paymentProvider)

    /**
     * The payment provider travels with the SKU, so the lookup is scoped by both values together.
     */
    override fun getProduct(sku: String, paymentProvider: PaymentProvider): Product? =
        localProductFamilyDatasource.getProduct(sku, paymentProvider)
}
