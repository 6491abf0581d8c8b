/*
 * Assigns the benefits fragment's four view fields by view id and clears them on unbind.
 * findRequiredViewAsType fails with the quoted field name when a view is missing or has the wrong
 * type. Unbind is allowed once per binding; a second call throws IllegalStateException.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRMultiplePaymentsBenefitsFragment_ViewBinding implements Unbinder {
    public SHRMultiplePaymentsBenefitsFragment target;

    public SHRMultiplePaymentsBenefitsFragment_ViewBinding(SHRMultiplePaymentsBenefitsFragment target2, View source) {
        this.target = target2;
        target2.billingCountdownFrameLayout = Utils.findRequiredViewAsType(source, R.id.billing_countdown_frame_layout, "field 'billingCountdownFrameLayout'", FrameLayout.class);
        target2.discountHeaderTextView = Utils.findRequiredViewAsType(source, R.id.discount_header_text_view, "field 'discountHeaderTextView'", TextView.class);
        target2.countdownTimeLeftTextView = Utils.findRequiredViewAsType(source, R.id.upsell_discount_countdown_time_left_textview, "field 'countdownTimeLeftTextView'", TextView.class);
        target2.benefitsNestedScrollView = Utils.findRequiredViewAsType(source, R.id.benefits_nested_scroll_view, "field 'benefitsNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        SHRMultiplePaymentsBenefitsFragment target2 = this.target;
        // A null target means unbind already ran on this binding.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a repeated unbind detectable.
        this.target = null;
        target2.billingCountdownFrameLayout = null;
        target2.discountHeaderTextView = null;
        target2.countdownTimeLeftTextView = null;
        target2.benefitsNestedScrollView = null;
    }
}
