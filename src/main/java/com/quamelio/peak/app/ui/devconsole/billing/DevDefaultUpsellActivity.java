/*
 * Developer-console upsell screen that reuses DefaultUpsellActivity and also reads a billing
 * configuration from its launch intent. Callers build the intent with the static getIntent, which
 * stores a product family id and the configuration wrapped as a parcel. onCreate turns that parcel
 * back into the billingConfig field.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quamelio.peak.app.ui.billing.upsell.SHRBillingConfig;
import com.quamelio.peak.app.ui.billingnew.DefaultUpsellActivity;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;

public class DevDefaultUpsellActivity extends DefaultUpsellActivity {

    private static final String PRODUCT_FAMILY_ID_EXTRA = "productFamilyId";
    private static final String BILLING_CONFIG_EXTRA = "billingConfig";
    private SHRBillingConfig billingConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate runs before the extra is read, so billingConfig is still null
        // during that call.
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        if (extras.containsKey(BILLING_CONFIG_EXTRA)) {
            billingConfig = ParcelableUtils.unwrapParcel(extras.getParcelable(BILLING_CONFIG_EXTRA));
        }
    }

    /**
     * This overloads Activity's no-argument getIntent by its parameters. The configuration is
     * passed through toParcel so it can be stored as a Parcelable extra, and onCreate reverses
     * this with unwrapParcel.
     */
    public static Intent getIntent(Context context, String productFamilyId, SHRBillingConfig billingConfig) {
        Intent intent = new Intent(context, DevDefaultUpsellActivity.class);
        intent.putExtra(PRODUCT_FAMILY_ID_EXTRA, productFamilyId);
        intent.putExtra(BILLING_CONFIG_EXTRA, ParcelableUtils.toParcel(billingConfig));
        return intent;
    }
}
