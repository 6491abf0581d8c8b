/*
 * Binds SHRCyberMondayUpsellBillingFragment's two Butter Knife fields, the discount header text
 * and the countdown background, to views under a root view, and clears them in unbind.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SHRCyberMondayUpsellBillingFragment_ViewBinding implements Unbinder {
    private SHRCyberMondayUpsellBillingFragment target;

    public SHRCyberMondayUpsellBillingFragment_ViewBinding(
            SHRCyberMondayUpsellBillingFragment target, View source) {
        this.target = target;

        target.countdownDiscountTextView = Utils.a(
                source, com.quamelio.peak.app.R.id.discount_header_text_view,
                "field 'countdownDiscountTextView'", TextView.class);
        // The background view is bound with no class argument, unlike the header text, which
        // passes TextView.class.
        target.countdownBackgroundView = Utils.a(
                source, com.quamelio.peak.app.R.id.countdown_background_view,
                "field 'countdownBackgroundView'");
    }

    @Override
    public void unbind() {
        // unbind works only once: a second call finds target null and throws
        // IllegalStateException.
        SHRCyberMondayUpsellBillingFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.countdownDiscountTextView = null;
        target.countdownBackgroundView = null;
    }
}
