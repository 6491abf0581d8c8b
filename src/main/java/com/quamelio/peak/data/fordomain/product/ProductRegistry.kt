/*
 * Keeps a registry of products grouped by provider ID, provided as a singleton in its injection
 * scope. setProducts replaces entries by sku, and addProduct appends one product unless an
 * equivalent one exists. Lookups find products by family membership, month count or sku, and every
 * method locks on the instance.
 */
package com.quamelio.peak.data.fordomain.product

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import toothpick.ProvidesSingletonInScope
import javax.inject.Inject
import javax.inject.Singleton

@ProvidesSingletonInScope
@Singleton
class ProductRegistry @Inject constructor() {

    companion object {
        private const val TAG: String = "ProductRegistry"
    }

    /**
     * Maps provider ID to its products, and a key appears only once setProducts or addProduct runs
     * for that provider.
     */
    private var products: MutableMap<String, MutableList<Product>> = mutableMapOf()

    fun getProductsInFamily(family: ProductFamily, providerId: String): List<Product> = synchronized(this) {
        PeakLog.debug(TAG, null, "Looking for" + " products for family : $family")
        // A product matches if its sku or its child plan sku is in the family's productIds, and an
        // unknown provider yields an empty list.
        products[providerId]?.filter { family.productIds.contains(it.sku) || family.productIds.contains(it.childPlanSkuId) } ?: emptyList()
    }

    fun getProduct(family: ProductFamily, months: Int, providerId: String): Product? {
        PeakLog.debug(
            TAG,
            null,
            "Looking" +
                " for product for family : $family and months : $months"
        )
        // getProductsInFamily re-enters this same lock, which JVM monitors allow, and the first
        // family product whose months equals the argument wins.
        synchronized(this) {
            val product = getProductsInFamily(family, providerId).firstOrNull {
                PeakLog.debug(
                    TAG,
                    null,
                    "Product found !"
                )
                it.months == months
            }
            if (product == null) {
                PeakLog.debug(TAG, null, "Product not found...")
            }
            return product
        }
    }

    fun getProduct(productId: String, providerId: String): Product? {
        synchronized(this) {
            PeakLog.debug(
                TAG,
                null,
                "Starting looking for productId in factory : $productId"
            )

            products[providerId]?.let {
                products.isNotEmpty().let { notEmpty ->
                    if (notEmpty) {
                        it.forEach { product ->
                            if (product.sku.equals(productId, true)) {
                                return product
                            }
                        }
                    } else {
                        return null
                    }
                }
            } ?: return null
        }
        return null
    }

    fun getProviders(): List<String> {
        // toList returns a new list, so callers can iterate the keys without holding the lock.
        synchronized(this) { return products.keys.toList() }
    }

    fun setProducts(products: List<Product>, providerId: String) {
        synchronized(this) {
            // Remove previous products with the same sku from registry for given provider
            val productList = this.products[providerId] ?: mutableListOf()
            // Unlike the lookups, this sku match is case-sensitive, and old entries sharing an sku
            // with any incoming product are dropped before the new ones are appended.
            productList.removeAll { products.any { splitsProduct -> splitsProduct.sku == it.sku } }
            productList.addAll(products)
            this.products[providerId] = productList
        }
    }

    fun addProduct(product: Product, providerId: String) {
        synchronized(this) {
            if (!products.containsKey(providerId)) {
                products[providerId] = mutableListOf()
            }
            products[providerId]
                ?.any {
                    // It is a duplicate when the skus match ignoring case and either the new
                    // childPlanSkuId is empty or both child plan IDs match ignoring case, so
                    // existing (A, p1) blocks (a, "") but not (A, p2).
                    it.sku.equals(
                        product.sku, ignoreCase = true
                    ) && (product.childPlanSkuId.isEmpty() || (product.childPlanSkuId.isNotEmpty() && it.childPlanSkuId.equals(product.childPlanSkuId, true)))
                }
                ?.let { isAlreadyAdded -> if (isAlreadyAdded) return }
                ?.also {
                    products[providerId]?.add(product)
                }
                ?: return
        }
    }

    fun clear() {
        synchronized(this) { products.clear() }
    }
}
