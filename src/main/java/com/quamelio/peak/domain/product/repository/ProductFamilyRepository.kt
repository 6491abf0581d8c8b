/*
 * Holds product families and finds either a family by id or a single product by SKU. Each lookup
 * is scoped to one payment provider and may return null.
 */
package com.quamelio.peak.domain.product.repository

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily

interface ProductFamilyRepository {

    fun setProductFamilies(productFamilies: List<ProductFamily>)

    fun getProductFamily(productFamilyId: String, paymentProvider: PaymentProvider): ProductFamily?

    fun getProduct(sku: String, paymentProvider: PaymentProvider): Product?
}
