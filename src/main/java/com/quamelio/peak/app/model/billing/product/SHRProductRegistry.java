/*
 * In-memory cache of products grouped under a string key, where each product also carries its own
 * family id. Products are added once per sku and looked up by sku, by family or by family plus
 * month count. Every method locks on the instance, and all text matches ignore case.
 */
package com.quamelio.peak.app.model.billing.product;

import android.util.Log;

import base.app.shared.core.model.billing.product.family.ProductFamily;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRProductRegistry {
    /**
     * Key is the family string passed by callers; each list holds products in insertion order with
     * no two skus equal ignoring case when filled through addProduct.
     */
    public Map<String, List<SHRProduct>> productsByFamily;

    @Inject
    public SHRProductRegistry() {
        this.productsByFamily = new HashMap();
    }

    /**
     * Builds a new list, so callers may change it without touching the cache; a missing key gives
     * an empty list. Each product under the key must have a family id set, since a null one throws
     * NullPointerException here.
     */
    public List<SHRProduct> getProductsByFamily(ProductFamily skuMapping, String productsFamily) {
        synchronized (this) {
            Log.d("Product", "Looking for products for family : " + skuMapping);
            List<SHRProduct> products = new ArrayList();
            List<SHRProduct> skuList = (List) this.productsByFamily.get(productsFamily);
            if (skuList == null) {
                return products;
            }
            for (SHRProduct sku : skuList) {
                if (sku.getProductFamilyId().equalsIgnoreCase(skuMapping.id)) {
                    Log.d("Product", "Product found: " + sku.getSku());
                    products.add(sku);
                }
            }
            return products;
        }
    }

    /**
     * Returns the first product in insertion order whose months equal the request, or null; the
     * nested call takes the same lock, which Java allows because monitors are reentrant.
     */
    public SHRProduct findProductByFamilyAndMonths(ProductFamily skuMapping, int months, String productsFamily) {
        Log.d("Product", "Looking for product for family : " + skuMapping + " and months : " + months);
        synchronized (this) {
            for (SHRProduct product : getProductsByFamily(skuMapping, productsFamily)) {
                Log.d("Product", "Product found !");
                if (product.getMonths() == months) {
                    return product;
                }
            }
            Log.d("Product", "Product not found...");
            return null;
        }
    }

    /**
     * Returns null when the map is null or empty, the key is missing, or no sku in that family
     * matches ignoring case.
     */
    public SHRProduct findProductBySku(String productSku, String productsFamily) {
        synchronized (this) {
            Log.d("Product", "Starting looking for productId in factory : " + productSku);
            if (this.productsByFamily != null) {
                if (!this.productsByFamily.isEmpty()) {
                    if (this.productsByFamily.containsKey(productsFamily)) {
                        for (SHRProduct product : (List<SHRProduct>) this.productsByFamily.get(productsFamily)) {
                            if (product.getSku().equalsIgnoreCase(productSku)) {
                                return product;
                            }
                        }
                    }
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Creates the family list on first use and keeps the first product per sku: adding
     * "Pro.Monthly" then "pro.monthly" leaves only the first.
     */
    public void addProduct(SHRProduct product, String productsFamily) {
        synchronized (this) {
            if (this.productsByFamily == null) {
                this.productsByFamily = new HashMap();
            }
            if (!this.productsByFamily.containsKey(productsFamily)) {
                this.productsByFamily.put(productsFamily, new ArrayList());
            }
            List<SHRProduct> savedProduct = (List) this.productsByFamily.get(productsFamily);
            for (SHRProduct p : savedProduct) {
                if (p.getSku().equalsIgnoreCase(product.getSku())) {
                    return;
                }
            }
            savedProduct.add(product);
        }
    }

    /**
     * Empties every family at once; later lookups return empty lists or null until products are
     * added again.
     */
    public void clearProducts() {
        synchronized (this) {
            if (this.productsByFamily != null) {
                this.productsByFamily.clear();
            }
        }
    }
}
