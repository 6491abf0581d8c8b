/*
 * Shows a discounted upsell screen with a dark toolbar, two Lottie background animations and a
 * countdown that is set up only when UpsellExperiment.isEnabled holds for the injected user
 * service and A/B test dispatcher. Views come from Butter Knife fields, plus the inherited
 * countdown fields that bindViews fills with findViewById. onViewCreated runs the parent setup
 * first and then writes the discount percent into the title and the badge. It then shifts the
 * countdown anchor when the experiment is enabled, and attaches a frame-range listener to the
 * smoke animation before calling a() on both animation views.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.model.abtesting.experiment.UpsellExperiment;
import com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher;
import com.quamelio.peak.app.model.user.service.UserService;

import javax.inject.Inject;

public class SHRBlackFridayUpsellBillingFragment extends SHRTimedMergedUpsellBillingFragment {

    @Inject UserService userService;
    @Inject ABTestDispatcher testingDispatcher;

    @BindView(com.quamelio.peak.app.R.id.black_friday_background_1_lottie_view) LottieAnimationView smokeLottieAnimationView;
    @BindView(com.quamelio.peak.app.R.id.black_friday_background_2_lottie_view) LottieAnimationView rocketLottieAnimationView;
    @BindView(com.quamelio.peak.app.R.id.billing_screen_action_bar_align_left) Toolbar toolbar;
    @BindView(com.quamelio.peak.app.R.id.featured_billing_title_textview) TextView titleTextView;
    @BindView(com.quamelio.peak.app.R.id.discount_header_text_view) TextView countdownDiscountTextView;
    @BindView(com.quamelio.peak.app.R.id.countdown_anchor_view) View countdownAnchorView;

    /**
     * Shared between the smoke listener's callbacks. It starts false and becomes true at the first
     * onAnimationEnd; after that, every onAnimationStart re-applies the frame limits.
     */
    boolean animationFinished = false;


    /**
     * Fills the countdown fields declared by the parent class. Any id missing from this layout
     * leaves its field null.
     */
    @Override
    protected final void bindViews(View view) {
        countdownTimeLeftTextView = (TextView) view.findViewById(com.quamelio.peak.app.R.id.upsell_discount_countdown_time_left_textview);
        countdownLayout = (ViewGroup) view.findViewById(com.quamelio.peak.app.R.id.billing_countdown_constraint_layout);
        firstTimeIndicatorTextView = (TextView) view.findViewById(com.quamelio.peak.app.R.id.upsell_discount_time_indicator_1);
        secondTimeIndicatorTextView = (TextView) view.findViewById(com.quamelio.peak.app.R.id.upsell_discount_time_indicator_2);
        thirdTimeIndicatorTextView = (TextView) view.findViewById(com.quamelio.peak.app.R.id.upsell_discount_time_indicator_3);
    }

    /**
     * Skips the parent's countdown setup entirely unless the experiment is enabled, so the
     * countdown views keep the state the layout gives them.
     */
    @Override
    protected final void setupCountdown(Context context) {
        if (UpsellExperiment.isEnabled(userService, testingDispatcher)) {
            super.setupCountdown(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.quamelio.peak.app.R.layout.fragment_black_friday_upsell_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A detached fragment stops here after the parent setup, leaving the toolbar, the texts
        // and the animations unstyled.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        int darkerDiscountBackgroundColor = ContextCompat.getColor(view.getContext(), com.quamelio.peak.app.R.color.black_friday_grey_darker);
        toolbar.setBackgroundColor(darkerDiscountBackgroundColor);

        // The same percent string fills both format strings. For a percent of 40, discount is
        // "40", and each string's placeholder receives it.
        String discount = String.valueOf(UpsellExperiment.getDiscountPercent(userService, testingDispatcher));
        titleTextView.setText(String.format(
                view.getContext().getString(com.quamelio.peak.app.R.string.black_friday_upsell_promo_title), discount));
        countdownDiscountTextView
                .setText(String.format(getString(com.quamelio.peak.app.R.string.black_friday_upsell_countdown_badge_label), discount));

        if (UpsellExperiment.isEnabled(userService, testingDispatcher)) {
            // 28 dp is converted to pixels for the current density and then truncated by the cast;
            // at density 2.0 it becomes 56 px. The layout params cast requires the anchor to sit
            // directly inside a ConstraintLayout.
            float offset = 28; //dp
            int offSetInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    offset, getResources().getDisplayMetrics());

            ((ConstraintLayout.LayoutParams) countdownAnchorView.getLayoutParams()).bottomMargin = offSetInPx;
        }

        countdownDiscountTextView.setTextColor(ContextCompat.getColor(view.getContext(), com.quamelio.peak.app.R.color.black_friday_grey));
        // Depends on bindViews having set countdownTimeLeftTextView before this point; if it has
        // not, this line throws NullPointerException.
        countdownTimeLeftTextView.setTextColor(ContextCompat.getColor(view.getContext(), com.quamelio.peak.app.R.color.black_friday_pink));
        // Together the three callbacks restrict playback to frames 100 to 133. This applies from
        // the first repeat onward, and again on any start after the animation has ended once.
        smokeLottieAnimationView.a(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                smokeLottieAnimationView.setMinFrame(100);
                smokeLottieAnimationView.setMaxFrame(133);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationFinished = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (animationFinished) {
                    smokeLottieAnimationView.setMinFrame(100);
                    smokeLottieAnimationView.setMaxFrame(133);
                }
            }
        });

        // Both a() calls come after the listener is attached, so the smoke view already has its
        // listener when a() is called on it.
        rocketLottieAnimationView.a();
        smokeLottieAnimationView.a();
    }

}
