/*
 * Assigns the animated fragment's three view fields by view id from the inflated view, using
 * findRequiredViewAsType, and nulls them again on unbind. Unbind works once per binding: target is
 * cleared first, so a second call finds it null and throws IllegalStateException.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public class SHRAnimatedMergedUpsellBillingFragment_ViewBinding implements Unbinder {
    public SHRAnimatedMergedUpsellBillingFragment target;

    public SHRAnimatedMergedUpsellBillingFragment_ViewBinding(SHRAnimatedMergedUpsellBillingFragment target2, View source) {
        this.target = target2;
        // The string argument names the field for the error that findRequiredViewAsType raises
        // when the id is missing or has the wrong type.
        target2.discountCountdownAmountLinearLayout = Utils.findRequiredViewAsType(source, R.id.animated_upsell_discount_countdown_amount_linear_layout, "field 'discountCountdownAmountLinearLayout'", LinearLayout.class);
        target2.discountCountdownAmountTextView = Utils.findRequiredViewAsType(source, R.id.animated_upsell_discount_countdown_amount_textview, "field 'discountCountdownAmountTextView'", TextView.class);
        target2.badgeLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animated_upsell_badge_lottie_animation_view, "field 'badgeLottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        SHRAnimatedMergedUpsellBillingFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields marks this binding as spent for any later unbind call.
        this.target = null;
        target2.discountCountdownAmountLinearLayout = null;
        target2.discountCountdownAmountTextView = null;
        target2.badgeLottieAnimationView = null;
    }
}
