/*
 * Holds one product family's settings, with a default for every field. Membership is checked by
 * product SKU against the family's id list.
 */
package com.quamelio.peak.data.fordomain.product.family

import com.quamelio.peak.data.fordomain.product.Product

data class ProductFamily(
        val id: String = "",
        val module: String = "",
        val standard: Boolean = true,
        val discount: Int = 0,
        val productIds: List<String> = ArrayList(),
        val familyPlans: Boolean = false,
        val familyPlansAddon: Boolean = false,
        val introductoryPlans: Boolean = false,
        val trial: Boolean = false,
        val yearlyTrial: Boolean = false)
{
    /**
     * An empty productIds list matches no product.
     */
    fun isProductInFamily(product: Product): Boolean {
        return productIds.contains(product.sku)
    }
}
