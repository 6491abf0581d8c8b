/*
 * Declares the storage contract the product-family repository delegates to: store families, then
 * read one family by id or one product by SKU, each per payment provider, null when absent.
 */
package com.quamelio.peak.data.product.repository.datasource.local

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily

interface LocalProductFamilyDatasource {

    fun setProductFamilies(productFamilies: List<ProductFamily>)

    fun getProductFamily(
        productFamilyId: String,
        paymentProvider: PaymentProvider
    ): ProductFamily?

    fun getProduct(sku: String, paymentProvider: PaymentProvider): Product?
}
