/*
 * Builds a timed merged upsell screen that adds a Lottie badge and a discount label to the
 * countdown handled by the parent class. onViewCreated binds the countdown views by id before
 * calling super, because the parent's onViewCreated runs applyBillingState, which writes to them.
 * It then picks the badge animation named by the "lottieAnimation" argument by probing the app's
 * assets. applyBillingState extends the parent's version and fills the discount label only when a
 * promotion is active for the product family the hosting activity targets.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.family.ProductFamily;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.io.IOException;
import java.util.Locale;

import roboguice.inject.InjectView;

/**
 * Merged upsell fragment showing an animated Lottie badge and the discount countdown
 */
public class SHRAnimatedMergedUpsellBillingFragment extends SHRTimedMergedUpsellBillingFragment {

    @InjectView(R.id.animated_upsell_discount_countdown_amount_frame_layout)
    private FrameLayout discountAmountFrame;

    @InjectView(R.id.animated_upsell_badge_lottie_animation_view)
    private LottieAnimationView badgeAnimation;

    @InjectView(R.id.animated_upsell_discount_countdown_amount_textview)
    private TextView discountAmountText;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_animated_merged_upsell_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These must be set before super.onViewCreated, since the parent chain calls
        // applyBillingState there; benefitsList is left null, so the base class builds no benefit
        // list for this layout.
        countdownFrame = (ViewGroup) view.findViewById(R.id.animated_upsell_discount_countdown_linear_layout);
        timeLeftText = (TextView) view.findViewById(R.id.upsell_discount_countdown_time_left_textview);
        firstTimeIndicator = (TextView) view.findViewById(R.id.upsell_discount_time_indicator_1);
        secondTimeIndicator = (TextView) view.findViewById(R.id.upsell_discount_time_indicator_2);
        thirdTimeIndicator = (TextView) view.findViewById(R.id.upsell_discount_time_indicator_3);

        super.onViewCreated(view, savedInstanceState);

        if (getArguments().containsKey("lottieAnimation")) {
            String lottieFileName = getArguments().getString("lottieAnimation");
            String pickedFile = null;
            // prefer a localised animation file, fall back to the default one
            try {
                // Example: argument "badge" with device language "fr" tries "badge_fr.json" first,
                // then "badge.json"; opening and closing the asset only tests that it exists, and
                // an IOException moves to the next name or leaves pickedFile null so no animation
                // is set.
                String locale = Locale.getDefault().getLanguage();
                pickedFile = String.format(Locale.ENGLISH, "%s_%s.json", lottieFileName, locale);
                getResources().getAssets().open(pickedFile).close();
            } catch (IOException e) {
                try {
                    pickedFile = String.format(Locale.ENGLISH, "%s.json", lottieFileName);
                    getResources().getAssets().open(pickedFile).close();
                } catch (IOException ignored) {
                    pickedFile = null;
                }
            }
            if (null != pickedFile) {
                badgeAnimation.setAnimation(pickedFile);
                if (!badgeAnimation.a.b.isRunning()) {
                    badgeAnimation.a();
                }
            }
        }
    }

    @Override
    protected final void applyBillingState() {
        super.applyBillingState();
        // Runs after super.applyBillingState, so the countdown is already set up; the label is
        // written only when the promotion's saved family id equals the activity's target family
        // id, ignoring case.
        if (billingController.isPromotionActive(getContext())) {
            ProductFamily targetProductFamily = ((SHRMergedUpsellBillingActivity) getActivity()).getTargetProductFamily();
            String savedProductFamilyIdValue = billingController.getPromotionProductFamilyId(getContext());
            if (savedProductFamilyIdValue != null && targetProductFamily != null && targetProductFamily.id.equalsIgnoreCase(savedProductFamilyIdValue)) {
                int percentageDiscount = billingController.getPromotionDiscount(getContext());
                discountAmountText.setText(ResUtils.getStringResource(getContext(), R.string.billing_discount_title, percentageDiscount));
                // Both style arguments hold resource ids, a colour and a drawable, resolved
                // through ContextCompat; absent keys keep the layout's styling.
                if (getArguments().containsKey("discountAmountTextColor")) {
                    discountAmountText.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("discountAmountTextColor")));
                }
                if (getArguments().containsKey("discountAmountBackground")) {
                    discountAmountFrame.setBackground(ContextCompat.getDrawable(getContext(), getArguments().getInt("discountAmountBackground")));
                }

            }
        }
    }

}
