/*
 * Holds a billing configuration: a product family id, a featured product count and a list of
 * enabled payment method codes. Parceler bean serialization applies, and the annotated
 * three-argument constructor is what the parcel reader calls to rebuild it.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@org.parceler.Parcel(Parcel.Serialization.BEAN)
public class SHRBillingConfig {

    private String productFamilyId;
    private int nbFeaturedProducts;
    /**
     * Starts empty so the no-argument constructor leaves addPaymentMethods a list to append to.
     */
    private List<Integer> enabledPaymentMethods = new ArrayList<>();

    public SHRBillingConfig() {
    }

    @ParcelConstructor
    public SHRBillingConfig(String productFamilyId, int nbFeaturedProducts, List<Integer> enabledPaymentMethods) {
        this.productFamilyId = productFamilyId;
        this.nbFeaturedProducts = nbFeaturedProducts;
        this.enabledPaymentMethods = enabledPaymentMethods;
    }

    public String getProductFamilyId() {
        return productFamilyId;
    }

    public void setProductFamilyId(String productFamilyId) {
        this.productFamilyId = productFamilyId;
    }

    public int getNbFeaturedProducts() {
        return nbFeaturedProducts;
    }

    public void setNbFeaturedProducts(int nbFeaturedProducts) {
        this.nbFeaturedProducts = nbFeaturedProducts;
    }

    public List<Integer> getEnabledPaymentMethods() {
        return enabledPaymentMethods;
    }

    /**
     * Appends rather than replaces, so calling it twice with [0] leaves [0, 0].
     */
    public void addPaymentMethods(List<Integer> enabledPaymentMethods) {
        this.enabledPaymentMethods.addAll(enabledPaymentMethods);
    }
}
