/*
 * Adds a promotion countdown to the merged upsell screen: after the base class builds its view,
 * applyBillingState checks that a promotion is active for the hosting activity's target product
 * family, shows the countdown frame and starts a timer from the billing controller. Each tick
 * writes the remaining time and picks unit labels; when the timer ends the promotion is cleared
 * and the activity reloads its products and UI without it. Subclasses must assign the countdown
 * views before calling onViewCreated. onPause and onResume detach and reattach the same listener
 * on the running timer.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.billing.BillingController;
import com.quamelio.peak.app.model.billing.product.family.ProductFamily;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.timer.countdown.CountdownTimer;
import com.google.inject.Inject;

/**
 * Base Merged Upsell Fragment for Discount and Timed offers
 */
public abstract class SHRTimedMergedUpsellBillingFragment extends SHRBaseMergedUpsellBillingFragment {

    @Inject
    protected BillingController billingController;

    protected CountdownTimer countdown;

    /**
     * Set by subclasses in onViewCreated before super; applyBillingState and the listener use
     * these views without null checks.
     */
    protected ViewGroup countdownFrame;

    protected TextView timeLeftText;

    protected TextView firstTimeIndicator;

    protected TextView secondTimeIndicator;

    protected TextView thirdTimeIndicator;

    /**
     * Kept in a field so onResume can hand the same listener back to the timer after onPause
     * cleared it.
     */
    protected CountdownTimer.CountdownListener countdownListener;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyBillingState();
    }

    /**
     * Casting getActivity() requires the host to be SHRMergedUpsellBillingActivity; the countdown
     * starts only when the promotion's saved family id matches its target family, ignoring case.
     */
    protected void applyBillingState() {
        if (billingController.isPromotionActive(getContext())) {
            ProductFamily targetProductFamily = ((SHRMergedUpsellBillingActivity) getActivity()).getTargetProductFamily();
            String savedProductFamilyIdValue = billingController.getPromotionProductFamilyId(getContext());
            if (savedProductFamilyIdValue != null && targetProductFamily != null && targetProductFamily.id.equalsIgnoreCase(savedProductFamilyIdValue)) {
                countdownFrame.setVisibility(View.VISIBLE);
                // The pattern holds three two-digit fields, for example " 01 : 05 : 09 ", which
                // onTick labels as either hours, minutes, seconds or days, hours, minutes.
                countdown = billingController.createPromotionCountdown(getContext(), " %02d : %02d : %02d ", null);
                if (countdown != null) {
                    countdownListener = new CountdownTimer.CountdownListener() {
                        // 172800000 ms is 48 hours, so 30 hours left selects hours/minutes/seconds
                        // labels and 72 hours selects days/hours/minutes; the labels are rewritten
                        // on every tick.
                        @Override
                        public final void onTick(final String time, final long timeInMilliseconds) {
                            // update views
                            timeLeftText.setText(time);

                            // under two days left show hours / minutes / seconds, otherwise days / hours / minutes
                            if (timeInMilliseconds < 172800000L) {
                                firstTimeIndicator.setText(ResUtils.getStringResource(getContext(), R.string.billing_promotion_countdown_hours));
                                secondTimeIndicator.setText(ResUtils.getStringResource(getContext(), R.string.billing_promotion_countdown_minutes));
                                thirdTimeIndicator.setText(ResUtils.getStringResource(getContext(), R.string.billing_promotion_countdown_seconds));
                            } else {
                                firstTimeIndicator.setText(ResUtils.getStringResource(getContext(), R.string.billing_promotion_countdown_days));
                                secondTimeIndicator.setText(ResUtils.getStringResource(getContext(), R.string.billing_promotion_countdown_hours));
                                thirdTimeIndicator.setText(ResUtils.getStringResource(getContext(), R.string.billing_promotion_countdown_minutes));
                            }
                        }

                        @Override
                        public final void onFinish() {
                            // cancel the timer and reset all discount settings
                            countdown.cancel();
                            // hide whole layout
                            countdownFrame.setVisibility(View.GONE);

                            // reset target products list
                            billingController.resetTargetProducts(getContext());

                            // getActivity() is null once the fragment is detached; then only the
                            // timer, the frame and the target products are reset.
                            final SHRMergedUpsellBillingActivity activityMergedUpsell = (SHRMergedUpsellBillingActivity) getActivity();
                            if (activityMergedUpsell != null) {
                                // remove discount product family id extra from intent
                                activityMergedUpsell.getIntent().removeExtra("productFamilyId");
                                // reload products without discount's information
                                activityMergedUpsell.reloadProducts();
                                // reload ui
                                activityMergedUpsell.reloadUi();
                            }
                        }
                    };
                    // The listener is attached before start so the first tick reaches it.
                    countdown.listener = countdownListener;
                    countdown.start();
                }

                // Colour arguments are colour resource ids; they are applied even when no
                // countdown could be created.
                if (getArguments().containsKey("timeLeftTextColor")) {
                    timeLeftText.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("timeLeftTextColor")));
                }
                if (getArguments().containsKey("timeIndicatorColor")) {
                    firstTimeIndicator.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("timeIndicatorColor")));
                    secondTimeIndicator.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("timeIndicatorColor")));
                    thirdTimeIndicator.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("timeIndicatorColor")));
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // countdown is null when no matching promotion was found or the controller returned none.
        if (countdown != null) {
            countdown.listener = countdownListener;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the listener stops ticks being passed to this fragment's views while it is
        // paused; the timer itself is not cancelled.
        if (countdown != null) {
            countdown.listener = null;
        }
    }
}
