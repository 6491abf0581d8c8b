/*
 * Shows the benefits list inside a nested scroll view, with an optional discount header and
 * countdown. setupView hands the list's RecyclerView to the base class, which fills it.
 * getBenefits forces unlocked benefits without the powered-by entry. setupDiscountCountdown checks
 * the billing controller's offer and event state against the selected family. When they match, it
 * shows the discount header for a nonzero discountAmount, then creates, wires and starts a
 * countdown timer.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.List;

import module.shared.core.base.service.billing.benefit.Benefit;
import module.shared.core.base.ui.billing.upsell.countdown.CountdownTickListener;

public class SHRMultiplePaymentsBenefitsFragment extends com.quamelio.peak.app.ui.billing.upsell.fragment.SHRTimedMergedUpsellBillingFragment {
    public NestedScrollView benefitsNestedScrollView;
    public FrameLayout billingCountdownFrameLayout;
    public TextView countdownTimeLeftTextView;
    public TextView discountHeaderTextView;
    /**
     * Set from the "discountAmount" argument; 0 means the discount header stays as the layout
     * defines it.
     */
    public int discountAmount = 0;

    @Override
    public void setupView(android.view.View view) {
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.billing_screen_recyclerview);
    }

    @Override
    public void setupDiscountCountdown(android.content.Context context) {
        // The countdown only runs while the offer's event targets the selected plan family
        if (getBillingController().shouldShowOffer(context) && getBillingController().isEventRunning(context)) {
            String eventSkuFamily = getBillingController().getEventSkuFamily(context);
            if (getSelectedFamilyId() != null && getSelectedFamilyId().equalsIgnoreCase(eventSkuFamily)) {
                // For example, a discountAmount of 40 is formatted into billing_discount_amount
                // and the countdown frame is made visible (0 is View.VISIBLE).
                if (this.discountAmount != 0) {
                    this.discountHeaderTextView.setText(ResUtils.getStringResource(context, R.string.billing_discount_amount, java.lang.Integer.valueOf(this.discountAmount)));
                    this.billingCountdownFrameLayout.setVisibility(0);
                }
                // The controller may return no timer; in that case no tick listener is set and
                // nothing starts.
                setCountDownTimer(getBillingController().createCountDownTimer(context, ResUtils.getStringResource(context, R.string.billing_countdown_short, new java.lang.Object[0]), ResUtils.getStringResource(context, R.string.billing_countdown_long, new java.lang.Object[0])));
                if (getCountDownTimer() != null) {
                    setTickListener(new CountdownTickListener(this, context));
                    getCountDownTimer().setOnTickListener(getTickListener());
                    getCountDownTimer().start();
                }
            }
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multiple_payments_benefits, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        // super runs first so setupView has a chance to assign recyclerView. That field is
        // dereferenced below without a null check.
        super.onViewCreated(view, savedInstanceState);
        this.benefitsNestedScrollView.setNestedScrollingEnabled(false);
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setArguments(android.os.Bundle args) {
        // super runs first so the base class reads its keys; discountAmount keeps its previous
        // value when the key is absent.
        super.setArguments(args);
        if (args != null && args.containsKey("discountAmount")) {
            this.discountAmount = args.getInt("discountAmount");
        }
    }

    @Override
    public List<Benefit> getBenefits(android.content.Context context, boolean showLockedStyle, boolean showPoweredBy) {
        // Ignores the caller's flags, so the base class's locked-style request from
        // setupBenefitsList is overridden to false.
        return super.getBenefits(context, false, false);
    }
}
