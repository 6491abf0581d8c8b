package com.quamelio.peak.app.model.billing.product.family;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import app.shared.model.billing.product.family.data.entity.FamilyProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

/**
 * Holds the products, grouped in lists keyed by their family id.
 */

@Singleton
@ProvidesSingletonInScope
public class SHRProductFamilyRegistry {

    /**
     * Keys are family ids and each list keeps its order, so the first match in a list wins. The
     * whole map is replaced by setFamilies, and lookups read whichever map is current.
     */
    public Map<String, List<FamilyProduct>> families = new HashMap<>();

    @Inject
    public SHRProductFamilyRegistry() {
    }

    /**
     * Searches target product through family list.
     *
     * @param family    id of the family to search in
     * @param productId id of source product
     * @return target product found, or null
     */
    public FamilyProduct findInFamily(String family, String productId) {
        // An unknown family gives null without touching any list. A null productId on an entry
        // never matches.
        if (families.containsKey(family)) {
            List<FamilyProduct> products = getFamily(family);
            for (FamilyProduct source : products) {
                if (source.productId != null && source.productId.equals(productId)) {
                    return source;
                }
            }
        }

        return null;
    }

    /**
     * Searches a product by iterating through all families and comparing ids
     *
     * @param productId id of the product to search
     * @return product found or null
     */
    public FamilyProduct findProductById(String productId) {
        // Families are searched in HashMap iteration order, so if the same id sits in two
        // families, which one is returned is not fixed. Only a miss is reported to Crashlytics, as
        // a non-fatal exception along with the family count.
        for (List<FamilyProduct> family : families.values()) {
            for (FamilyProduct product : family) {
                if (product.productId != null && product.productId.equals(productId)) {
                    return product;
                }
            }
        }

        Crashlytics.log(Log.DEBUG, "FamilyRegistry", "Registry contains: " + (families != null ? families.values().size() : 0) + " families");
        Crashlytics.logException(new RuntimeException("Could not find family for ID: " + productId));

        return null;
    }

    /**
     * Finds a product in the BRA family, which is main and primary.
     *
     * @return primary product or null
     */
    public FamilyProduct findBraPrimaryProduct() {
        // Returns the first entry that is both main and primary. A missing BRA family gives an
        // empty list and so null.
        for (FamilyProduct product : getBraFamily()) {
            if (product.main && product.primary) {
                return product;
            }
        }

        return null;
    }

    /**
     * Finds a secondary, main product in the BRA family.
     */
    public FamilyProduct findBraSecondaryProduct() {
        for (FamilyProduct product : getBraFamily()) {
            if (product.main && !product.primary) {
                return product;
            }
        }

        return null;
    }

    /**
     * Finds a special product in the BRA family.
     */
    public FamilyProduct findBraSpecialProduct() {
        for (FamilyProduct product : getBraFamily()) {
            if (product.special) {
                return product;
            }
        }

        return null;
    }

    /**
     * Finds the default product in the BRA family, or an empty product if there is none.
     */
    public FamilyProduct findBraDefaultProduct() {
        // Unlike the other BRA finders, a miss returns a new empty FamilyProduct rather than null.
        for (FamilyProduct product : getBraFamily()) {
            if (product.isDefault) {
                return product;
            }
        }

        return new FamilyProduct();
    }

    /**
     * Finds the hidden product in the BRA family.
     */
    public FamilyProduct findBraHiddenProduct() {
        for (FamilyProduct product : getBraFamily()) {
            // Hidden alone is not enough; the product must also be active.
            if (product.hidden && product.active) {
                return product;
            }
        }

        return null;
    }

    /**
     * Goes through the product's family and searches a product with status 0
     * that is not locked.
     *
     * @param product reference product
     * @return product in family, which is available, or an empty product
     */
    public FamilyProduct findAvailableProduct(FamilyProduct product) {
        // The reference product wins when it is itself available. Otherwise the first available
        // product in its family wins, in list order. A missing family and no match both give a new
        // empty product, never null.
        if (product.status == 0 && !product.locked) {
            return product;
        }

        if (families.containsKey(product.familyId)) {
            for (FamilyProduct family : families.get(product.familyId)) {
                if (family.status == 0 && !family.locked) {
                    return family;
                }
            }
        }

        return new FamilyProduct();
    }

    public List<FamilyProduct> getBraFamily() {
        return getFamily("BRA");
    }

    public void setFamilies(Map<String, List<FamilyProduct>> families) {
        synchronized (this) {
            // Only the reference is swapped; the passed map is not copied, so later changes to it
            // show through here.
            this.families = families;
        }
    }

    public List<FamilyProduct> getFamily(String family) {
        // A missing family gives a fresh empty list, and adding to that list does not register a
        // family.
        if (families != null && families.containsKey(family)) {
            return families.get(family);
        }

        return new ArrayList<>();
    }

    /**
     * Gives back list of all the stored products
     *
     * @return list of products
     */
    public List<FamilyProduct> getAllProducts() {
        // Flattens every family into one new list, so a product listed in two families appears
        // twice.
        List<FamilyProduct> products = new ArrayList<>();

        for (List<FamilyProduct> prodList : families.values()) {
            products.addAll(prodList);
        }

        return products;
    }
}
