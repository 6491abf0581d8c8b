/*
 * Shows a merged upsell screen with a static pro badge, a benefits list and the promotion
 * countdown from the parent class. onViewCreated binds the benefits list and countdown views by id
 * before calling super, because the base class builds the list and the parent then runs
 * applyBillingState, which uses the countdown views. When a promotion matches the activity's
 * target product family, applyBillingState swaps in the discount background and badge images and
 * reveals the percentage labels.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.product.family.ProductFamily;

import java.util.Locale;

import roboguice.inject.InjectView;

/**
 * Merged upsell fragment with a static pro badge and the discount countdown
 */
public class SHRStaticMergedUpsellBillingFragment extends SHRTimedMergedUpsellBillingFragment {

    @InjectView(R.id.static_upsell_billing_background_image_view)
    private ImageView backgroundImage;

    @InjectView(R.id.static_pro_badge_discount_text_view)
    private TextView discountText;

    @InjectView(R.id.static_pro_badge_off_text_view)
    private TextView offText;

    @InjectView(R.id.static_pro_badge_image_view)
    private ImageView proBadgeImage;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_static_merged_upsell_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        benefitsList = (RecyclerView) view.findViewById(R.id.static_merged_upsell_billing_screen_recyclerview);
        countdownFrame = (ViewGroup) view.findViewById(R.id.static_upsell_discount_countdown_frame_layout);
        timeLeftText = (TextView) view.findViewById(R.id.upsell_discount_countdown_time_left_textview);
        firstTimeIndicator = (TextView) view.findViewById(R.id.upsell_discount_time_indicator_1);
        secondTimeIndicator = (TextView) view.findViewById(R.id.upsell_discount_time_indicator_2);
        thirdTimeIndicator = (TextView) view.findViewById(R.id.upsell_discount_time_indicator_3);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Declared final, so no subclass can change this step; the parent's countdown setup runs
     * first.
     */
    @Override
    protected final void applyBillingState() {
        super.applyBillingState();

        if (billingController.isPromotionActive(getContext())) {
            ProductFamily targetProductFamily = ((SHRMergedUpsellBillingActivity) getActivity()).getTargetProductFamily();
            String savedProductFamilyIdValue = billingController.getPromotionProductFamilyId(getContext());
            // The match ignores case; with no saved id or no target family the background and
            // badge keep their layout images and the discount texts keep their layout visibility.
            if (savedProductFamilyIdValue != null && targetProductFamily != null && targetProductFamily.id.equalsIgnoreCase(savedProductFamilyIdValue)) {
                int percentageDiscount = billingController.getPromotionDiscount(getContext());
                backgroundImage.setImageResource(R.drawable.merged_upsell_timed_screen_background);
                proBadgeImage.setImageResource(R.drawable.merged_upsell_discount_screen_pro_icon);
                offText.setVisibility(View.VISIBLE);
                discountText.setVisibility(View.VISIBLE);

                // Example: a discount of 30 gives "30%"; Locale.ENGLISH keeps the digits in
                // Western form whatever the device locale.
                discountText.setText(String.format(Locale.ENGLISH, "%d%%", percentageDiscount));

            }
        }
    }

}
