package com.quamelio.peak.app.ui.devconsole.billing;

import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.ui.billing.upsell.SHRBillingConfig;
import com.quamelio.peak.app.ui.billing.upsell.SHRMultiplePaymentTypesBillingActivity;
import com.quamelio.peak.app.util.annotations.Nullable;

import java.util.List;

public class SHRDevMultiplePaymentTypesBillingActivity extends SHRMultiplePaymentTypesBillingActivity {
    /*
       SHRMultiplePaymentTypesBillingActivity is used here as a developer activity,
       with SHRBillingConfig provided as an extra to decide how many featured products are picked
     */
    @Override
    public void selectFeaturedProducts(List<SHRProduct> shrProducts) {
        // A missing config or a count of one or less picks only the first product, and
        // secondFeaturedProduct keeps its value. Any count above one picks exactly two. The list
        // needs one or two entries to match, or get throws.
        if(billingConfig != null && billingConfig.getNbFeaturedProducts() > 1) {
            firstFeaturedProduct = shrProducts.get(0);
            secondFeaturedProduct = shrProducts.get(1);
        } else {
            firstFeaturedProduct = shrProducts.get(0);
        }
    }

    @Nullable
    public SHRBillingConfig billingConfig; // See selectFeaturedProducts(List<SHRProduct> shrProducts)

    @Override
    public boolean isBillingAvailable() {
        return super.isBillingAvailable();
    }
}
