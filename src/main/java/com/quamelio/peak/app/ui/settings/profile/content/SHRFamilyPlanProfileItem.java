/*
 * A profile list row with the family icon and the billing family title. A tap opens family
 * management from the context given at construction. Only the context is kept from the
 * constructor's arguments.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.family.FamilyManagementActivity;
import com.quamelio.peak.app.R;

/**
 * Family plan row: opens the family plan's members.
 */
public class SHRFamilyPlanProfileItem extends SHRBaseProfileItem {

    private Context context;

    public SHRFamilyPlanProfileItem(Context context, SHRBillingController billingController) {
        super(R.drawable.icon_family);
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_billing_family;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // Companion.getIntent is how Java code reaches the Kotlin activity's companion factory.
        context.startActivity(FamilyManagementActivity.Companion.getIntent(context));
    }
}
