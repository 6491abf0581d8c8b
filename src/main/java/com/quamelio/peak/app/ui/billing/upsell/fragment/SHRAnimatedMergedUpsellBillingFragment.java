/*
 * Adds three view fields to the timed merged upsell fragment (a badge animation, a countdown
 * container and its text), which its view binding fills and clears.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class SHRAnimatedMergedUpsellBillingFragment extends com.quamelio.peak.app.ui.billing.upsell.fragment.SHRTimedMergedUpsellBillingFragment {
    public LottieAnimationView badgeLottieAnimationView;
    public LinearLayout discountCountdownAmountLinearLayout;
    public TextView discountCountdownAmountTextView;
}
